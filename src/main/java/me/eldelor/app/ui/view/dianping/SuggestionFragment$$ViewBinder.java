/*
 * Binds the suggestion fragment's recyclerView to its required id once the superclass has done its
 * own binding, failing if that id is missing. unbind clears the field after the superclass unbind.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class SuggestionFragment$$ViewBinder<T extends SuggestionFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Clearing the field stops the fragment from holding the recycler after unbinding.
    target.recyclerView = null;
  }
}
