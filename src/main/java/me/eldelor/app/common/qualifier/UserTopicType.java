/*
 * Names the string keys that tell followed, favorited and plain topic lists apart, as implicit
 * public static final constants.
 */
package me.eldelor.app.common.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of compiled classes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserTopicType {
    // follow关注的topic
    String USER_TOPIC_FOLLOW_TYPE = "user_topic_follow_type";
    // favorite收藏的topic
    String USER_TOPIC_FAVORITE_TYPE = "user_topic_favorite_type";
    //  普通的topic
    String USER_TOPIC_TYPE = "user_topic_type";

}
