/*
 * Holds a single shared constant, an RGB hex colour string.
 */
package me.eldelor.app.common.dynamic.util;

public class Constant {

    /**
     * 链接文字颜色
     */
    public static final String SPAN_LINK_COLOR = "#6a8cb3";

}
