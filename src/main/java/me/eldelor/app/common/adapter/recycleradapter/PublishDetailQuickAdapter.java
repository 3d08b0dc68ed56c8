/*
 * Binds a user row with the nickname and, when one is given, the avatar image; taps on either the
 * avatar or the name are registered as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class PublishDetailQuickAdapter  extends MyBaseQuickAdapter<User,BaseViewHolder>{
    Context context;
    public PublishDetailQuickAdapter(Context context,List data) {
        super(R.layout.list_item_publish_detail,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_name,item.getNickName())
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_name)
        ;
        // A blank avatar skips loading, so a recycled row keeps the image it last showed.
        if(!TextUtils.isEmpty(item.getAvatar())){
            SimpleDraweeView sdvAvatar=helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getAvatar()));
        }

    }
}
