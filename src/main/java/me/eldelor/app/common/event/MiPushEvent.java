/*
 * Event whose only payload is a final refresh flag.
 */
package me.eldelor.app.common.event;

/**
 * Description:新消息通知
 * -------------
 */
public class MiPushEvent {
    public final boolean refresh;

    public MiPushEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
