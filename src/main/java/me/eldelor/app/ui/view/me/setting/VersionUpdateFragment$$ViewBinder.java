/*
 * Wires VersionUpdateFragment's layout to its fields and its click handler, after the base binder
 * has bound the shared views. bind looks up five views by id and stores two of them in the
 * fragment's fields. It routes clicks on all five to the fragment's single onClick method, which
 * tells them apart by view id. unbind clears the two stored fields so the fragment no longer holds
 * its old views.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class VersionUpdateFragment$$ViewBinder<T extends VersionUpdateFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description text if the id is missing, so every id
    // looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion' and method 'onClick'");
    target.tvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'tvCurrentVersion'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_desc, "field 'layoutDesc' and method 'onClick'");
    target.layoutDesc = finder.castView(view, R.id.layout_desc, "field 'layoutDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_desc_title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_immediate_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_last_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields set in bind are cleared. The three views bound solely for clicks were
   * never stored in the fragment.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvCurrentVersion = null;
    target.layoutDesc = null;
  }
}
