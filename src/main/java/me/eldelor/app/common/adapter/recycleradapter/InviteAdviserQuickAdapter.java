/*
 * Binds an adviser to an invite row with name, follower count, avatar and a selection icon, and
 * reports taps on layout_invite as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Adviser;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class InviteAdviserQuickAdapter extends MyBaseQuickAdapter<Adviser, BaseViewHolder> {


    public InviteAdviserQuickAdapter(List data) {
        super(R.layout.list_item_invite_fitting_advisor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Adviser adviser) {

        helper.setText(R.id.tv_name, adviser.getNickName())
                .setText(R.id.tv_fans_number, mContext.getString(R.string.invite_adviser_fans_num,CheckNullUtils.isEmpty(adviser.getFollowersQty())))
                .addOnClickListener(R.id.layout_invite);
        // The avatar is loaded only when a URL is present.
        if (!TextUtils.isEmpty(adviser.getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(adviser.getAvatar()));
        }
        ImageView ivSelected=helper.getView(R.id.iv_select);
        // The icon mirrors adviser.isSelected on each bind, so changing the flag and rebinding the
        // row updates it.
        if(adviser.isSelected()){
            ivSelected.setImageResource(R.mipmap.ic_rose_button_select);
        }else{
            ivSelected.setImageResource(R.mipmap.ic_rose_button_default);
        }
    }
}
