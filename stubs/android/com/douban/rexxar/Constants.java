// A plain stand-in for the hybrid web container's Constants: the container URLs a page calls widgets and APIs through.
package com.douban.rexxar;

public class Constants {

    /** The host a page names to reach the container instead of the network. */
    public static final String CONTAINER_HOST = "rexxar-container";
    public static final String CONTAINER_WIDGET_PATH = "/widget/";
    public static final String CONTAINER_API_PATH = "/api";

    /** e.g. eldelor://rexxar-container/widget/ ; a widget URL is this plus its name, e.g. .../widget/gps?callback=f */
    public static String getContainerWidgetBase(String scheme) {
        return scheme + "://" + CONTAINER_HOST + CONTAINER_WIDGET_PATH;
    }

    /** e.g. http://rexxar-container/api ; an API URL is this plus the API's path, e.g. .../api/geo */
    public static String getContainerApiBase(String scheme) {
        return scheme + "://" + CONTAINER_HOST + CONTAINER_API_PATH;
    }
}
