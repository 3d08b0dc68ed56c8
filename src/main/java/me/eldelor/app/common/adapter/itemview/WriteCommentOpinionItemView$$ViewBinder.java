/*
 * Butter Knife binder for WriteCommentOpinionItemView. bind assigns the five display fields by id
 * lookup and cast. It also gives the delete button a debouncing click listener that calls
 * target.onClick. Each lookup is required, so a missing id fails with the quoted description.
 */
package me.eldelor.app.common.adapter.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;

public class WriteCommentOpinionItemView$$ViewBinder<T extends WriteCommentOpinionItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_goods_cover, "field 'sdvGoodsCover'");
    target.sdvGoodsCover = finder.castView(view, R.id.sdv_goods_cover, "field 'sdvGoodsCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_fitting_count, "field 'tvGoodsFittingCount'");
    target.tvGoodsFittingCount = finder.castView(view, R.id.tv_goods_fitting_count, "field 'tvGoodsFittingCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_att_count, "field 'tvGoodsAttCount'");
    target.tvGoodsAttCount = finder.castView(view, R.id.tv_goods_att_count, "field 'tvGoodsAttCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    // The delete button has no field of its own. Its view is looked up only to register the click
    // handler, and it is labelled as method 'onClick' in failure messages.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so fast double taps produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the five fields are cleared. The click listener stays on the delete button's view.
   */
  @Override public void unbind(T target) {
    target.sdvGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsFittingCount = null;
    target.tvGoodsAttCount = null;
    target.tvGoodsPrice = null;
  }
}
