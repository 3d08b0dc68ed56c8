/*
 * Binds MainActivity's tab bar container and its four tab TextViews after the base binder's own
 * bindings. Each tab gets the same click handler, target.onClick(view), which tells the tabs apart
 * by the clicked view's id. unbind clears all five fields but leaves the listeners on the views.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the field from the description string, if the layout lacks
    // this id; the same holds for each lookup below.
    view = finder.findRequiredView(source, R.id.layout_main_tab, "field 'layoutTabBottom'");
    target.layoutTabBottom = finder.castView(view, R.id.layout_main_tab, "field 'layoutTabBottom'");
    // The tab view is kept in a field and also gets a debouncing listener, so a quick burst of
    // taps reaches onClick once; p0 is the tapped view itself.
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onClick'");
    target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_footprint, "field 'tabFootprint' and method 'onClick'");
    target.tabFootprint = finder.castView(view, R.id.tab_footprint, "field 'tabFootprint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onClick'");
    target.tabMessage = finder.castView(view, R.id.tab_message, "field 'tabMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // MainActivity.onClick maps the four tab ids, in the order bound here, to tab indexes 0 to 3.
    view = finder.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'onClick'");
    target.tabMe = finder.castView(view, R.id.tab_me, "field 'tabMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutTabBottom = null;
    target.tabHome = null;
    target.tabFootprint = null;
    target.tabMessage = null;
    target.tabMe = null;
  }
}
