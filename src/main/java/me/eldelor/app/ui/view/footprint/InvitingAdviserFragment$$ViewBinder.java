/*
 * Connects an InvitingAdviserFragment to its multi-state container and adviser list, then attaches
 * debounced click listeners. toolbar_back calls target.onClick() and retry calls target.retry(),
 * neither of which takes the clicked view. unbind runs the base unbinding and nulls the two stored
 * fields. The click listeners stay attached to their views.
 */
package me.eldelor.app.ui.view.footprint;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;

public class InvitingAdviserFragment$$ViewBinder<T extends me.eldelor.app.ui.view.footprint.InvitingAdviserFragment> extends me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.retry();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.multiStateView = null;
    target.recyclerView = null;
  }
}
