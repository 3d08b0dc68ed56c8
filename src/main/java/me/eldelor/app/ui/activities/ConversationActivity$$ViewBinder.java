/*
 * Binds the chat screen's toolbar title view to its field after the base binder's views, and
 * clears the field on unbind after the base does. A missing toolbar_title view makes bind fail
 * with the field named.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbarTitle = null;
  }
}
