/*
 * Binds SearchGoodsFragment's grid, state view and empty-state image from its layout, and sends
 * clicks on the retry view to retry through a debounced listener. The parent binder binds and
 * clears its own views first in both bind and unbind. Every lookup here is required, so a layout
 * without one of these ids fails at bind time with the quoted description in the error.
 */
package me.eldelor.app.ui.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class SearchGoodsFragment$$ViewBinder<T extends SearchGoodsFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultistateview'");
        target.mMultistateview = finder.castView(view, R.id.multistateview, "field 'mMultistateview'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        // Only a listener is attached to the retry view, and it is not stored in any field, so
        // unbind clears three fields.
        view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.retry();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clears the view references so the old view hierarchy can be collected while the fragment
        // object remains.
        target.mRecyclerView = null;
        target.mMultistateview = null;
        target.ivEmpty = null;
    }
}
