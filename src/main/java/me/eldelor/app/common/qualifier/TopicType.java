/*
 * Limits annotated String values to the four topic keys below; lint compares the exact declared
 * strings, and nothing is checked at runtime.
 */
package me.eldelor.app.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({TopicType.TOPIC_TYPE_RECENT, TopicType.TOPIC_TYPE_VOTE, TopicType.TOPIC_TYPE_JOBS, TopicType.TOPIC_TYPE_NOBODY})
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {

    String TOPIC_TYPE_RECENT = "recent";

    String TOPIC_TYPE_VOTE = "vote";

    String TOPIC_TYPE_JOBS = "jobs";

    String TOPIC_TYPE_NOBODY = "bobody";
}
