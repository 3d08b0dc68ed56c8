/*
 * Binds the ten views of the review detail layout (banner, text views, two tag groups, rating bar)
 * into the fragment's fields and clears them on unbind; no click listeners are attached. bind runs
 * the superclass binding first, and unbind clears the superclass fields before clearing these ten
 * fields.
 */
package me.eldelor.app.ui.view.dianping;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingResultDetailFragment$$ViewBinder<T extends DianpingResultDetailFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its own views from the same source before this class's fields are
        // filled.
        super.bind(finder, target, source);
        View view;
        // Each lookup fails with the quoted field description when the id is missing from the
        // layout, and castView fails with the same text when the view cannot be cast to the
        // field's type, so a layout change must keep all ten ids and their view types.
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.tv_clothes_number, "field 'tvClothesNumber'");
        target.tvClothesNumber = finder.castView(view, R.id.tv_clothes_number, "field 'tvClothesNumber'");
        view = finder.findRequiredView(source, R.id.tv_clothes_style, "field 'tvClothesStyle'");
        target.tvClothesStyle = finder.castView(view, R.id.tv_clothes_style, "field 'tvClothesStyle'");
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
        target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
        view = finder.findRequiredView(source, R.id.tv_share_word, "field 'tvShareWord'");
        target.tvShareWord = finder.castView(view, R.id.tv_share_word, "field 'tvShareWord'");
        // The match and fashion tag groups use separate ids and fill separate fields, so swapping
        // the ids in the layout would swap which tags each group shows.
        view = finder.findRequiredView(source, R.id.tag_group_match, "field 'tagGroupMatch'");
        target.tagGroupMatch = finder.castView(view, R.id.tag_group_match, "field 'tagGroupMatch'");
        view = finder.findRequiredView(source, R.id.tv_shop_addr, "field 'tvShopAddr'");
        target.tvShopAddr = finder.castView(view, R.id.tv_shop_addr, "field 'tvShopAddr'");
        view = finder.findRequiredView(source, R.id.tag_group_fashion, "field 'tagGroupFashion'");
        target.tagGroupFashion = finder.castView(view, R.id.tag_group_fashion, "field 'tagGroupFashion'");
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    }

    @Override
    public void unbind(T target) {
        // Runs when the fragment's onDestroyView calls ButterKnife.unbind, so all ten fields are
        // null after that point and must not be used by later callbacks.
        super.unbind(target);
        target.convenientBanner = null;
        target.tvClothesNumber = null;
        target.tvClothesStyle = null;
        target.tvEvaluate = null;
        target.tvShareWord = null;
        target.tagGroupMatch = null;
        target.tvShopAddr = null;
        target.tagGroupFashion = null;
        target.ratingBar = null;
        target.tvComment = null;
    }
}
