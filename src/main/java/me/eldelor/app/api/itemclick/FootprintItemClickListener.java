/*
 * Callback receiving the adapter, the clicked child view and its item position.
 */
package me.eldelor.app.api.itemclick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface FootprintItemClickListener {
    void onItemChildClick(BaseQuickAdapter adapter,View v,int position);
}
