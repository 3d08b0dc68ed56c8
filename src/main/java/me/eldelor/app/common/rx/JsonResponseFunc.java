/*
 * Does the same as DataFunc but keeps the whole JsonResponse on success, so callers still see its
 * code and message; a failure becomes an ErrorResponseException with status 200.
 */
package me.eldelor.app.common.rx;

import me.eldelor.app.api.entity.JsonResponse;

import rx.Observable;
import rx.functions.Func1;

public class JsonResponseFunc<T> implements Func1<JsonResponse<T>, Observable<JsonResponse<T>>> {

    @Override
    public Observable<JsonResponse<T>> call(JsonResponse<T> jsonResponse) {
        if (jsonResponse.success) {
            return Observable.just(jsonResponse);
        } else {
            //平台业务错误
            return Observable.error(new ErrorResponseException(200, jsonResponse.code == null ? 0 : jsonResponse.code, jsonResponse.message == null ? "" : jsonResponse.message));
        }
    }
}
