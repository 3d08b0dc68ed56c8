/*
 * Binds PublishDetailFragment's text view and its two RecyclerViews, the photo grid and the
 * adviser list, after the base fragment binder; unbind clears the same three fields after the base
 * unbind. No click listener is set here, because taps are handled by item touch listeners the
 * fragment adds itself.
 */
package me.eldelor.app.ui.view.dianping;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class PublishDetailFragment$$ViewBinder<T extends PublishDetailFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup throws if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'photosRecyclerView'");
    target.photosRecyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'photosRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvContent = null;
    target.photosRecyclerView = null;
    target.recyclerView = null;
  }
}
