/*
 * Finds the three views MyOrdersFragment needs in its inflated layout, stores them in its fields,
 * and clears them again on unbind. Both methods call the base binder first, so whatever the base
 * fragment binds is handled before these three.
 */
package me.eldelor.app.ui.view.order;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class MyOrdersFragment$$ViewBinder<T extends MyOrdersFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout has no view with this id,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagerTab'");
    target.viewpagerTab = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields stops the fragment from holding the old views once its view is destroyed.
    target.viewpagerTab = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
