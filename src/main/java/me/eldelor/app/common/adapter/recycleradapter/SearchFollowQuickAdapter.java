/*
 * Binds a user row in an invite search list: the nickname, the follower count through a format
 * string, the avatar, and a select mark that follows item.isSelect(). Taps on the invite layout
 * are registered as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class SearchFollowQuickAdapter extends MyBaseQuickAdapter<User, BaseViewHolder> {

    public SearchFollowQuickAdapter(List data) {
        super(R.layout.list_item_search_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_fans_number, mContext.getString(R.string.invite_adviser_fans_num, CheckNullUtils.isEmpty(item.getFollowersQty())))
                .addOnClickListener(R.id.layout_invite);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getAvatar()));
        }
        ImageView ivSelected = helper.getView(R.id.iv_select);
        // Both icons are set explicitly so a recycled row always reflects the current item's
        // selection flag.
        if (item.isSelect()) {
            ivSelected.setImageResource(R.mipmap.ic_rose_button_select);
        } else {
            ivSelected.setImageResource(R.mipmap.ic_rose_button_default);
        }
    }
}
