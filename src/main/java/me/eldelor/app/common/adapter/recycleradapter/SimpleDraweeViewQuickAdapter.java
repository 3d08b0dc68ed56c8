/*
 * Shows a list of pictures as thumbnails, loading each item's thumbnail URL into the row's image
 * view.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class SimpleDraweeViewQuickAdapter extends MyBaseQuickAdapter<FittingPicture,BaseViewHolder> {


    public SimpleDraweeViewQuickAdapter(List data) {
        super(R.layout.list_item_drawee_medium,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingPicture item) {
        // A blank thumbnail URL loads nothing, leaving whatever image the recycled view held.
        if(!TextUtils.isEmpty(item.getThumbnailUrl())){
             SimpleDraweeView sdvAvatar=helper.getView(R.id.sdv_image);
             sdvAvatar.setImageURI(Uri.parse(item.getThumbnailUrl()));
        }
    }
}
