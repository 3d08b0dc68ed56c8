/*
 * Butter Knife view binder for CollectPicFragment. bind runs the base binder first, then finds the
 * multi-state view, the pull-to-refresh frame, the recycler view and the empty-state image by ID
 * and casts each into the fragment's fields. It also wires the retry view to the fragment's retry
 * method, and unbind clears the four fields after the base unbind.
 */
package me.eldelor.app.ui.view.me.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class CollectPicFragment$$ViewBinder<T extends CollectPicFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the inflated layout lacks the
    // ID, so every ID here must exist in that layout.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multistateview, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mMultiStateView = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.ivEmpty = null;
  }
}
