/*
 * Connects SearchUserFragment's views and its retry handler to the inflated layout, and clears
 * them again on unbind. bind lets the parent binder do its part first. It then looks up the
 * recycler view, the multi-state view and the empty image by id and casts each one into the
 * matching fragment field. Last, it wires clicks on the retry view to retry().
 */
package me.eldelor.app.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultistateview'");
    target.mMultistateview = finder.castView(view, R.id.multistateview, "field 'mMultistateview'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The retry view is required just as the fields are, so a layout without it fails at bind
    // time. Taps go through a debouncing listener, so a quick double tap calls retry() only once.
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

    // Only the three view fields are cleared here; the click listener stays attached to the retry
    // view.
    target.mRecyclerView = null;
    target.mMultistateview = null;
    target.ivEmpty = null;
  }
}
