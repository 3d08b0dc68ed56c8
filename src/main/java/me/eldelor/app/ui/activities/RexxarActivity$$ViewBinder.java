/*
 * Connects the views declared in RexxarActivity's layout to its fields, after the base binder has
 * handled BaseActivity's own fields. bind fills each field and unbind clears them again, so the
 * binder works as a pair: bind runs when the screen is created and unbind runs when it is
 * released.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class RexxarActivity$$ViewBinder<T extends RexxarActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each view is fetched by id and cast to its field's type in the same step. A view missing from
   * the layout, or of the wrong type, fails with the quoted field description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rexxarWebView, "field 'mRexxarWebView'");
    target.mRexxarWebView = finder.castView(view, R.id.rexxarWebView, "field 'mRexxarWebView'");
    view = finder.findRequiredView(source, R.id.hybrid_navgation, "field 'mNavgationView'");
    target.mNavgationView = finder.castView(view, R.id.hybrid_navgation, "field 'mNavgationView'");
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mLoadingProgress'");
    target.mLoadingProgress = finder.castView(view, R.id.loading_progress, "field 'mLoadingProgress'");
    view = finder.findRequiredView(source, R.id.progress_line, "field 'mProgressLine'");
    target.mProgressLine = finder.castView(view, R.id.progress_line, "field 'mProgressLine'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingTextView'");
    target.mLoadingTextView = finder.castView(view, R.id.loading_text, "field 'mLoadingTextView'");
  }

  /**
   * The parent unbind runs first, then this one nulls the five fields. After that, the activity
   * holds no view references and code must null-check them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRexxarWebView = null;
    target.mNavgationView = null;
    target.mLoadingProgress = null;
    target.mProgressLine = null;
    target.mLoadingTextView = null;
  }
}
