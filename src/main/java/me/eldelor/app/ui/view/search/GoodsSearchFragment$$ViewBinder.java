/*
 * Connects the views of the goods search layout to the fields of GoodsSearchFragment and routes
 * their clicks to its handlers. bind runs the base binder first, then looks up each view by id and
 * casts it to the field's type. It also attaches debounced listeners that call onClick or retry.
 * unbind clears the seven view fields that bind set. bind must have run before the fragment reads
 * any of these fields.
 */
package me.eldelor.app.ui.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class GoodsSearchFragment$$ViewBinder<T extends me.eldelor.app.ui.view.search.GoodsSearchFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on the base fragment are set before this
    // class fills its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting this description when the layout lacks the id,
    // so every view bound here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = (TextView) finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    // btn_complete is both stored in a field and clickable, so the same looked-up view receives a
    // field assignment and a listener.
    view = (View) finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = (Button) finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on complete does not post
    // the selection twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (EditText) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.multistateview, "field 'mMultistateview'");
    target.mMultistateview = (MultiStateView) finder.castView(view, R.id.multistateview, "field 'mMultistateview'");
    view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");

    // toolbar_back has no field; like toolbar_search and toolbar_delete, it only forwards clicks
    // to onClick, which switches on the view id.
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.toolbar_search, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.toolbar_delete, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // retry goes to the no-argument retry method instead of onClick, so the clicked view is
    // discarded.
    view = (View) finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.retry();
          }
        });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clears exactly the fields set in bind; the click listeners are not removed here.
    target.mRecyclerView = null;
    target.tvSelected = null;
    target.btnComplete = null;
    target.toolbarTitle = null;
    target.mMultistateview = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

  }
}
