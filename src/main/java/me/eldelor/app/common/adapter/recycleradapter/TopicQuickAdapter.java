/*
 * Binds a topic row for choosing where to share: the title, the publish count through a format
 * string, the cover image and a select mark. Taps on the row layout are registered. The mark
 * follows item.getIsSelected() at each bind, so a selection change shows only after the item is
 * updated and the row is rebound.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class TopicQuickAdapter extends MyBaseQuickAdapter<Topic, BaseViewHolder> {

  public TopicQuickAdapter(List data) {
    super(R.layout.list_item_share_topic, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Topic item) {
    helper.setText(R.id.tv_topic_title, item.getTitle())
        .setText(R.id.tv_topic_desc,
            mContext.getString(R.string.select_share_topic_publish, CheckNullUtils.isEmpty(item.getPublishQuantity())))
        .addOnClickListener(R.id.layout_topic);
    if (!TextUtils.isEmpty(item.getImgUrl())) {
      SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_topic_cover);
      sdvAvatar.setImageURI(Uri.parse(item.getImgUrl()));
    }
    ImageView ivSelect = helper.getView(R.id.iv_select);
    // Both icons are set so that a recycled row never keeps another topic's mark.
    if (item.getIsSelected()) {
      ivSelect.setImageResource(R.mipmap.ic_selected_roseo);
    } else {
      ivSelect.setImageResource(R.mipmap.ic_selected_default);
    }
  }
}
