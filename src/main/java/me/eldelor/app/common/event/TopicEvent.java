/*
 * Event object carrying one Topic entity, set once in the constructor.
 */
package me.eldelor.app.common.event;

import me.eldelor.app.api.entity.element.Topic;

public class TopicEvent {
    public final Topic topic;
    public TopicEvent (Topic topic){
        this.topic = topic;
    }
}
