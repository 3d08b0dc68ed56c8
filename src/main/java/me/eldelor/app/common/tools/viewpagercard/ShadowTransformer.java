package me.eldelor.app.common.tools.viewpagercard;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Lifts the card in the middle of a card pager: while the pager scrolls, the card being left
 * sinks to the base elevation and the one coming in rises to the adapter's maximum; with scaling
 * on, the middle card is also drawn 10% larger.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        if (!enable) {
            // put the card that was scaled up back to its size
            CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (current != null) {
                current.setScaleX(1);
                current.setScaleY(1);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // the cards are set in onPageScrolled, from the adapter's views
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        float extra = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        CardView current = mAdapter.getCardViewAt(position);
        if (current != null) {
            float f = 1 - positionOffset;
            setCard(current, base + extra * f, 1 + SCALE * f);
        }
        if (position + 1 < mAdapter.getCount()) {
            CardView next = mAdapter.getCardViewAt(position + 1);
            if (next != null) {
                setCard(next, base + extra * positionOffset, 1 + SCALE * positionOffset);
            }
        }
    }

    private void setCard(CardView card, float elevation, float scale) {
        card.setCardElevation(elevation);
        if (mScalingEnabled) {
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
