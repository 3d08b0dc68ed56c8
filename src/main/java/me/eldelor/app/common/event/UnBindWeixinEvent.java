/*
 * Event object carrying one code string, set once at construction.
 */
package me.eldelor.app.common.event;

public class UnBindWeixinEvent {
    public final String mCode;
    public UnBindWeixinEvent(String code){
        mCode = code;
    }
}
