/*
 * Binds each DianpingTask to one list row, filling the publisher name, countdown, reward text and
 * comment body, then the publisher avatar and the first attached picture. Six child views get
 * click listeners so the host can tell which part of a row was tapped. Rows are recycled, so both
 * images are set to null when there is nothing to show.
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
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;

public class WaitDealQuickAdapter extends MyBaseQuickAdapter<DianpingTask, BaseViewHolder> {

    public WaitDealQuickAdapter(List<DianpingTask> data) {
        super(R.layout.list_item_dingping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DianpingTask dingping) {
        // The chain calls getPublisher() and getDianping() with no null check, so every task must
        // carry both. The expire time goes through CheckNullUtils.isEmpty before
        // DateFormatUtil.formatTime.
        helper.setText(R.id.tv_publisher_name, dingping.getPublisher().getNickName())
                .setText(R.id.tv_countdown, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(dingping.getHandleExpireTime())))
                .setText(R.id.tv_reward, mContext.getString(R.string.waitting_deal_reward_amount, dingping.getPrice()))
                .setText(R.id.tv_publish_comment,dingping.getDianping().getContent())
                .setVisible(R.id.layout_reward, true)
                .setVisible(R.id.btn_right_second, true)
                .setVisible(R.id.btn_leave_word, true)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_publisher_name)
                .addOnClickListener(R.id.layout_desc)
                .addOnClickListener(R.id.btn_right_second)
                .addOnClickListener(R.id.btn_right_first)
                .addOnClickListener(R.id.btn_leave_word);
        // An avatar with no URL still gets setImageURI(null), so a reused row drops the previous
        // task's avatar.
        if (!TextUtils.isEmpty(dingping.getPublisher().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(dingping.getPublisher().getAvatar()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_avatar)).setImageURI((Uri) null);
        }
        // The checks run in this order and short-circuit: a null list, an empty list, a null first
        // element or an empty URL each fall through to clearing the photo. Only index 0 is ever
        // shown.
        if (dingping.getDianping().getPictures() != null && dingping.getDianping().getPictures().size() > 0 && dingping.getDianping().getPictures().get(0)!=null && !TextUtils.isEmpty(dingping.getDianping().getPictures().get(0).getImgUrl())) {
            SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            sdvPhoto.setImageURI(Uri.parse(dingping.getDianping().getPictures().get(0).getImgUrl()));
        } else {
            SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            sdvPhoto.setImageURI((Uri) null);
        }

    }
}
