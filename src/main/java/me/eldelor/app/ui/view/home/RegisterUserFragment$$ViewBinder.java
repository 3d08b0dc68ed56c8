/*
 * Wires views from the fragment's layout into RegisterUserFragment's view fields and click
 * handlers, and later clears those fields. bind first lets the parent binder bind its own views.
 * It then looks up each id as a required view, where the quoted text names the field or method in
 * the error raised if the id is missing, and casts the view into its field. It also attaches
 * debounced click listeners that forward to the fragment's onClick and retry. unbind lets the
 * parent clear its views, then releases the four fields set here.
 */
package me.eldelor.app.ui.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class RegisterUserFragment$$ViewBinder<T extends RegisterUserFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        // The toolbar_back view both fills toolbarBack and gets a listener.
        // DebouncingOnClickListener ignores further clicks that arrive before the previous click
        // has been handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
        // The retry view only gets a listener and is not kept in any field, so unbind has nothing
        // to clear for it.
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

        // Dropping these references lets the old view hierarchy be garbage collected while the
        // fragment object itself stays alive.
        target.multiStateView = null;
        target.recyclerView = null;
        target.toolbarBack = null;
        target.refreshView = null;
    }
}
