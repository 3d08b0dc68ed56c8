/*
 * Holds its item list by reference; getCount, getItem and getItemId all read it. Callers change
 * the items through getDatas() and then notify the adapter.
 */
package me.eldelor.app.common.dynamic.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make the item views (getView).
 */
public abstract class BaseWeiBoAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final List<T> mDatas;

    public BaseWeiBoAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items move.
        return position;
    }
}
