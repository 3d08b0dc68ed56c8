/*
 * Fills the shared Dianping row for tasks in progress, showing the adviser's name and avatar, the
 * Dianping content and first picture, and a state-based status line in a fixed colour. The two
 * right buttons and the price, password and leave-word views are hidden at each bind. Here
 * tv_price is hidden, while tv_reward is left untouched.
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

public class DianpingOnQuickAdapter extends MyBaseQuickAdapter<DianpingTask, BaseViewHolder> {


    public DianpingOnQuickAdapter(List items) {
        super(R.layout.list_item_dingping, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, DianpingTask item) {

        // Child clicks on the avatar, name, description and btn_right_first reach the adapter's
        // child-click callback.
        helper.setText(R.id.tv_publisher_name, item.getAdviser().getNickName())
                .setText(R.id.tv_publish_comment, item.getDianping().getContent())
                .setTextColor(R.id.tv_countdown, Color.rgb(255, 95, 188))
                .setVisible(R.id.layout_pwd, false)
                .setVisible(R.id.btn_right_first, false)
                .setVisible(R.id.tv_price, false)
                .setVisible(R.id.btn_right_second, false)
                .setVisible(R.id.btn_leave_word, false)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_publisher_name)
                .addOnClickListener(R.id.layout_desc)
                .addOnClickListener(R.id.btn_right_first);

        if (!TextUtils.isEmpty(item.getAdviser().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getAdviser().getAvatar()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_avatar)).setImageURI((Uri) null);
        }

        // Only the first picture is used. A null list, an empty list, a null first entry or an
        // empty URL all clear the photo view.
        if (item.getDianping().getPictures() != null && item.getDianping().getPictures().size() > 0 &&
                item.getDianping().getPictures().get(0) != null &&
                !TextUtils.isEmpty(((FittingPicture) item.getDianping().getPictures().get(0)).getImgUrl())) {
            SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            sdvPhoto.setImageURI(Uri.parse(((FittingPicture) item.getDianping().getPictures().get(0)).getImgUrl()));
        } else {
            SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            sdvPhoto.setImageURI((Uri) null);
        }

        // For example, state ST05 sets tv_countdown to invite_dianping_wait_deal. A state such as
        // ST02 falls to the default branch and empties the text.
        switch (item.getState()) {
            case "ST01":
                helper.setText(R.id.tv_countdown, R.string.invite_dianping_wait_accept);
                break;
            case "ST05":
                helper.setText(R.id.tv_countdown, R.string.invite_dianping_wait_deal);
                break;
            default:
                helper.setText(R.id.tv_countdown, "");
                break;
        }
    }
}
