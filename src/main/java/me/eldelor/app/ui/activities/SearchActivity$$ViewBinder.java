/*
 * Binds the search screen's views into SearchActivity's fields and sends clicks on four of them to
 * its onViewClicked method. bind lets the base binder run first, then for each id looks up a
 * required view, casts it into the matching field where one exists, and wraps a debouncing
 * listener around the click where a method is bound. unbind clears the same four fields after the
 * base class has unbound its own.
 */
package me.eldelor.app.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends me.eldelor.app.ui.activities.SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class bindings are made before this class's own, and unbind mirrors that order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_txt_search_option, "field 'toolbarTxtSearchOption' and method 'onViewClicked'");
    target.toolbarTxtSearchOption = finder.castView(view, R.id.toolbar_txt_search_option, "field 'toolbarTxtSearchOption'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // searchTitle gets a field but no click listener; its text changes are handled by the watcher
    // SearchActivity adds in onCreate.
    view = finder.findRequiredView(source, R.id.search_title, "field 'searchTitle'");
    target.searchTitle = finder.castView(view, R.id.search_title, "field 'searchTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_delete, "field 'toolbarDelete' and method 'onViewClicked'");
    target.toolbarDelete = finder.castView(view, R.id.toolbar_delete, "field 'toolbarDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch' and method 'onViewClicked'");
    target.toolbarSearch = finder.castView(view, R.id.toolbar_search, "field 'toolbarSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // toolbar_back is bound for its click only, so there is no field to set here or to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbarTxtSearchOption = null;
    target.searchTitle = null;
    target.toolbarDelete = null;
    target.toolbarSearch = null;
  }
}
