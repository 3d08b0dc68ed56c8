/*
 * Builds one page per row of CARDS and keeps each page's CardView by position, so the
 * ShadowTransformer can change its elevation while the pager scrolls. The base elevation comes
 * from the first inflated card whose elevation is nonzero. Each card's maximum is that base times
 * MAX_ELEVATION_FACTOR from CardAdapter. A slot holds null while its page is not instantiated.
 */
package me.eldelor.app.common.tools.viewpagercard;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;

/**
 * The cards of the empty footprint page: each tells one thing the user can do with footprints.
 * Every page is a CardView (item_card_pager) whose elevation the ShadowTransformer changes.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Each row is a title followed by its content, and the number of rows is the page count.
     */
    private static final String[][] CARDS = {
            {"试衣足迹", "在门店的试衣镜前试穿，试穿照片会按门店和时间自动记在这里。"},
            {"晒搭分享", "挑选喜欢的试穿照片发布到动态，和大家分享你的穿搭。"},
            {"邀请点评", "选择试穿照片，邀请搭配顾问为你点评，给出搭配建议。"},
    };

    private final List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public CardPagerAdapter() {
        // Pre-filled with nulls so that set(position) works for any page; on an empty list it
        // would throw IndexOutOfBoundsException.
        for (int i = 0; i < CARDS.length; i++) {
            mViews.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return CARDS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_card_pager, container, false);
        container.addView(view);
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(CARDS[position][0]);
        ((TextView) view.findViewById(R.id.tv_card_content)).setText(CARDS[position][1]);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        // Read again on each inflation until a card reports a nonzero elevation.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardViewAt from handing out a removed view.
        mViews.set(position, null);
    }
}
