/*
 * Carries the left navigation settings: whether the back and close controls are shown and the
 * callback string for each, read and written through plain getters and setters. @Keep preserves
 * the class and its members under code shrinking.
 */
package me.eldelor.app.rexxar.widgets.NavLeftData;

import android.support.annotation.Keep;

/**
 * navLeft的数据源解析
 */
@Keep
public class NavLeftData {
    /**
     * Boxed Booleans, so an unset flag reads as null rather than false.
     */
    Boolean backShow;
    Boolean closeShow;

    String backCallback;
    String closeCallback;

    public Boolean getBackShow() {
        return backShow;
    }

    public void setBackShow(Boolean backShow) {
        this.backShow = backShow;
    }

    public Boolean getCloseShow() {
        return closeShow;
    }

    public void setCloseShow(Boolean closeShow) {
        this.closeShow = closeShow;
    }

    public String getBackCallback() {
        return backCallback;
    }

    public void setBackCallback(String backCallback) {
        this.backCallback = backCallback;
    }

    public String getCloseCallback() {
        return closeCallback;
    }

    public void setCloseCallback(String closeCallback) {
        this.closeCallback = closeCallback;
    }
}
