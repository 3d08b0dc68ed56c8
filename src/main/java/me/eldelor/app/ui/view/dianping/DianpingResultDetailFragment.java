/*
 * Shows one clothing review: a title, the review text, match and fashion tags, a star rating with
 * a canned remark picked at random from a pool chosen by rating, and a non-looping image banner
 * with an "n/total" counter. onViewCreated reads the "pictures", "clothreview" and "title"
 * arguments, then initData fills the views and builds the image URL list, and initBanner sets up
 * the banner. As the banner's page listener, onPageSelected keeps the counter in step with the
 * visible image.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.DingpingResultDetailEntity;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.holder.NetworkImageHolderView;

public class DianpingResultDetailFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.tv_clothes_number)
    TextView tvClothesNumber;
    @Bind(R.id.tv_clothes_style)
    TextView tvClothesStyle;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_share_word)
    TextView tvShareWord;
    @Bind(R.id.tag_group_match)
    TagGroup tagGroupMatch;
    @Bind(R.id.tv_shop_addr)
    TextView tvShopAddr;
    @Bind(R.id.tag_group_fashion)
    TagGroup tagGroupFashion;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_comment)
    TextView tvComment;

    /**
     * The middle-size image URLs, one per FittingPicture in list order; its size is the counter's
     * total.
     */
    private List<String> localImages;
    private List<FittingPicture> mPicList;
    private String mTitle;
    private DingpingResultDetailEntity.ClothReviews mClothReview;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read only when all three are present; initData then needs mClothReview
        // and mPicList to be set.
        if (getArguments() != null && getArguments().getSerializable("pictures") != null &&
                getArguments().getSerializable("clothreview") != null && getArguments().getSerializable("title") != null) {
            // Unchecked cast: the "pictures" argument must hold a List of FittingPicture.
            mPicList = (List<FittingPicture>) getArguments().getSerializable("pictures");
            mClothReview = (DingpingResultDetailEntity.ClothReviews) getArguments().getSerializable("clothreview");
            mTitle = (String) getArguments().getSerializable("title");
        }
        initData();
    }

    private void initData() {
        tvClothesStyle.setText(mTitle);
        tvShareWord.setText(mClothReview.getContent());
        tagGroupMatch.setTags(mClothReview.getMatch());
        tagGroupFashion.setTags(mClothReview.getFashion());
        ratingBar.setRating(mClothReview.getRating());
        // A fresh Random is made on each call, so the remark can change each time the view is
        // created.
        Random random = new Random();
        // Rating bands: 5 or more picks one of six rating3 strings, 3 up to below 5 one of four
        // rating2 strings, anything lower one of three rating1 strings. For example, a rating of 4
        // takes the second branch and shows comment2[nextInt(4)], an index from 0 to 3.
        if (mClothReview.getRating() >= 5) {
            String[] comment3 = {mActivity.getString(R.string.comment_result_rating3_1), mActivity.getString(R.string.comment_result_rating3_2), mActivity.getString(R.string.comment_result_rating3_3), mActivity.getString(R.string.comment_result_rating3_4), mActivity.getString(R.string.comment_result_rating3_5), mActivity.getString(R.string.comment_result_rating3_6)};
            tvComment.setText(comment3[random.nextInt(comment3.length)]);
        } else if (mClothReview.getRating() >= 3) {
            String[] comment2 = {mActivity.getString(R.string.comment_result_rating2_1), mActivity.getString(R.string.comment_result_rating2_2), mActivity.getString(R.string.comment_result_rating2_3), mActivity.getString(R.string.comment_result_rating2_4)};
            tvComment.setText(comment2[random.nextInt(comment2.length)]);
        } else {
            String[] comment1 = {mActivity.getString(R.string.comment_result_rating1_1), mActivity.getString(R.string.comment_result_rating1_2), mActivity.getString(R.string.comment_result_rating1_3)};
            tvComment.setText(comment1[random.nextInt(comment1.length)]);
        }

        localImages = new ArrayList<>();
        for (FittingPicture fittingPicture : mPicList) {
            localImages.add(fittingPicture.getMiddleImgUrl());
        }
        initBanner();
    }

    private void initBanner() {
        // The counter starts at the first image; for example, three pictures show "1/3".
        tvClothesNumber.setText("1/" + localImages.size());
        // With looping off, banner positions run from 0 to size minus 1, so onPageSelected can map
        // a position straight to the counter. stopTurning keeps the banner from paging by itself.
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, localImages)
                .setOnPageChangeListener(this).stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown, so no view reference outlives the
        // layout.
        ButterKnife.unbind(this);
    }

    @Override
    protected String getTitle() {
        // The toolbar title comes from a string resource; the passed-in mTitle is shown in
        // tvClothesStyle instead.
        return mActivity.getString(R.string.dianping_result_detail_title);
    }

    /**
     * Left empty; only page selection updates the screen.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based; for example, the third of five images shows "3/5".
        tvClothesNumber.setText((position + 1) + "/" + localImages.size());
    }

    /**
     * Left empty; scroll state changes need no handling here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
