/*
 * Binds each DianpingTask to one list_item_dingping row: the publisher's name and avatar, a
 * countdown built from the handle-expiry time, the comment text, the reward amount and the first
 * picture. The rows also show the email layout, the second right button and the leave-word button,
 * and they register the avatar, name, description and buttons for child-click callbacks. Binding
 * needs a non-null publisher and dianping and at least one picture.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.DateUtil;

// 等待处理
public class WaittingDealQuickAdapter extends MyBaseQuickAdapter<DianpingTask, BaseViewHolder> {

    public WaittingDealQuickAdapter(List<DianpingTask> data) {
        super(R.layout.list_item_dingping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DianpingTask dianping) {

        // The countdown keeps characters 9 through 13 (five characters) of the formatted expiry
        // time, so formatDateTime must return at least 14 characters. The reward string takes the
        // price as a format argument.
        helper.setText(R.id.tv_publisher_name, dianping.getPublisher().getNickName())
                .setText(R.id.tv_countdown, mContext.getString(R.string.waitting_deal_countdown) + DateUtil.formatDateTime(dianping
                        .getHandleExpireTime()).substring(9, 14))
                .setText(R.id.tv_publish_comment, dianping.getDianping().getContent())
                .setText(R.id.tv_reward, mContext.getString(R.string.waitting_deal_reward_amount, dianping.getPrice()))
                .setVisible(R.id.layout_email, true).setVisible(R.id.btn_right_second, true)
                .setVisible(R.id.btn_leave_word, true).addOnClickListener(R.id.sdv_avatar).addOnClickListener(R.id.tv_publisher_name)
                .addOnClickListener(R.id.layout_desc).addOnClickListener(R.id.btn_right_first).addOnClickListener(R.id.btn_right_second)
                .addOnClickListener(R.id.btn_leave_word);

        // The else branch clears the image with a null Uri, so a reused row does not keep the
        // previous task's avatar.
        if (!TextUtils.isEmpty(dianping.getPublisher().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(dianping.getPublisher().getAvatar()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_avatar)).setImageURI((Uri) null);
        }

        // Only the first picture is shown; get(0) needs a non-empty list, and each element is cast
        // to FittingPicture.
        if (!TextUtils.isEmpty(((FittingPicture) dianping.getDianping().getPictures().get(0)).getImgUrl())) {
            SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            sdvPhoto.setImageURI(Uri.parse(((FittingPicture) dianping.getDianping().getPictures().get(0)).getImgUrl()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_photo)).setImageURI((Uri) null);
        }
    }
}
