/*
 * Binds each FittingStyle to a cell that shows its title and style image, and tints the image with
 * one of two color filters chosen by the style's mine flag. Taps on the image reach the host as
 * child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingStyle;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

/**
 * 类描述: 梦衣间 搜索衣服风格adapter
 */
public class ClothStyleQuickAdapter extends MyBaseQuickAdapter<FittingStyle, BaseViewHolder> {

    /**
     * Stored from the constructor; convert does not read it.
     */
    Context context;

    public ClothStyleQuickAdapter(Context context, List data) {
        super(R.layout.list_item_fitting_room_stytle, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingStyle fittingStyle) {
        helper.setText(R.id.tv_fitting_style, fittingStyle.getTitle())
                .addOnClickListener(R.id.sdv_avatar);

        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);

        if (!TextUtils.isEmpty(fittingStyle.getStyleUrl())) {
            sdvAvatar.setImageURI(Uri.parse(fittingStyle.getStyleUrl()));
        }
        sdvAvatar.setBackgroundResource(R.color.white);

        // The boolean that CheckNullUtils.isEmpty returns for getIsMine picks the filter. True
        // applies the rgb tint; false applies the filter parsed from the ARGB string.
        if (CheckNullUtils.isEmpty(fittingStyle.getIsMine())) {
            sdvAvatar.setColorFilter(Color.rgb(255, 55, 171));
        } else {
            sdvAvatar.setColorFilter(Color.parseColor("#7f000000"));
        }
    }
}
