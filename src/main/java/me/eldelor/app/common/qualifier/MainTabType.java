/*
 * Limits annotated String values to the four main tab keys below; SOURCE retention means only lint
 * checks this, never the runtime.
 */
package me.eldelor.app.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Any other literal passed where MainTabType is expected draws a lint warning.
 */
@StringDef({MainTabType.MAIN_TAB_TYPE_RECOMMENDED,
        MainTabType.MAIN_TAB_TYPE_TOPICS,
        MainTabType.MAIN_TAB_TYPE_WIKI,
        MainTabType.MAIN_TAB_TYPE_ME})
@Retention(RetentionPolicy.SOURCE)
public @interface MainTabType {

    String MAIN_TAB_TYPE_RECOMMENDED = "recommended";

    String MAIN_TAB_TYPE_TOPICS = "topics";

    String MAIN_TAB_TYPE_WIKI = "wiki";

    String MAIN_TAB_TYPE_ME = "me";
}
