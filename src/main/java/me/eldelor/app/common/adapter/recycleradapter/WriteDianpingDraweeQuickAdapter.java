/*
 * Shows one picture per FittingPicture in a row layout, loading each item's image URL into the
 * drawee view.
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

/**
 * Project：Eldelor
 * Description：写点评任务时候的头像适配器
 */
public class WriteDianpingDraweeQuickAdapter extends MyBaseQuickAdapter<FittingPicture, BaseViewHolder> {

    public WriteDianpingDraweeQuickAdapter(List<FittingPicture> data) {
        super(R.layout.list_item_draweeview_230, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingPicture item) {
        // Items with an empty URL skip the image call entirely, and the view keeps whatever it
        // already held.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getImgUrl()));
        }
    }
}
