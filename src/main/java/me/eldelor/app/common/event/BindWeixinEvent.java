/*
 * Event object carrying one code string, fixed at construction.
 */
package me.eldelor.app.common.event;

public class BindWeixinEvent {
    public final String mCode;
    public BindWeixinEvent(String code) {
        this.mCode = code;
    }
}
