// Stand-in for com.bigkoo.alertview.OnDismissListener (alertview): an AlertView went away with no button tapped.
package com.bigkoo.alertview;

public interface OnDismissListener {

    /** o is the AlertView. */
    void onDismiss(Object o);
}
