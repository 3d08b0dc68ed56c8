/*
 * Binds a followable user row: nickname, follower count, avatar, and a follow button whose label,
 * outline colour and text colour all depend on item.getIsFriend(). Taps on the button, avatar and
 * name are registered as child clicks. Flipping the button therefore needs the item changed and
 * the row rebound.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class UserQuickAdapter extends MyBaseQuickAdapter<User, BaseViewHolder> {

    public UserQuickAdapter(List data) {
        super(R.layout.list_item_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_fans_num, "" + CheckNullUtils.isEmpty(item.getFollowersQty()))
                .setText(R.id.btn_attention, CheckNullUtils.isEmpty(item.getIsFriend()) ? R.string.user_already_attention : R.string.user_attention)
                .addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_name)
        ;
        if (!TextUtils.isEmpty(item.getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getAvatar()));
        }
        //按钮的背景
        {
            Button btn_attention = helper.getView(R.id.btn_attention);
            // mutate() gives this button its own drawable state; without it, setting the stroke
            // would also change other views sharing the same background state, so rows could show
            // each other's colours.
            GradientDrawable bg = (GradientDrawable) btn_attention.getBackground().mutate();
            bg.setStroke(AutoUtils.getPercentWidthSize(1), mContext.getResources().getColor(CheckNullUtils.isEmpty(item.getIsFriend()) ? R.color.gray_66 : R.color.roseo));
            // The text colour uses the inverted test, which lands on the same pairing as the
            // stroke: gray with the first label and roseo with the second.
            btn_attention.setTextColor(mContext.getResources().getColor(!CheckNullUtils.isEmpty(item.getIsFriend()) ? R.color.roseo: R.color.gray_66));
        }
    }
}
