/*
 * Wires the views of DynamicDetailsFragment after its layout is inflated. bind first lets the base
 * binder fill the inherited fields. It then looks up each view by id, casts it to the declared
 * field type and stores it on the target. For the seven clickable ids it attaches a debouncing
 * listener that forwards to target.onclick. unbind lets the base binder clear its fields, then
 * nulls only the fields that bind assigned.
 */
package me.eldelor.app.ui.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

/**
 * The type parameter lets bind and unbind write the fragment's package-private fields directly,
 * without a cast at each call site.
 */
public class DynamicDetailsFragment$$ViewBinder<T extends DynamicDetailsFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the description
    // string names the field or method in that error, so a layout edit that drops an id fails at
    // bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.layout_dynamic, "field 'layoutDynamic'");
    target.layoutDynamic = finder.castView(view, R.id.layout_dynamic, "field 'layoutDynamic'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.background, "field 'mBackground'");
    // No castView call is needed here because the field is declared as a plain View.
    target.mBackground = view;
    // This id backs both a field and a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onclick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap reaches onclick once; every listener here calls the same
    // onclick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onclick'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_thumb, "field 'tvThumb' and method 'onclick'");
    target.tvThumb = finder.castView(view, R.id.tv_thumb, "field 'tvThumb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onclick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_function_select, "field 'layoutFunctionSelect'");
    target.layoutFunctionSelect = finder.castView(view, R.id.layout_function_select, "field 'layoutFunctionSelect'");
    // Click-only views are looked up but never stored, so unbind has nothing to clear for
    // toolbar_back, iv_at and iv_emotion.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_at, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_emotion, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then every field assigned in bind is nulled so the
    // fragment lets go of its views; the click listeners stay on the views themselves.
    super.unbind(target);
    target.layoutDynamic = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.etContent = null;
    target.mBackground = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvThumb = null;
    target.tvSend = null;
    target.layoutComment = null;
    target.layoutFunctionSelect = null;
  }
}
