/*
 * Limits annotated String values to three home tab keys; with SOURCE retention only lint enforces
 * this, and nothing is checked at runtime.
 */
package me.eldelor.app.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({HomeTabsType.HOME_TYPE_DISCOVER, HomeTabsType.HOME_TYPE_NEAR, HomeTabsType.HOME_TYPE_TOPIC})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeTabsType {

    String HOME_TYPE_DISCOVER = "discover";

    String HOME_TYPE_NEAR = "near";

    String HOME_TYPE_TOPIC = "topic";
}
