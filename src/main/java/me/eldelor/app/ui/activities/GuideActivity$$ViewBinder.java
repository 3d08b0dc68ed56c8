/*
 * Binds GuideActivity's pager and tab strip after the base binder has run. Clicks on the login
 * button and on the enter-app text both go to the same onClick(View), which tells them apart by
 * id. Every id is required, so a layout missing one throws during bind. unbind nulls the two view
 * fields.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

public class GuideActivity$$ViewBinder<T extends me.eldelor.app.ui.activities.GuideActivity> extends me.eldelor.app.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, me.eldelor.app.R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, me.eldelor.app.R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, me.eldelor.app.R.id.viewpagertab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, me.eldelor.app.R.id.viewpagertab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, me.eldelor.app.R.id.btn_user_login, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, me.eldelor.app.R.id.tv_enter_app, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.viewpagerTab = null;
  }
}
