/*
 * Connects a MyTopicFragment's view fields and click handlers to the views of its inflated layout,
 * after the base fragment binder has bound its own. bind looks up each required view by id and
 * casts it into the matching target field. It then attaches debounced click listeners that forward
 * the retry button to retry() and the toolbar back button to onClick(). unbind lets the base
 * binder run first and then nulls the four view fields, so the fragment stops referencing views it
 * no longer shows.
 */
package me.eldelor.app.ui.view.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

/**
 * 我的话题
 */
public class MyTopicFragment$$ViewBinder<T extends MyTopicFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are bound first, so everything the base class needs is in place before this
    // class's lookups run.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // retry starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.multiStateView = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.ivEmpty = null;
  }
}
