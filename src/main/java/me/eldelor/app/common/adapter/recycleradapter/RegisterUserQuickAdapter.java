/*
 * Binds a user row with nickname, follower count and avatar, registers taps on the follow button
 * and avatar, and gives the follow button a thin gray outline. The outline width goes through
 * AutoUtils scaling rather than being a fixed pixel value.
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

public class RegisterUserQuickAdapter extends MyBaseQuickAdapter<User,BaseViewHolder>{

    public RegisterUserQuickAdapter(List data) {
        super(R.layout.list_item_user,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_name,item.getNickName())
                .setText(R.id.tv_fans_num,""+CheckNullUtils.isEmpty(item.getFollowersQty()))
                .addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.sdv_avatar)
        ;
        if(!TextUtils.isEmpty(item.getAvatar())){
            SimpleDraweeView sdvAvatar=helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getAvatar()));
        }

        //按钮的背景
        {
            Button btn_attention = helper.getView(R.id.btn_attention);
            // The button's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable bg = (GradientDrawable) btn_attention.getBackground();
                bg.setStroke(AutoUtils.getPercentWidthSize(1), mContext.getResources().getColor(R.color.gray_66));
        }
    }
}
