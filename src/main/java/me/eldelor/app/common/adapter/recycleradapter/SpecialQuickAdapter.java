/*
 * Binds a special-topic row with title, description and a darkened cover image, and registers taps
 * on the image.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Special;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class SpecialQuickAdapter extends MyBaseQuickAdapter<Special, BaseViewHolder> {

  public SpecialQuickAdapter(List data) {
    super(R.layout.list_item_home_special, data);
  }

  @Override protected void convert(BaseViewHolder helper, Special item) {
    helper.setText(R.id.tv_title, item.getTitle())
        .setText(R.id.tv_description, item.getDescription())
        .addOnClickListener(R.id.sdv_avatar);
    // When a picture URL is present, the view loads the HD image URL and gets a translucent black
    // colour filter; otherwise neither is applied in this bind.
    if (!TextUtils.isEmpty(item.getPictureUrl())) {
      SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
      sdvAvatar.setImageURI(Uri.parse(item.getHdImgUrl()));
      sdvAvatar.setColorFilter(Color.parseColor("#59000000"));
    }
  }
}
