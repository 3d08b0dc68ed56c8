/*
 * Binds DianpingSuggestionFragment's RecyclerView from photos_recycler_view with ButterKnife after
 * the base binder has run, and clears that field in unbind; findRequiredView throws if the id is
 * missing from the layout.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingSuggestionFragment$$ViewBinder<T extends DianpingSuggestionFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
