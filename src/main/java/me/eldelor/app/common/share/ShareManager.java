/*
 * Holds a global ShareConfig set by init, which also marks the manager as initialised.
 */
package me.eldelor.app.common.share;

public class ShareManager {

    public final static String TYPE = "share_activity_type";
    public static ShareConfig CONFIG;
    private static boolean isInit = false;

    public static void init(ShareConfig config) {
        isInit = true;
        CONFIG = config;
    }

}
