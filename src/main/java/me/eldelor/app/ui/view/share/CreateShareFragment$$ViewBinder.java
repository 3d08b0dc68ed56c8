/*
 * Wires a CreateShareFragment's views and click handling from a layout source. bind looks up each
 * required view by id, casts it into the matching target field, and attaches debounced click
 * listeners to three ids that all call the target's single OnClick method. unbind clears the five
 * view fields after the parent binder's cleanup but leaves the listeners on the views. bind must
 * run before the fragment reads any of these fields.
 */
package me.eldelor.app.ui.view.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class CreateShareFragment$$ViewBinder<T extends CreateShareFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fragment's binder runs first, so any bindings it declares are in place before
    // these.
    super.bind(finder, target, source);

    View view;
    // The description string names the field in the error that is raised when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'photosRecyclerView'");
    target.photosRecyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'photosRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_fitting_album_back, "field 'ivFittingAlbumBack'");
    target.ivFittingAlbumBack = finder.castView(view, R.id.iv_fitting_album_back, "field 'ivFittingAlbumBack'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    view = finder.findRequiredView(source, R.id.layout_topic, "method 'OnClick'");
    // Debouncing ignores further clicks until the main thread runs again, so a fast double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_publish, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields stops the fragment from holding views from a destroyed hierarchy.
    target.photosRecyclerView = null;
    target.toolbarTitle = null;
    target.etContent = null;
    target.ivFittingAlbumBack = null;
    target.tvTopic = null;
  }
}
