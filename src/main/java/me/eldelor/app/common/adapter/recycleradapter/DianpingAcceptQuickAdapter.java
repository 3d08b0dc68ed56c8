/*
 * Fills a shared Dianping row layout from a DianpingTask, seen from the publisher's side. It shows
 * the publisher's name and avatar, the Dianping content and first picture, and a reward line built
 * from the task price. Only the first action button is shown, relabelled as accept. The price,
 * second button and leave-word views are hidden, and the VIP badge follows the task's VIP flag.
 * Taps on the avatar, name, description and both buttons go to the adapter's child-click callback.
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

public class DianpingAcceptQuickAdapter extends MyBaseQuickAdapter<DianpingTask, BaseViewHolder> {
    public DianpingAcceptQuickAdapter(List items) {
        super(R.layout.list_item_dingping, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, DianpingTask item) {

        // Visibility is set on each toggled view at every bind, because the layout is shared with
        // the other Dianping adapters and rows are reused.
        helper.setText(R.id.tv_publisher_name, item.getPublisher().getNickName())
                .setText(R.id.tv_publish_comment, item.getDianping().getContent())
                .setVisible(R.id.layout_reward, true)
                .setText(R.id.tv_reward, mContext.getString(R.string.acccept_dianping_reward_amount, item.getPrice()))
                .setVisible(R.id.btn_right_first, true)
                .setText(R.id.btn_right_first, R.string.accept_dianping_accept)
                .setVisible(R.id.tv_price, false)
                .setVisible(R.id.btn_right_second, false)
                .setVisible(R.id.btn_leave_word, false)
                .setVisible(R.id.iv_vip, item.getVipTask())
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_publisher_name)
                .addOnClickListener(R.id.layout_desc)
                .addOnClickListener(R.id.btn_right_first)
                .addOnClickListener(R.id.btn_right_second);


        if (!TextUtils.isEmpty(item.getPublisher().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getPublisher().getAvatar()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_avatar)).setImageURI((Uri) null);
        }

        // The photo uses only the first picture. A null list, an empty list, a null first entry or
        // an empty URL each clears the view instead, so a reused row shows no stale image.
        if (item.getDianping().getPictures() != null && item.getDianping().getPictures().size() > 0 &&
                item.getDianping().getPictures().get(0) != null &&
                !TextUtils.isEmpty(((FittingPicture) item.getDianping().getPictures().get(0)).getImgUrl())) {
            SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            sdvPhoto.setImageURI(Uri.parse(((FittingPicture) item.getDianping().getPictures().get(0)).getImgUrl()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_photo)).setImageURI((Uri) null);
        }


    }
}
