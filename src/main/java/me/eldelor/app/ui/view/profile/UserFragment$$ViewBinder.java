/*
 * Copies views from the user profile layout into the fields of a UserFragment and wires taps on
 * the back button and the retry view to its onClick. The base binder's fields are bound first, and
 * each lookup uses findRequiredView, which throws with the given description if an id is missing.
 * unbind clears the same fields afterwards.
 */
package me.eldelor.app.ui.view.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class UserFragment$$ViewBinder<T extends UserFragment> extends BaseSupportFragment$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The base class's views are bound first, so every field the fragment inherits is set
		// before its own fields.
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.viewToolbar, "field 'viewToolbar'");
		target.viewToolbar = view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'Toolbar'");
		target.Toolbar = view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
		target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
		view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
		target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		// This view is stored as a field and also gets a click listener, so both uses are named in
		// the description shown if the view is missing.
		view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
		target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
		// DebouncingOnClickListener collapses rapid repeated taps into one call to doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
		target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
		// The retry view gets only a click listener and no field.
		view = finder.findRequiredView(source, R.id.retry, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Each field set in bind is nulled here, so the fragment holds no views after unbinding.
		super.unbind(target);
		target.viewToolbar = null;
		target.Toolbar = null;
		target.recyclerView = null;
		target.multiStateView = null;
		target.mRefreshView = null;
		target.toolbarTitle = null;
		target.toolbarBack = null;
		target.ivEmpty = null;
	}
}
