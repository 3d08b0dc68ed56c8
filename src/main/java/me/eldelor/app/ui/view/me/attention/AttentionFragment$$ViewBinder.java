/*
 * Binds an AttentionFragment's tab strip and view pager by resource id, after the base binder has
 * bound its own fields. unbind clears both references again once the base unbind has run.
 */
package me.eldelor.app.ui.view.me.attention;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewpagerTab = null;
    target.viewPager = null;
  }
}
