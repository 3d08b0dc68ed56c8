/*
 * Event carrying an int state; the only named state is 666.
 */
package me.eldelor.app.common.event;

public class LoginStateChangeEvent {
    public static final int STATE_LOGIN = 666;
    public final int state;
    public LoginStateChangeEvent (int state){
        this.state = state;
    }
}
