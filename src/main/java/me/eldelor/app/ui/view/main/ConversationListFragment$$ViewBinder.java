/*
 * Binds mRecyclerView from R.id.recycler_view after the base fragment bindings, and clears it
 * again after the base unbind.
 */
package me.eldelor.app.ui.view.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class ConversationListFragment$$ViewBinder<T extends ConversationListFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, with "field 'mRecyclerView'" in its message, if the layout has
        // no recycler_view id.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
    }
}
