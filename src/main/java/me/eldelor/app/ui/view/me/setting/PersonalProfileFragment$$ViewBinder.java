/*
 * Binds PersonalProfileFragment's views with ButterKnife. bind finds the avatar image and the
 * nickname and signature text views and stores them in the fragment. It then routes taps on the
 * avatar row, nickname row, signature row and toolbar back button to the single onViewClicked
 * method. unbind nulls the three stored views.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;

public class PersonalProfileFragment$$ViewBinder<T extends me.eldelor.app.ui.view.me.setting.PersonalProfileFragment> extends me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that names the given description when the id is absent,
    // so each id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'");
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.layout_head_portrait, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed on unchanged because onViewClicked switches on its id to pick
        // the action; all four listeners share this route.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_nickname, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_signature, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.sdvAvatar = null;
    target.tvNickName = null;
    target.tvSignature = null;
  }
}
