/*
 * Binds the share fragment's views and its retry action once the superclass has done its own
 * binding. Each required view is looked up by id in the source, cast and stored on a field of the
 * target. The retry view gets a click listener that calls target.retry(). unbind clears the same
 * four fields after the superclass unbind.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingShareFragment$$ViewBinder<T extends DianpingShareFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a missing id shows up at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Clearing these fields stops the fragment from holding views after its view hierarchy is
    // unbound.
    target.recyclerView = null;
    target.multiStateView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
