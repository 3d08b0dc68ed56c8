/*
 * Binds the search-follow layout's views into SearchFollowFragment's fields and forwards its
 * clicks. bind calls the base binder first, then looks up and casts each required view by id.
 * tv_cancel is both stored and wired to onClick, and retry is wired to retry. unbind nulls the
 * five fields set here.
 */
package me.eldelor.app.ui.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class SearchFollowFragment$$ViewBinder<T extends me.eldelor.app.ui.view.search.SearchFollowFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id raises an error that quotes the field description, so the layout must contain
    // all five views plus retry.
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The listener calls the no-argument onClick, so the view passed to doClick is not used.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick();
          }
        });
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.multistateview, "field 'mMultistateview'");
    target.mMultistateview = (MultiStateView) finder.castView(view, R.id.multistateview, "field 'mMultistateview'");
    view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");

    // retry has no field and only gets a listener, so unbind has nothing to clear for it.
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

    target.etSearch = null;
    target.tvCancel = null;
    target.mRecyclerView = null;
    target.mMultistateview = null;
    target.ivEmpty = null;

  }
}
