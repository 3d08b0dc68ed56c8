/*
 * Binds DynamicDetailFragment's layout views and click handlers. bind lets the parent binder run
 * first, then finds four required views by id, casts each to its field type and stores it in the
 * fragment. Taps on the back and send buttons are routed to the fragment's onclick. unbind clears
 * the same four fields after the parent's unbind, so the fragment holds no view references after
 * teardown. Each lookup passes a description string that the finder reports if the view is missing
 * or of the wrong type.
 */
package me.eldelor.app.ui.view.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DynamicDetailFragment$$ViewBinder<T extends DynamicDetailFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = (AutoLinearLayout) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
        target.refreshView = (PtrFrameLayout) finder.castView(view, R.id.refresh, "field 'refreshView'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
        // Both click bindings call the same target method, which tells the back and send buttons
        // apart by view id.
        view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onclick'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on back or send calls onclick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_send, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvEdit = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.etContent = null;
    }
}
