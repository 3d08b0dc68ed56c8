/*
 * Binds one invite-review task row: the adviser's nickname and avatar, the first picture and text
 * of the attached review, and a status line and buttons chosen by the task's state code. Every
 * bind first resets the row to a base layout, with only the first button showing as a detail link,
 * and clears the photo and comment text. That way a recycled row never keeps a previous task's
 * content, and the state switch then opens the extra controls. Taps on the avatar, name,
 * description area and all three buttons are registered as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class InviteDianpingQuickAdapter extends MyBaseQuickAdapter<DianpingTask, BaseViewHolder> {

  public InviteDianpingQuickAdapter(List data) {
    super(R.layout.list_item_dingping, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, DianpingTask dianping) {
    // The adviser is dereferenced without a check here and again for the avatar, so every task
    // must carry one.
    helper.setText(R.id.tv_publisher_name, dianping.getAdviser().getNickName())
        .setTextColor(R.id.tv_countdown, Color.rgb(255, 95, 188))
        .setVisible(R.id.layout_pwd, false)
        .setVisible(R.id.btn_right_first, true)
        .setVisible(R.id.btn_right_second, false)
        .setVisible(R.id.btn_right_third, false)
        .setText(R.id.btn_right_first, R.string.invite_dianing_look_over_detail)
        .setVisible(R.id.tv_price, false)
        .setVisible(R.id.btn_right_second, false)
        .setVisible(R.id.btn_right_third, false)
        .setVisible(R.id.btn_leave_word, false)
        .addOnClickListener(R.id.sdv_avatar)
        .addOnClickListener(R.id.tv_publisher_name)
        .addOnClickListener(R.id.layout_desc)
        .addOnClickListener(R.id.btn_right_first)
        .addOnClickListener(R.id.btn_right_second)
        .addOnClickListener(R.id.btn_right_third);
    if (!TextUtils.isEmpty(dianping.getAdviser().getAvatar())) {
      SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
      sdvAvatar.setImageURI(Uri.parse(dianping.getAdviser().getAvatar()));
    }
    // The review and its picture list may be absent; fitpic is then null, and the photo stays
    // cleared by the next line.
    List<FittingPicture> fitpic = dianping.getDianping() != null ? dianping.getDianping().getPictures() : null;
    ((SimpleDraweeView) helper.getView(R.id.sdv_photo)).setImageURI((Uri) null);
    // Only the first picture is shown; an empty list, a null first entry or a blank URL leaves the
    // photo blank from the reset above.
    if (fitpic != null && fitpic.size() > 0 && fitpic.get(0) != null) {
      if (!TextUtils.isEmpty(fitpic.get(0).getImgUrl())) {
        SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
        sdvPhoto.setImageURI(Uri.parse(dianping.getDianping().getPictures().get(0).getImgUrl()));
      }
    }
    // Cleared first so that a row whose review has no text does not show the text of the task
    // bound before it.
    helper.setText(R.id.tv_publish_comment, "");
    if (dianping.getDianping() != null) {
      if (!TextUtils.isEmpty(dianping.getDianping().getContent())) {
        helper.setText(R.id.tv_publish_comment,dianping.getDianping().getContent());
      }
    }
    // The state must be non-null, since switching on a null String throws NullPointerException; a
    // code matching no case leaves the countdown text as the view already had it.
    switch (dianping.getState()) {
      case "ST00":
        // ST00 is the only state that reopens the password layout and the second and third
        // buttons, labelled with the pay and cancel strings; the other states change only the
        // status text.
        helper.setVisible(R.id.layout_pwd, true)
            .setVisible(R.id.btn_right_second, true)
            .setVisible(R.id.btn_right_third, true)
            .setText(R.id.tv_countdown, R.string.invite_dianping_no_pay)
            .setText(R.id.btn_right_second, R.string.invite_dianing_to_pay)
            .setText(R.id.btn_right_third, R.string.invite_dianing_cancel);
        break;
      case "ST01":
        helper.setText(R.id.tv_countdown, R.string.invite_dianping_wait_accept);
        break;
      case "ST05":
        helper.setText(R.id.tv_countdown, R.string.invite_dianping_wait_deal);
        break;
      case "ST10":
        helper.setText(R.id.tv_countdown, R.string.invite_dianping_task_ok);
        break;
      case "ST20":
        helper.setText(R.id.tv_countdown, R.string.invite_dianping_task_close);
        break;
      case "ST30":
        helper.setText(R.id.tv_countdown, R.string.invite_dianping_task_expire);
        break;
    }
  }
}
