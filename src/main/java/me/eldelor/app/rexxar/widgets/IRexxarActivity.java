/*
 * Gives widgets access to the RexxarWebView shown by their hosting activity.
 */
package me.eldelor.app.rexxar.widgets;

import com.douban.rexxar.view.RexxarWebView;

public interface IRexxarActivity {
    static final String TAG = IRexxarActivity.class.getSimpleName();
    RexxarWebView getRexxarWebView();
}
