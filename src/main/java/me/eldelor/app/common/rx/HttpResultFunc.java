/*
 * Fits onErrorResumeNext: re-emits any upstream error as the ErrorResponseException built by
 * ExceptionEngine.
 */
package me.eldelor.app.common.rx;

import rx.Observable;
import rx.functions.Func1;

/**
 * 捕获http异常
 */

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
