/*
 * Binds the fragment's views and click handlers after the base binder has run. It looks up four
 * required views by id and casts them into the fragment's fields. It then attaches debounced click
 * listeners to the back and retry views that call the fragment's back() and retry(). unbind clears
 * the same four fields after the base unbind.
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

public class DianpingAdvisetSuccessFragment$$ViewBinder<T extends DianpingAdvisetSuccessFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so any views the base fragment needs are bound before this
    // subclass's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.<PtrFrameLayout>castView(view, R.id.refresh, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultiStateView'");
    target.mMultiStateView = finder.<MultiStateView>castView(view, R.id.multistateview, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.<ImageView>castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The view variable is reused for the click targets. Only a listener is attached to these
    // views, and no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are cleared only after the base unbind, so the fragment keeps no references to
    // its views once they are unbound.
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mMultiStateView = null;
    target.ivEmpty = null;
  }
}
