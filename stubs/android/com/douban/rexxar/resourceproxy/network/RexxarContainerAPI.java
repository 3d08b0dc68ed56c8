// A plain stand-in for the hybrid web container's RexxarContainerAPI: a request the page makes that the app answers itself.
package com.douban.rexxar.resourceproxy.network;

import okhttp3.Request;
import okhttp3.Response;

public interface RexxarContainerAPI {

    /** The path after the container API base, e.g. "/geo". */
    String getPath();

    Response call(Request request);
}
