/*
 * Binds views in a GoodsFragment's layout to its fields and attaches click handlers, after the
 * parent binder has done its own work. bind looks each view up by resource id through the Finder,
 * casts it to the field's type and stores it. Four ids also get a debouncing click listener that
 * forwards to one of the fragment's onClick overloads. unbind clears the eight view fields again.
 */
package me.eldelor.app.ui.view.shop;

import android.view.View;

import me.eldelor.app.R;

public class GoodsFragment$$ViewBinder<T extends me.eldelor.app.ui.view.shop.GoodsFragment> extends me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so fields declared in BaseSupportFragment are set before this
    // fragment's own.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each description string is what the Finder reports if
    // a required view is missing or has the wrong type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (com.bigkoo.convenientbanner.ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = (View) finder.findRequiredView(source, R.id.tv_pic_num, "field 'tvPicNum'");
    target.tvPicNum = (android.widget.TextView) finder.castView(view, R.id.tv_pic_num, "field 'tvPicNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = (android.widget.TextView) finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = (View) finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = (android.widget.TextView) finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = (View) finder.findRequiredView(source, R.id.tv_enter_shop, "field 'tvEnterShop' and method 'onClick'");
    target.tvEnterShop = (android.widget.TextView) finder.castView(view, R.id.tv_enter_shop, "field 'tvEnterShop'");
    // The same view serves as both field and click source; the debouncing listener filters rapid
    // repeated clicks before calling doClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = (android.widget.TextView) finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // iv_back and tv_buy are looked up only to attach listeners, so no field holds them and unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Back goes to the no-argument onClick, while the other three pass the clicked view so the
        // fragment can switch on its id.
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the listeners stay attached to the views.
    super.unbind(target);

    target.convenientBanner = null;
    target.tvPicNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBrand = null;
    target.tvSize = null;
    target.tvEnterShop = null;
    target.tvCollection = null;
  }
}
