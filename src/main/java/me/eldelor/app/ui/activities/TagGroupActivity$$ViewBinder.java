/*
 * Connects TagGroupActivity's views to its fields and its click handler once the layout is set.
 * bind runs the BaseActivity binder first. It then finds the tag group, the save view, the title
 * view and the cancel view, stores three of them, and routes save and cancel clicks to
 * target.onClick. unbind clears the same fields after the parent's.
 */
package me.eldelor.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class TagGroupActivity$$ViewBinder<T extends TagGroupActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.toolbar_save, "field 'toolbarSave' and method 'onClick'");
    target.toolbarSave = finder.castView(view, R.id.toolbar_save, "field 'toolbarSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // Cancel gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tagGroup = null;
    target.toolbarSave = null;
    target.toolbarTitle = null;
  }
}
