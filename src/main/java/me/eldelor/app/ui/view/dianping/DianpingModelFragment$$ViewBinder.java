/*
 * Binds the tab strip and the pager of the model fragment after the base binder runs, both as
 * required views, and clears both fields after the base unbind.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingModelFragment$$ViewBinder<T extends me.eldelor.app.ui.view.dianping.DianpingModelFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.viewpagerTab = null;
    target.viewPager = null;
  }
}
