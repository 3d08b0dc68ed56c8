/*
 * Answers a page's /log request. The text to log is the URL query, or the whole request body when
 * there is one. The reply is built on the shared 200 response with a fixed JSON body.
 */
package me.eldelor.app.rexxar.api;

import com.douban.rexxar.resourceproxy.network.RexxarContainerAPI;
import com.douban.rexxar.utils.LogUtils;

import java.io.IOException;

import me.eldelor.app.rexxar.EldelorContainerAPIs;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * /log: a page writes a line to the app's log, as the query (GET) or the body (POST) of the
 * request. Answers {"code":0}.
 */
public class LogAPI implements RexxarContainerAPI {

    static final String TAG = "RexxarPage";

    @Override
    public String getPath() {
        return "/log";
    }

    @Override
    public Response call(Request request) {
        String message = request.url().query();
        // A body wins over the query, so a POST to /log?x logs its body and never "x".
        if (request.body() != null) {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                message = buffer.readUtf8();
            } catch (IOException e) {
                // A failed read logs the exception text in place of the message, so the page still
                // gets its answer.
                message = e.toString();
            }
        }
        // valueOf turns a missing query into the text "null".
        LogUtils.i(TAG, String.valueOf(message));
        return EldelorContainerAPIs.newResponseBuilder(request)
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0}"))
                .build();
    }
}
