/*
 * Pairs a Topic with a row type so a multi-type adapter can choose a layout per item through
 * getItemType().
 */
package me.eldelor.app.common.adapter.recycleradapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import me.eldelor.app.api.entity.element.Topic;

/**
 * Project：Eldelor
 * Description：首页话题item
 */
public class HomeTopicItem implements MultiItemEntity {

    /**
     * The two row types this entity reports.
     */
    public static final int TOPIC_INVIDUAL = 1;

    public static final int TOPIC_ALL = 2;

    private int itemType;

    private Topic topic;

    public HomeTopicItem(int itemType,Topic topic) {
        this.itemType = itemType;
        this.topic = topic;
    }

    /**
     * Leaves the topic null, so getContent() returns null until setContent is called.
     */
    public HomeTopicItem(int itemType){
        this.itemType = itemType;
    }


    public Topic getContent() {
        return topic;
    }

    public void setContent(Topic topic) {
        this.topic = topic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
