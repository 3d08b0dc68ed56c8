// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (convenientbanner): a ViewPager banner with page dots, looping and auto-turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** When looping, the pager has this many rounds of the pages and starts in the middle one. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<T> mData = new ArrayList<>();
    private final List<ImageView> mDots = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private OnItemClickListener mOnItemClickListener;
    private int[] mIndicatorRes;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningMillis;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mTurning || mData.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next < mPagerAdapter.getCount() ? next : 0, true);
            postDelayed(this, mTurningMillis);
        }
    };

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return looping() ? mData.size() * LOOP_ROUNDS : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % mData.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mData.get(index));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // New data: every page is made again.
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(dp(10), 0, dp(10), dp(10));
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mData.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(position % mData.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mData.isEmpty()) {
                    return;
                }
                int index = position % mData.size();
                showDot(index);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows one page per item of data, each made by a Holder from holderCreator, from the first item. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        mHolderCreator = holderCreator;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        reload();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            if (mHolderCreator != null) {
                reload();
            }
        }
    }

    /** The listener gets the index in the list, also when the banner loops. */
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** The dot images: {normal, current}. */
    public ConvenientBanner setPageIndicator(int[] res) {
        mIndicatorRes = res;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Turns to the next page every millis, until stopTurning. */
    public ConvenientBanner startTurning(long millis) {
        removeCallbacks(mTurn);
        mTurning = true;
        mTurningMillis = millis;
        postDelayed(mTurn, millis);
        return this;
    }

    public ConvenientBanner stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No turning under the user's finger.
        if (mTurning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mTurn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mTurn);
                postDelayed(mTurn, mTurningMillis);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, mTurningMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        return mCanLoop && mData.size() > 1;
    }

    private void reload() {
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
        mViewPager.setCurrentItem(looping() ? mData.size() * (LOOP_ROUNDS / 2) : 0, false);
        buildDots();
    }

    private void buildDots() {
        mIndicator.removeAllViews();
        mDots.clear();
        if (mIndicatorRes == null || mIndicatorRes.length < 2 || mData.size() < 2) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            mIndicator.addView(dot);
            mDots.add(dot);
        }
        showDot(mData.isEmpty() ? 0 : mViewPager.getCurrentItem() % mData.size());
    }

    private void showDot(int index) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(mIndicatorRes[i == index ? 1 : 0]);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
