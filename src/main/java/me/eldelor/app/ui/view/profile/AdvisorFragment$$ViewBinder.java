/*
 * Wires the advisor profile layout to AdvisorFragment: bind looks up each view by id, casts it
 * into the matching fragment field and attaches click listeners, and unbind clears those fields
 * again. Views of the base class are bound and cleared first through the superclass. Every click
 * listener forwards to the single onViewClicked method, which tells the sources apart by view id,
 * so bind must run on an inflated layout before any field or click is used.
 */
package me.eldelor.app.ui.view.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class AdvisorFragment$$ViewBinder<T extends AdvisorFragment> extends BaseSupportFragment$$ViewBinder<T> {
  /**
   * The finder resolves ids against source, the root the views live under; findRequiredView throws
   * if an id is missing, and the quoted text names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared in BaseSupportFragment before this class's own fields, so the base
    // part is ready first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sdv_background, "field 'sdvBackground'");
    target.sdvBackground = finder.castView(view, R.id.sdv_background, "field 'sdvBackground'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
    view = finder.findRequiredView(source, R.id.tv_attention_num, "field 'tvAttentionNum'");
    target.tvAttentionNum = finder.castView(view, R.id.tv_attention_num, "field 'tvAttentionNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desp, "field 'tvDesp'");
    target.tvDesp = finder.castView(view, R.id.tv_desp, "field 'tvDesp'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar' and method 'onViewClicked'");
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.slidingTabs, "field 'viewPagerTabs'");
    target.viewPagerTabs = finder.castView(view, R.id.slidingTabs, "field 'viewPagerTabs'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // These four views get no field; they are looked up only to attach a listener, yet each must
    // still exist in the layout or bind throws.
    view = finder.findRequiredView(source, R.id.imagefilter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_attention, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the fragment no longer holds its views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.sdvBackground = null;
    target.tvTitle = null;
    target.tvFansNum = null;
    target.tvAttentionNum = null;
    target.tvName = null;
    target.tvDesp = null;
    target.tvAttention = null;
    target.tvChat = null;
    target.sdvAvatar = null;
    target.viewPager = null;
    target.viewPagerTabs = null;
    target.appbar = null;
  }
}
