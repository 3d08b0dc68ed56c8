/*
 * Shows a drop-down popup listing OpenCity items in a two-column grid, built through Builder so
 * the list is known before the RecyclerView is set up. build() calls the private constructor,
 * which first lets the base class create the popup view and then fills recycler_view with a
 * HomeCityQuickAdapter. A child click inside a cell becomes onItemClick with the position and the
 * OpenCity found there. showPopupWindow shifts the popup down by the anchor's height before
 * showing it.
 */
package me.eldelor.app.common.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.OpenCity;
import me.eldelor.app.common.adapter.recycleradapter.HomeCityQuickAdapter;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import razerdp.basepopup.BasePopupWindow;

public class HomePopupWindow extends BasePopupWindow {

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private HomePopupWindow(Activity context) {
        super(context);
    }

    /**
     * Chains to the one-argument constructor first, so the layout exists before initRecyclerView
     * looks up recycler_view.
     */
    private HomePopupWindow(Activity context, Builder builder) {
        this(context);
        initRecyclerView(context, builder);
    }

    private void initRecyclerView(Activity context, Builder builder) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The column count 2 here matches the span count given to GridSpacingItemDecoration below.
        // Its gap comes from AutoUtils.getPercentWidthSize(10).
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(2, AutoUtils.getPercentWidthSize(10), false));
        // The adapter takes whatever list addItems stored. If addItems was never called, it
        // receives null.
        final HomeCityQuickAdapter cityAdapter = new HomeCityQuickAdapter(builder.mOpenList);
        mRecyclerView.setAdapter(cityAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional, and with none set clicks are ignored. The item is read
                // from the adapter at click time, so it matches the adapter's data at that moment.
                if (mOnItemClickListener != null) {
                    OpenCity item = (OpenCity) cityAdapter.getItem(position);
                    mOnItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        // On show the view moves from 0 to 250 px down over 400 ms while fading in over 600 ms, so
        // the set lasts 600 ms.
        set.playTogether(ObjectAnimator.ofFloat(mAnimaView, "translationY", new float[]{0, 250})
                                 .setDuration(400),
                ObjectAnimator.ofFloat(mAnimaView, "alpha", new float[]{0, 1}).setDuration(600));
        return set;
    }

    @Override
    protected Animator initExitAnimator() {
        AnimatorSet set = new AnimatorSet();
        // Exit runs the show motion backwards, moving from 250 px back to 0 over 400 ms and fading
        // out over 600 ms.
        set.playTogether(ObjectAnimator.ofFloat(mAnimaView, "translationY", new float[]{250, 0})
                                 .setDuration(400),
                ObjectAnimator.ofFloat(mAnimaView, "alpha", new float[]{1, 0}).setDuration(600));
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_home_city);
    }

    @Override
    public void showPopupWindow(View v) {
        // The offset equals the anchor's current height. For example, a 120 px tall anchor moves
        // the popup 120 px down. It is set before the super call so it applies to this showing.
        setOffsetY(v.getHeight());
        super.showPopupWindow(v);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Holds the activity and the city list until build(). addItems replaces any earlier list
     * rather than appending to it, and it returns the builder for chaining.
     */
    public static class Builder {

        private Activity mContext;
        private List<OpenCity> mOpenList;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public Builder addItems(List<OpenCity> list) {
            this.mOpenList = list;
            return this;
        }

        public HomePopupWindow build() {
            return new HomePopupWindow(mContext, this);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, OpenCity openCity);
    }

    /**
     * Can be set after build(), because the click handler reads this field on every click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
