/*
 * Event carrying an int state; its one named value is 2.
 */
package me.eldelor.app.common.event;

public class DestroyLoginEvent {
    public static final int STATE_DESTROYLOGIN = 2;
    public final int state;
    public DestroyLoginEvent (int state){
        this.state = state;
    }
}
