/*
 * Butter Knife binder for ViewItemView. bind finds each of six child views by resource id in
 * source and assigns it to the matching field of target, and unbind clears those fields.
 * findRequiredView fails with the given field description when an id is missing, and castView
 * fails when the view's type does not fit the field. The inflated layout must therefore contain
 * every id with a matching view type.
 */
package me.eldelor.app.common.adapter.itemview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;

public class ViewItemView$$ViewBinder<T extends ViewItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_goods_cover, "field 'sdvGoodsCover'");
    target.sdvGoodsCover = finder.castView(view, R.id.sdv_goods_cover, "field 'sdvGoodsCover'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_fitting_count, "field 'tvGoodsFittingCount'");
    target.tvGoodsFittingCount = finder.castView(view, R.id.tv_goods_fitting_count, "field 'tvGoodsFittingCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_att_count, "field 'tvGoodsAttCount'");
    target.tvGoodsAttCount = finder.castView(view, R.id.tv_goods_att_count, "field 'tvGoodsAttCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
  }

  /**
   * Nulls exactly the six fields that bind set, so the target stops referring to the bound views.
   */
  @Override public void unbind(T target) {
    target.sdvGoodsCover = null;
    target.ivDelete = null;
    target.tvGoodsName = null;
    target.tvGoodsFittingCount = null;
    target.tvGoodsAttCount = null;
    target.tvGoodsPrice = null;
  }
}
