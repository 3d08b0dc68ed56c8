/*
 * Connects a CreateShareFragment to the views of its inflated layout and clears those references
 * again. bind runs the base fragment's binding first, then finds each required view by id in
 * source, casts it and stores it in the matching target field. Five ids get a debounced click
 * listener that hands the clicked view to target.OnClick, which then switches on the view's id.
 * unbind runs the base unbinding and then nulls the six stored fields. The listeners stay on the
 * views themselves.
 */
package me.eldelor.app.ui.view.footprint;

import android.view.View;

import butterknife.ButterKnife;

import me.eldelor.app.R;

public class CreateShareFragment$$ViewBinder<T extends me.eldelor.app.ui.view.footprint.CreateShareFragment> extends me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fragment's views are bound first, so anything the superclass binds is ready before
    // this fragment's own fields are set.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'photosRecyclerView'");
    target.photosRecyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'photosRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    // toolbar_save is both a stored field and a click source, so one lookup serves both, and the
    // description names both uses if the view is missing.
    view = finder.findRequiredView(source, R.id.toolbar_save, "field 'toolbarSave' and method 'OnClick'");
    target.toolbarSave = finder.castView(view, R.id.toolbar_save, "field 'toolbarSave'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on save does not start
    // two publish requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on because OnClick works out which control was pressed from
          // its id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_at_emotion, "field 'layoutAtEmotion'");
    target.layoutAtEmotion = finder.castView(view, R.id.layout_at_emotion, "field 'layoutAtEmotion'");
    view = finder.findRequiredView(source, R.id.layout_create_share, "field 'layoutCreateShare'");
    target.layoutCreateShare = finder.castView(view, R.id.layout_create_share, "field 'layoutCreateShare'");
    // layout_topic, toolbar_back, iv_at and iv_emotion are looked up only to attach listeners and
    // are not stored on the target.
    view = finder.findRequiredView(source, R.id.layout_topic, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_at, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_emotion, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Dropping these references stops the fragment from holding on to a view hierarchy that has
    // already been torn down.
    target.photosRecyclerView = null;
    target.etContent = null;
    target.tvTopic = null;
    target.toolbarSave = null;
    target.layoutAtEmotion = null;
    target.layoutCreateShare = null;
  }
}
