/*
 * Binds the fragment's photo grid RecyclerView from the layout into mRecyclerView after the base
 * binder's own bindings, and sets the field back to null on unbind.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingWriteOpinionFragment$$ViewBinder<T extends DianpingWriteOpinionFragment> extends BaseSupportFragment$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.photos_recycler_view, "field 'mRecyclerView'");
    // findRequiredView fails with the quoted field name if the id is missing from the layout, and
    // castView then checks that the found view is a RecyclerView.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.photos_recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
