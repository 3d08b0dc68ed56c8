/*
 * Copies the fragment's layout views into its fields and wires the retry button, then clears those
 * fields again when the views are released. bind first lets the base binder attach its own views
 * and then fills the four DynamicFragment fields. unbind reverses this in the same order, so bind
 * must run before any field is read and unbind after the last use.
 */
package me.eldelor.app.ui.view.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

/**
 * Binds DynamicFragment or any subclass; the type bound lets the subclass binder reach the
 * package-visible fields directly.
 */
public class DynamicFragment$$ViewBinder<T extends DynamicFragment> extends BaseSupportFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        // The base binder runs first so that inherited fields are ready before this class's fields
        // are set.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with a message naming the field when the id is not in the layout,
        // so each of these ids must exist in fragment_no_toolbar_refresh.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        // The retry view is only used to attach the listener and is never stored, which is why
        // unbind has nothing to clear for it. The debouncing listener drops a click that comes
        // right after another, so a quick double tap triggers retry() only once.
        view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.retry();

                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the fragment's references to the released views; after this any
        // use of them throws NullPointerException.
        target.recyclerView = null;
        target.multiStateView = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
