// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (convenientbanner): a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position is the index in the list given to setPages, also when the banner loops. */
    void onItemClick(int position);
}
