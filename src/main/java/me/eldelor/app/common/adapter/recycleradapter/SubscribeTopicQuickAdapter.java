/*
 * Binds a subscribed-topic row with title, cover image and publish count, and registers taps on
 * the whole row layout.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class SubscribeTopicQuickAdapter extends MyBaseQuickAdapter<Topic, BaseViewHolder> {
  public SubscribeTopicQuickAdapter(List data) {
    super(R.layout.list_item_subscribe_topic, data);
  }

  @Override protected void convert(BaseViewHolder helper, Topic item) {
    // Counts above 99 are capped for display: 150 shows as "99+", 99 as "99", 42 as "42". The
    // count passes through CheckNullUtils.isEmpty twice, once for the test and once for the text.
    helper.setText(R.id.tv_title, item.getTitle())
        .setText(R.id.tv_topic_num, CheckNullUtils.isEmpty(item.getPublishQuantity()) > 99 ? "99+":""+CheckNullUtils.isEmpty(item.getPublishQuantity()))
        .addOnClickListener(R.id.layout_subscribe_topic);
    if (!TextUtils.isEmpty(item.getImgUrl())) {
      SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
      sdvAvatar.setImageURI(Uri.parse(item.getImgUrl()));
    }
  }
}
