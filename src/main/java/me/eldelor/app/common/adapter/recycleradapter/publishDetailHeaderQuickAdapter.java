/*
 * Fills a header row with a picture's image and makes that image clickable. The host adapter
 * receives clicks on it as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class publishDetailHeaderQuickAdapter extends MyBaseQuickAdapter<FittingPicture, BaseViewHolder> {
    Context context;

    public publishDetailHeaderQuickAdapter(Context context, List<FittingPicture> data) {
        super(R.layout.list_item_head_publish_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingPicture item) {
        // The view ID is spelled sdv_avator here, unlike sdv_avatar in the other adapters, and
        // must match the layout. An empty URL skips loading.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avator);
            sdvAvatar.setImageURI(Uri.parse(item.getImgUrl()));
        }
        // The click listener is registered on every bind, whether or not an image loaded.
        helper.addOnClickListener(R.id.sdv_avator);
    }

}
