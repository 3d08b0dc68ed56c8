/*
 * Binds a recommended-topic row: the title wrapped in # signs, the publish count, a darkened HD
 * cover, and two decorative lines above and below the title sized to fit it. Taps on the row
 * layout are registered.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class TopicRecommendQuickAdapter extends MyBaseQuickAdapter<Topic, BaseViewHolder> {

  public TopicRecommendQuickAdapter(List data) {
    super(R.layout.list_item_all_topic, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Topic item) {
    helper.setText(R.id.tv_title, "#" + item.getTitle() + "#")
        .setText(R.id.tv_share_num, "" + CheckNullUtils.isEmpty(item.getPublishQuantity()))
        .addOnClickListener(R.id.layout_my_topic);
    // Without an HD URL, neither the filter nor the image is applied in this bind.
    if (!TextUtils.isEmpty(item.getImgHdUrl())) {
      SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
      sdvAvatar.setColorFilter(Color.parseColor("#4d000000"));
      sdvAvatar.setImageURI(Uri.parse(item.getImgHdUrl()));
    }
    TextView tvTitle = helper.getView(R.id.tv_title);
    //线条的宽度 根据文字的宽度 + 80
    int lineWidht = (int)tvTitle.getPaint().measureText(item.getTitle()) + AutoUtils.getPercentWidthSize(80);
    ((TextView) helper.getView(R.id.line_top)).setWidth(lineWidht);
    ((TextView) helper.getView(R.id.line_bottom)).setWidth(lineWidht);
  }
}
