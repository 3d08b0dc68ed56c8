/*
 * Unwraps a JsonResponse into an Observable of its data, or turns an unsuccessful response into an
 * ErrorResponseException error.
 */
package me.eldelor.app.common.rx;

import me.eldelor.app.api.entity.JsonResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * A function to extract {@link JsonResponse}
 */

public class DataFunc<T> implements Func1<JsonResponse<T>, Observable<T>> {

    @Override
    public Observable<T> call(JsonResponse<T> jsonResponse) {
        if (jsonResponse.success) {
            return Observable.just(jsonResponse.data);
        } else {
            // Status is fixed at 200 and the failure is carried in code; a null code becomes 0 and
            // a null message becomes "".
            return Observable.error(new ErrorResponseException(200, jsonResponse.code == null ? 0 : jsonResponse.code, jsonResponse.message == null ? "" : jsonResponse.message));
        }
    }
}
