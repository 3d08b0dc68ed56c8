/*
 * Limits annotated String values to two keys whose strings are the same as HomeTabsType's discover
 * and near values.
 */
package me.eldelor.app.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ShardType.SHARD_TYPE_DISCOVER, ShardType.SHARD_TYPE_NEAR})
@Retention(RetentionPolicy.SOURCE)
public @interface ShardType {

    String SHARD_TYPE_DISCOVER = "discover";

    String SHARD_TYPE_NEAR = "near";
}
