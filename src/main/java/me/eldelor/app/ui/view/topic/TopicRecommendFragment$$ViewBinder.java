/*
 * Fills the multi-state view, refresh view and recycler view fields of TopicRecommendFragment from
 * its layout, and sends taps on the retry view to retry, after the base binder has run. unbind
 * clears those three fields, so the fragment keeps no views once its view is gone.
 */
package me.eldelor.app.ui.view.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class TopicRecommendFragment$$ViewBinder<T extends TopicRecommendFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The retry view is looked up only for its click, so no field keeps it.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.multiStateView = null;
    target.refreshView = null;
    target.recyclerView = null;
  }
}
