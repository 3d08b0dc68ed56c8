/*
 * Shows home-screen topics in a multi-type list of topic items with title and cover, plus a "more"
 * tile. Each item's view type picks both its layout and the branch of convert that binds it.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.base.MyBaseMultiItemQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.entity.HomeTopicItem;

public class HomeTopicMultiQuickAdapter extends MyBaseMultiItemQuickAdapter<HomeTopicItem, BaseViewHolder> {

    public HomeTopicMultiQuickAdapter(List data) {
        super(data);
        // 1: 话题内容, 2: 更多
        addItemType(1, R.layout.list_item_home_topic);
        addItemType(2, R.layout.list_item_home_topic_plus);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopicItem homeTopicItem) {
        switch (helper.getItemViewType()) {
            case 1:
                // Type 1 items must carry a Topic as content, or this cast fails.
                Topic topic = (Topic) homeTopicItem.getContent();
                helper.setText(R.id.tv_home_topicTitle, topic.getTitle())
                        .addOnClickListener(R.id.layout_topic);
                SimpleDraweeView topicCoverSdv = helper.getView(R.id.sdv_home_topicCover);
                // The cover is set only when an image URL is present.
                if (!TextUtils.isEmpty(topic.getImgUrl())) {
                    topicCoverSdv.setImageURI(Uri.parse(topic.getImgUrl()));
                }
                break;

            case 2:
                // The "more" tile binds no data; only its tap is reported.
                helper.addOnClickListener(R.id.layout_topic_more);
                break;
        }

    }
}
