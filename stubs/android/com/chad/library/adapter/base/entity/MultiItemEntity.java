// Stand-in for the recycler adapter library's MultiItemEntity (BaseQuickAdapter 2.x), written from the app's callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The row's view type; BaseMultiItemQuickAdapter picks the layout registered for it. */
    int getItemType();
}
