/*
 * Binds the guide page's image view: after the parent binder runs, the view with id sdv_image is
 * looked up and stored in simpleDraweeView, and unbind clears that reference once the parent's
 * unbind has run.
 */
package me.eldelor.app.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class GuideItemFragment$$ViewBinder<T extends GuideItemFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sdv_image, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.sdv_image, "field 'simpleDraweeView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.simpleDraweeView = null;
  }
}
