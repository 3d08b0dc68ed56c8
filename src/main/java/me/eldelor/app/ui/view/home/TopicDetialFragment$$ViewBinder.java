/*
 * Connects TopicDetialFragment's annotated fields and click handlers to views in its layout. bind
 * looks up each required view by id in the source, casts it into the target's field, and attaches
 * debounced click listeners that call onClick for the publish button and retry for the retry view.
 * unbind clears the same fields after the base class has cleared its own.
 */
package me.eldelor.app.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class TopicDetialFragment$$ViewBinder<T extends TopicDetialFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseSupportFragment are bound before this
    // class's ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.fab_publish_dynamic, "field 'fabPublishDynamic' and method 'onClick'");
    target.fabPublishDynamic = finder.castView(view, R.id.fab_publish_dynamic, "field 'fabPublishDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The retry view only gets a listener; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.refreshView = null;
    target.multiStateView = null;
    target.fabPublishDynamic = null;
    target.ivEmpty = null;
  }
}
