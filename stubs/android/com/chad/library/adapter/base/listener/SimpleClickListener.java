// Stand-in for the recycler adapter library's click-listener base (BaseQuickAdapter 2.x), written from the app's callers.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener. It takes no touches itself: the adapter's rows
 * and the children registered with BaseViewHolder.addOnClickListener carry click listeners, and a
 * click there is handed to every SimpleClickListener added to that row's RecyclerView, with the
 * row's data position (headers not counted). So a real tap and View.performClick() behave alike.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    /** A data row was clicked. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** A child registered with addOnClickListener was clicked. */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
