// A plain stand-in for the hybrid web container's GsonHelper: one shared Gson.
package com.douban.rexxar.utils;

import com.google.gson.Gson;

public class GsonHelper {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
