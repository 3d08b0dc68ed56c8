/*
 * Event object holding a single int named post, fixed when built.
 */
package me.eldelor.app.common.event;

public class WriteDianpingEvent {

    public final int post;

    public WriteDianpingEvent (int post){
        this.post = post;
    }
}
