/*
 * Binds the list screen's container, recycler, pull-to-refresh frame and empty-image view from the
 * inflated source into the fragment's fields, and routes clicks on the retry view to
 * target.retry(). bind runs the superclass binding before these fields, and unbind clears the
 * superclass fields before these four.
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

public class DianpingOnFragment$$ViewBinder<T extends DianpingOnFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, and
        // castView reports the same text when the view's type does not match the field, so every
        // id here must be present in the fragment's layout.
        view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultiStateView'");
        target.mMultiStateView = finder.castView(view, R.id.multistateview, "field 'mMultiStateView'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
        // The debouncing listener collapses rapid repeat taps, so a burst of clicks on retry
        // starts only one reload per pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after unbind keeps the fragment from holding views of a destroyed
        // layout; the retry listener stays on that view and is not cleared here.
        super.unbind(target);
        target.mMultiStateView = null;
        target.mRecyclerView = null;
        target.mRefreshView = null;
        target.ivEmpty = null;
    }
}
