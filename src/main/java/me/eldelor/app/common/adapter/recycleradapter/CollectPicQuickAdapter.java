/*
 * Binds collected fitting pictures into avatar cells: each cell loads the picture's thumbnail URL
 * into a SimpleDraweeView and reports taps on the image through the adapter's child-click
 * listener.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

/**
 * 收藏图片
 */

public class CollectPicQuickAdapter extends MyBaseQuickAdapter<FittingPicture, BaseViewHolder> {

    public CollectPicQuickAdapter(List data) {
        super(R.layout.common_avatar_fittingpic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingPicture fittingPicture) {
        helper.addOnClickListener(R.id.sdv_avatar);
        SimpleDraweeView draweeView =  helper.getView(R.id.sdv_avatar);
        // The String overload parses the URL itself, unlike the other adapters, which parse with
        // Uri.parse first.
        draweeView.setImageURI(fittingPicture.getThumbnailUrl());
    }
}
