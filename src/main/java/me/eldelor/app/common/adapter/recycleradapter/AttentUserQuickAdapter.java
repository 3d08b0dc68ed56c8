/*
 * Binds followed users into rows with nickname, follower count, avatar and an unfollow button.
 * Taps on the avatar and the button go to the adapter's child-click listener. The button's
 * background stroke is redrawn on each bind with a width scaled by AutoLayout.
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

/**
 *  关注用户
 */

public class AttentUserQuickAdapter extends MyBaseQuickAdapter<User, BaseViewHolder> {
    public AttentUserQuickAdapter(List data) {
        super(R.layout.list_item_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User user) {

        // Prefixing "" forces the CharSequence overload of setText, so the follower count is shown
        // as text and never taken as a string resource id.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(user.getNickName()) ? "" :  user.getNickName())
                .setText(R.id.tv_fans_num,"" +  CheckNullUtils.isEmpty(user.getFollowersQty()))
                .setText(R.id.btn_attention,R.string.superman_cancel_attent_success)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.btn_attention);

        if (!TextUtils.isEmpty(user.getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(user.getAvatar()));
        }

        Button btnAttention = (Button)helper.getView(R.id.btn_attention);
        // The cast needs the button's background to be a GradientDrawable; any other background
        // throws ClassCastException here.
        GradientDrawable tvAttentionBackground = (GradientDrawable) btnAttention.getBackground();
        // A stroke of 1 design pixel is scaled to the screen width by AutoUtils, in the gray_66
        // colour.
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(1),mContext.getResources().getColor(R.color.gray_66));

    }
}
