/*
 * Shows a drop-down list of menu items, each with an icon and title, under an anchor view, shifted
 * left to line up with the anchor's right side. Items live in mItemList. Each mutator marks
 * mDataChange, and show() installs a fresh adapter whenever that flag is set. Tapping a row
 * dismisses the popup and then passes the row's position and item to the registered listener.
 * Callers add or replace items, set the listener and then call show().
 */
package me.eldelor.app.rexxar.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.rexxar.widgets.menu.MenuItem;

public class MenuPopupWindow extends PopupWindow {

    private Context mContext;
    private OnMenuItemClickListener mItemOnClickListener;
    private ArrayList<MenuItem> mItemList = new ArrayList<>();
    private ListView mListView;
    /**
     * Set by mutators that change, or may change, the list. show() reads it to decide whether to
     * rebuild the adapter.
     */
    private boolean mDataChange;

    public MenuPopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MenuPopupWindow(Context context, int width, int height) {
        this.mContext = context;
        // Together with the transparent background set in show(), this lets a touch outside the
        // popup dismiss it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setWidth(width);
        this.setHeight(height);
        this.setContentView(LayoutInflater.from(mContext).inflate(R.layout.view_popupwindow_layout, null));
        this.setAnimationStyle(R.style.AnimHead);
        initView();
    }

    private void initView() {
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mItemList directly because the adapter serves rows in the
                // same order. The listener is not called when none is set.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(position, mItemList.get(position));
                }
            }
        });

    }

    public void show(View anchor) {
        // measure(0, 0) passes UNSPECIFIED in both directions, so the content reports its natural
        // width before the popup is shown.
        getContentView().measure(0, 0);
        // 设置背景颜色
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        int popupWidth = getContentView().getMeasuredWidth();
        // The anchor must sit in a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) anchor.getLayoutParams());
        int rightMargin = lp.rightMargin;
        // The x offset places the popup's right edge near the anchor's right side. With anchor
        // width 48, right padding 12, margin 0, rightSpace 16 and popup width 120, the offset is
        // 48+12+0-16-120 = -76, which shifts the popup 76px left of the anchor's left edge.
        int rightSpace = mContext.getResources().getDimensionPixelSize(R.dimen.hybrid_navgation_sapce_size);
        if (mDataChange) {
            setAdapterData();
        }
        // 需要向左偏移一定的距离，来对齐更多按钮
        showAsDropDown(anchor, anchor.getMeasuredWidth() + anchor.getPaddingRight() + rightMargin - rightSpace - popupWidth, 0);
    }

    /**
     * A new adapter is set each time, so the list re-reads mItemList in full.
     */
    private void setAdapterData() {
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItemList.size();
            }

            @Override
            public Object getItem(int position) {
                return mItemList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenuItem item = (MenuItem) getItem(position);
                // Each row is inflated fresh and convertView is not reused.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popupwindow_layout, parent, false);
                SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
                if (!TextUtils.isEmpty(item.icon))
                    icon.setImageURI(item.icon);
                else if (item.iconRes != null && item.iconRes > 0)
                    icon.setImageURI("res:///" + item.iconRes);
                TextView title = (TextView) convertView.findViewById(R.id.tv_title);
                title.setText(item.title);
                return convertView;
            }

        });
    }

    public void addItem(MenuItem item) {
        if (item != null) {
            mItemList.add(item);
            mDataChange = true;
        }
    }

    /**
     * Removal is by equals. The flag is set even when nothing was removed.
     */
    public void delItems(List<MenuItem> itemList) {
        if (mItemList != null) {
            for (MenuItem item : itemList) {
                if (mItemList.contains(item))
                    mItemList.remove(item);
            }
            mDataChange = true;
        }
    }

    /**
     * Items already present are skipped, unlike addItem, which appends duplicates. A null or empty
     * list changes nothing.
     */
    public void addItems(List<MenuItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            for (MenuItem item : itemList) {
                if (!mItemList.contains(item))
                    mItemList.add(item);
            }
            mDataChange = true;
        }
    }

    /**
     * A null or empty list leaves the current items in place; clearItems is the way to empty the
     * menu.
     */
    public void setItems(List<MenuItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            mItemList.clear();
            mItemList.addAll(itemList);
            mDataChange = true;
        }
    }

    public void clearItems() {
        if (mItemList != null) {
            mItemList.clear();
            mDataChange = true;
        }
    }


    /**
     * Counts items in the data list. The adapter may not reflect changes until the next show().
     */
    public boolean isEmpty() {
        if (mItemList == null || mItemList.size() <= 0) {
            return true;
        }
        return false;
    }

    public void setItemOnClickListener(OnMenuItemClickListener onItemClickListener) {
        this.mItemOnClickListener = onItemClickListener;
    }


    /**
     * Receives the tapped row's index and item after the popup has been dismissed.
     */
    public interface OnMenuItemClickListener {

        void onItemClick(int index, MenuItem item);
    }
}
