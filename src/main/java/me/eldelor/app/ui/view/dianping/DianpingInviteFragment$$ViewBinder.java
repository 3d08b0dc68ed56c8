/*
 * Binds the invite list fragment's views after the base binder has run. It looks up four required
 * views by id, casts them into the fragment's fields and puts a debounced click listener on the
 * retry view that calls the fragment's retry(). unbind clears the same four fields after the base
 * unbind.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingInviteFragment$$ViewBinder<T extends me.eldelor.app.ui.view.dianping.DianpingInviteFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multistateview, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The retry view is only looked up so that the listener can be attached to it; no field keeps
    // it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base references are released first, then this fragment's four fields, so the fragment no
    // longer holds views once unbound.
    super.unbind(target);
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mMultiStateView = null;
    target.ivEmpty = null;
  }
}
