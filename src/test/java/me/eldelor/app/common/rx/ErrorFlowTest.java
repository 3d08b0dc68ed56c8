/*
 * Checks how DataFunc and HttpResultFunc turn server envelopes and failures into
 * ErrorResponseException. envelope builds a JsonResponse by hand. error runs an observable to its
 * end and returns the exception it failed with. http wraps a status and body in a Retrofit error
 * response and passes the resulting HttpException through HttpResultFunc, so each test reads
 * statusCode, code and message off one exception.
 */
package me.eldelor.app.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ConnectException;

import me.eldelor.app.api.entity.JsonResponse;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

public class ErrorFlowTest {

    private static <T> JsonResponse<T> envelope(boolean success, Integer code, String message, T data) {
        JsonResponse<T> r = new JsonResponse<>();
        r.success = success;
        r.code = code;
        r.message = message;
        r.data = data;
        return r;
    }

    private static ErrorResponseException error(Observable<?> o) {
        // materialize turns the terminal error into a notification, so single() returns it instead
        // of throwing. An observable that emits an item before failing gives two notifications,
        // and single() fails.
        return (ErrorResponseException) o.materialize().toBlocking().single().getThrowable();
    }

    private static ErrorResponseException http(int status, String body) {
        ResponseBody errorBody = ResponseBody.create(MediaType.parse("application/json"), body);
        // The reason phrase matters only for 404, where the expected message is built from it:
        // "HTTP " + 404 + " " + "Not Found".
        okhttp3.Response raw = new okhttp3.Response.Builder().code(status).message(status == 404 ? "Not Found" : "Error")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://127.0.0.1/").build()).build();
        return error(new HttpResultFunc<Object>().call(new HttpException(Response.error(errorBody, raw))));
    }

    @Test
    public void dataFuncEmitsDataOrTheEnvelopesError() {
        // A successful envelope emits its data; with null data (next line) a null item is still
        // emitted, not an error.
        assertEquals("ok", Observable.just(envelope(true, 0, "", "ok")).flatMap(new DataFunc<String>()).toBlocking().single());
        assertNull(Observable.just(envelope(true, 0, "", (String) null)).flatMap(new DataFunc<String>()).toBlocking().single());

        // A failed envelope inside an HTTP success keeps status 200, and its own code and message
        // reach the exception.
        ErrorResponseException e = error(Observable.just(envelope(false, 1016, "用户未注册", (String) null)).flatMap(new DataFunc<String>()));
        assertEquals(200, e.getStatusCode());
        assertEquals(1016, e.getCode());
        assertEquals("用户未注册", e.getMessage());

        // Missing code and message come out as 0 and an empty string rather than null.
        e = error(Observable.just(envelope(false, null, null, (String) null)).flatMap(new DataFunc<String>()));
        assertEquals(0, e.getCode());
        assertEquals("", e.getMessage());
    }

    @Test
    public void httpErrorsBecomeTheBodysCodeAndMessage() {
        ErrorResponseException e = http(401, "{\"success\":false,\"code\":401,\"message\":\"请先登录\"}");
        assertEquals(401, e.getStatusCode());
        assertEquals(401, e.getCode());
        assertEquals("请先登录", e.getMessage());

        // a 404's body is not read: its message is the exception's own
        e = http(404, "{\"success\":false,\"code\":7,\"message\":\"unused\"}");
        assertEquals(404, e.getStatusCode());
        assertEquals(0, e.getCode());
        assertEquals("HTTP 404 Not Found", e.getMessage());

        // a body that is not the JSON envelope (a proxy's error page) keeps the status
        e = http(502, "<html>Bad Gateway</html>");
        assertEquals(502, e.getStatusCode());
        assertEquals(0, e.getCode());

        // A connection failure has no HTTP status, so it is reported as status 500 with the
        // network message.
        e = error(new HttpResultFunc<Object>().call(new ConnectException("refused")));
        assertEquals(500, e.getStatusCode());
        assertEquals("网络连接异常", e.getMessage());

        ErrorResponseException own = new ErrorResponseException(200, 3, "验证码错误");
        // An ErrorResponseException given to HttpResultFunc comes out equal to the one passed in,
        // not rewrapped.
        assertEquals(own, error(new HttpResultFunc<Object>().call(own)));
    }
}
