/*
 * Connects the fragment's layout views and click handlers to DianpingResultDetailModelFragment,
 * and clears those links again on unbind. bind lets the parent binder attach its own views first.
 * It then looks up each required view by id in the source, casts it into the matching field, and
 * for six ids attaches a debouncing listener that forwards the click to the fragment's single
 * onClick. unbind is meant to follow bind: it calls the parent's unbind and nulls every field that
 * bind assigned, so the fragment keeps no view references once its layout is gone.
 */
package me.eldelor.app.ui.view.dianping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingResultDetailModelFragment$$ViewBinder<T extends DianpingResultDetailModelFragment> extends BaseSupportFragment$$ViewBinder<T> {
  /**
   * Runs once the fragment's layout exists. Every lookup here is required, so the layout must
   * contain all nineteen field ids plus iv_spread.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder goes first so that base-class views are in place before this class's
    // fields are filled.
    super.bind(finder, target, source);

    View view;
    // The quoted description names the field (and the method, where there is one) that needs the
    // view, so a failed lookup or cast can report which binding caused it.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_share_send, "field 'btnShareSend' and method 'onClick'");
    target.btnShareSend = finder.castView(view, R.id.btn_share_send, "field 'btnShareSend'");
    // All six click listeners forward to the same target.onClick, which tells the sources apart by
    // view id. The debouncing wrapper lets a rapid second tap be ignored rather than firing
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_already_share, "field 'tvAlreadyShare'");
    target.tvAlreadyShare = finder.castView(view, R.id.tv_already_share, "field 'tvAlreadyShare'");
    view = finder.findRequiredView(source, R.id.layout_comment_share, "field 'layoutCommentShare'");
    target.layoutCommentShare = finder.castView(view, R.id.layout_comment_share, "field 'layoutCommentShare'");
    view = finder.findRequiredView(source, R.id.btn_give_comment, "field 'btnGiveComment' and method 'onClick'");
    target.btnGiveComment = finder.castView(view, R.id.btn_give_comment, "field 'btnGiveComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_already_comment, "field 'tvAlreadyComment'");
    target.tvAlreadyComment = finder.castView(view, R.id.tv_already_comment, "field 'tvAlreadyComment'");
    view = finder.findRequiredView(source, R.id.layout_already_comment_share, "field 'layoutAlreadyCommentShare'");
    target.layoutAlreadyCommentShare = finder.castView(view, R.id.layout_already_comment_share, "field 'layoutAlreadyCommentShare'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This view is bound to a field but gets no click listener; only iv_collection reacts to taps
    // for collecting.
    view = finder.findRequiredView(source, R.id.iv_cancle_collection, "field 'ivCancleCollection'");
    target.ivCancleCollection = finder.castView(view, R.id.iv_cancle_collection, "field 'ivCancleCollection'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.iv_thumb_up_default, "field 'ivThumbUpDefault'");
    target.ivThumbUpDefault = finder.castView(view, R.id.iv_thumb_up_default, "field 'ivThumbUpDefault'");
    view = finder.findRequiredView(source, R.id.iv_thumb_up_selected, "field 'ivThumbUpSelected' and method 'onClick'");
    target.ivThumbUpSelected = finder.castView(view, R.id.iv_thumb_up_selected, "field 'ivThumbUpSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumb_down_default, "field 'ivThumbDownDefault'");
    target.ivThumbDownDefault = finder.castView(view, R.id.iv_thumb_down_default, "field 'ivThumbDownDefault'");
    view = finder.findRequiredView(source, R.id.iv_thumb_down_selected, "field 'ivThumbDownSelected' and method 'onClick'");
    target.ivThumbDownSelected = finder.castView(view, R.id.iv_thumb_down_selected, "field 'ivThumbDownSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shard, "field 'layoutShard'");
    target.layoutShard = finder.castView(view, R.id.layout_shard, "field 'layoutShard'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_spread, "field 'tvSpread'");
    target.tvSpread = finder.castView(view, R.id.tv_spread, "field 'tvSpread'");
    // iv_spread is bound only for its click, so the fragment holds no field for it.
    view = finder.findRequiredView(source, R.id.iv_spread, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind, so the fragment does not keep views after its layout is
   * destroyed. It must not be followed by field access until bind runs again.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.viewpagerTab = null;
    target.viewPager = null;
    target.btnShareSend = null;
    target.tvAlreadyShare = null;
    target.layoutCommentShare = null;
    target.btnGiveComment = null;
    target.tvAlreadyComment = null;
    target.layoutAlreadyCommentShare = null;
    target.layoutComment = null;
    target.ivCollection = null;
    target.ivCancleCollection = null;
    target.tvCollection = null;
    target.ivThumbUpDefault = null;
    target.ivThumbUpSelected = null;
    target.ivThumbDownDefault = null;
    target.ivThumbDownSelected = null;
    target.layoutShard = null;
    target.toolbarTitle = null;
    target.tvSpread = null;
  }
}
