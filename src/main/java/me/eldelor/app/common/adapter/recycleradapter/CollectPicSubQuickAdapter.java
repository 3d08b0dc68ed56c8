/*
 * Fills each cell of the nested collected-picture grid with a FittingPicture's thumbnail and
 * registers the image for child clicks. The parent adapter's touch listener turns those clicks
 * into a preview.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

/**
 * 类描述: 收试衣间图片
 */

public class CollectPicSubQuickAdapter extends MyBaseQuickAdapter<FittingPicture, BaseViewHolder> {

    public CollectPicSubQuickAdapter(List data) {
        super(R.layout.common_avatar_fittingpic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingPicture fittingPicture) {
        helper.addOnClickListener(R.id.sdv_avatar);
        SimpleDraweeView draweeView = helper.getView(R.id.sdv_avatar);
        // The thumbnail URL string goes straight into the String overload of setImageURI.
        draweeView.setImageURI(fittingPicture.getThumbnailUrl());
    }
}
