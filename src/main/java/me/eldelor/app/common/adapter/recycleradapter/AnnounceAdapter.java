/*
 * Binds announcements into rows with their content as title, a formatted creation time and a link
 * button. The date's visibility and value both come from the creation time through CheckNullUtils.
 * The link button is shown only when the announcement has a URL, and its taps go to the adapter's
 * child-click listener.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Announce;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;

/**
 * 公告模块的适配器
 */

public class AnnounceAdapter extends MyBaseQuickAdapter<Announce, BaseViewHolder> {
    public AnnounceAdapter(List data) {
        super(R.layout.list_item_announce, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Announce announce) {
        helper.setText(R.id.tv_title, announce.getContent())
                .setVisible(R.id.tv_date, CheckNullUtils.isEmptyWithBoolean(announce.getCreateTime()))
                .setText(R.id.tv_date, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(announce.getCreateTime())))
                .addOnClickListener(R.id.tv_link);

        // Visibility is set in both branches because rows are recycled, and a row bound to an
        // announcement with a URL would otherwise keep its link visible.
        if (TextUtils.isEmpty(announce.getUrl())) {
            helper.setVisible(R.id.tv_link, false);
        } else {
            helper.setVisible(R.id.tv_link, true);
        }
    }
}
