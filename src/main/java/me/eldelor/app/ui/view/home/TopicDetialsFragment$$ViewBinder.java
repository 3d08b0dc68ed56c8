/*
 * Binds TopicDetialsFragment's views for ButterKnife. bind looks up each view in the source
 * through the finder, stores it in the matching field of the target and wires click listeners.
 * unbind clears those fields again. The base binder runs first in both methods, so views declared
 * on the base fragment are handled before these.
 */
package me.eldelor.app.ui.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class TopicDetialsFragment$$ViewBinder<T extends TopicDetialsFragment>
		extends BaseSupportFragment$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
        View view;
		// findRequiredView fails with the quoted description when the id is absent, so each of
		// these ids must be present in the fragment's layout.
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view,
                "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh,
                "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.multistateview,
                "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multistateview,
                "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.fab_publish_dynamic,
                "field 'fabPublishDynamic' and method 'onClick'");
        target.fabPublishDynamic = finder.castView(view, R.id.fab_publish_dynamic,
                "field 'fabPublishDynamic'");
        // The fab view both fills a field and forwards debounced clicks to target.onClick, which
        // is why its description names both.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty,
                "field 'ivEmpty'");
        // The retry view is only wired to target.retry and kept in no field, so unbind has nothing
        // to clear for it.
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
        // Clearing the fields drops the references to the old view hierarchy; the views are usable
        // again only after the next bind.
        target.recyclerView = null;
        target.refreshView = null;
        target.multiStateView = null;
        target.fabPublishDynamic = null;
        target.ivEmpty = null;
	}

}
