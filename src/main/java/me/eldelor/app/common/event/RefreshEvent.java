/*
 * Event carrying an int state; its one named value is 999.
 */
package me.eldelor.app.common.event;

public class RefreshEvent {
    public static final int Refresh = 999;
    public final int state;
    public RefreshEvent(int state){
        this.state = state;
    }
}
