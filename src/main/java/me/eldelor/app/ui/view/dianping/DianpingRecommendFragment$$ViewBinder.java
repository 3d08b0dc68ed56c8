/*
 * Binds the fragment's views: after the base class binds its own, it looks up photos_recycler_view
 * in the source and casts it into recyclerView, then clears that field again on unbind.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingRecommendFragment$$ViewBinder<T extends DianpingRecommendFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Throws instead of returning null when the layout has no such view.
        view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
    }
}
