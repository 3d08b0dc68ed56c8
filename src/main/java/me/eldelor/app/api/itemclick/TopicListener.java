/*
 * Callback run when a topic is clicked, given its resource string.
 */
package me.eldelor.app.api.itemclick;

public interface TopicListener {

    void onClickTopic(String resource);
}
