// Stand-in for com.bigkoo.alertview.OnItemClickListener (alertview): a tap on one of an AlertView's buttons.
package com.bigkoo.alertview;

public interface OnItemClickListener {

    /** position: the destructive buttons from 0, then the other buttons; -1 is cancel. */
    void onItemClick(AlertView alertView, int position);
}
