/*
 * Event carrying an account state code, one of four named values 0 to 3, and optionally the
 * Throwable behind it.
 */
package me.eldelor.app.common.event;

public class AccountStateChangeEvent {
    public static final int STATE_LOGIN = 0;
    public static final int STATE_EXITLOGIN = 1;
    public static final int STATE_SET_EXITLOGIN = 2;
    public static final int STATE_EXPIRE = 3;

    public final int state;
    /**
     * Not final; the one-argument constructor leaves it null and the two-argument one fills it.
     */
    public Throwable throwable;

    public AccountStateChangeEvent(int state) {
        this.state = state;
    }
    public AccountStateChangeEvent(int state, Throwable throwable) {
        this.state = state;
        this.throwable = throwable;
    }
}
