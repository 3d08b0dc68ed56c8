/*
 * Binds a user to a list_item_user row with nickname, follower count and a follow button, and
 * registers the button, avatar and name for child clicks. The button's caption, outline color and
 * text color all follow CheckNullUtils.isEmpty(getIsTwoFollow()).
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

public class FansQuickAdapter extends MyBaseQuickAdapter<User, BaseViewHolder> {

    public FansQuickAdapter(List data) {
        super(R.layout.list_item_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User user) {
        helper.setText(R.id.tv_name, user.getNickName())
                .setText(R.id.tv_fans_num, CheckNullUtils.isEmpty(user.getFollowersQty()) + "")
                .setText(R.id.btn_attention,
                        CheckNullUtils.isEmpty(user.getIsTwoFollow()) ? R.string.user_already_attention : R.string.user_attention)
                .addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_name);
        // The avatar is set only when a URL is present.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(user.getAvatar()));
        }
        Button btnAttention = helper.getView(R.id.btn_attention);
        // mutate gives this button its own copy of the background, so changing its stroke leaves
        // other views that share the drawable untouched.
        GradientDrawable tvAttentionBackground = (GradientDrawable) btnAttention.getBackground().mutate();
        // When isTwoFollow checks true, the stroke and the text are both gray_66 with the
        // already-followed caption; otherwise both are roseo with the follow caption.
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(1),
                mContext.getResources().getColor(CheckNullUtils.isEmpty(user.getIsTwoFollow()) ? R.color.gray_66 : R.color.roseo));
        btnAttention.setTextColor(mContext.getResources().getColor(
                !(CheckNullUtils.isEmpty(user.getIsTwoFollow())) ? R.color.roseo : R.color.gray_66));
    }
}
