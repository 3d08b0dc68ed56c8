package me.eldelor.app.rexxar;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared parts of the container APIs that answer a page's requests inside the app.
 */
public class EldelorContainerAPIs {

    private EldelorContainerAPIs() {
    }

    /**
     * A "200 OK" answer to this request, open to the page's origin; the caller adds the body.
     */
    public static Response.Builder newResponseBuilder(Request request) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .header("Access-Control-Allow-Origin", "*");
    }
}
