/*
 * Event whose only payload is a final integer page state.
 */
package me.eldelor.app.common.event;

public class SwitchOnPageEvent {

    public final int state;

    public SwitchOnPageEvent(int state) {
        this.state = state;
    }
}
