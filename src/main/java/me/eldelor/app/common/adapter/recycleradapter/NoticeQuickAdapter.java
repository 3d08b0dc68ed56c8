/*
 * Binds a notice row with its content and formatted creation time, and shows the link view only
 * when the notice has a URL. Taps on the link are registered for the host to handle.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Notice;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;

public class NoticeQuickAdapter extends MyBaseQuickAdapter<Notice, BaseViewHolder> {

  public NoticeQuickAdapter(List data) {
    super(R.layout.list_item_notice, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Notice item) {
    helper.setText(R.id.tv_title, item.getContent())
        .setText(R.id.tv_date, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(item.getCreateTime())))
        .addOnClickListener(R.id.tv_link);
    // Both branches set visibility because a recycled row may still carry the previous notice's
    // state.
    if (TextUtils.isEmpty(item.getUrl())) {
      helper.setVisible(R.id.tv_link, false);
    } else {
      helper.setVisible(R.id.tv_link, true);
    }
  }
}
