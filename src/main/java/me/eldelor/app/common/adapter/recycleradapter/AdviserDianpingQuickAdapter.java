/*
 * Binds each Shard to a feed row that shows the poster's nickname, a relative date, an adviser
 * line and a photo grid. The base quick adapter calls convert for each visible row. Avatar,
 * nickname and grid are registered with the holder as child-click views, so the host's child-click
 * listener receives their taps. The comment count is hidden on every row.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.FeedGridView;
import me.eldelor.app.common.tools.NetWorkUtil;
import me.eldelor.app.common.tools.TransitionTime;

/**
 * 类描述: 顾问点评动态列表
 */
public class AdviserDianpingQuickAdapter extends MyBaseQuickAdapter<Shard, BaseViewHolder> {


    /**
     * Accepts a raw List; convert treats each element as a Shard.
     */
    public AdviserDianpingQuickAdapter(List data) {
        super(R.layout.list_item_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Shard content) {
        helper.setText(R.id.tv_share_userNick, content.getUser().getNickName())
                .setText(R.id.tv_date, new TransitionTime().twoDateDistance(content.getShardDate()))
                .setVisible(R.id.tv_adviser, true)
                .setVisible(R.id.tv_shard_commentCount, false)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_share_userNick)
                .addOnClickListener(R.id.gv_photo);

        // The avatar is set only when a URL exists, so a recycled row with no avatar keeps the
        // image it last showed.
        if (!TextUtils.isEmpty(content.getUser().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(content.getUser().getAvatar()));
        }

        // The adviser line is built as HTML: the invite text, then the Shard's nickname inside a
        // colored font tag, then the trailing text. Html.fromHtml turns the tag into styled text.
        if (content.getNickName() != null) {
            TextView tvAdviser = helper.getView(R.id.tv_adviser);
            tvAdviser.setText(Html.fromHtml(String.format("%s<font color=\"#F460BC\">%s</font>%s", mContext.getString(R.string.adviser_homepage_invite),
                    content.getNickName(), mContext.getString(R.string.adviser_homepage_dianpinglefitting))));
        }

        FeedGridView gvPhoto = helper.getView(R.id.gv_photo);
        List<FeedPhotoModel> list = new ArrayList<>();
        String img = "";
        FittingPicture fittingPicture = null;
        // Each picture is cast to FittingPicture, and its small image URL fills both
        // FeedPhotoModel arguments. A Shard with no pictures gives the grid an empty list.
        for (int i = 0; i < content.getPictures().size(); i++) {
            fittingPicture = (FittingPicture) content.getPictures().get(i);
            if (NetWorkUtil.getNetworkType(mContext) == 1) {
                img = fittingPicture.getSmallImgUrl();
            } else {
                img = fittingPicture.getSmallImgUrl();
            }
            list.add(new FeedPhotoModel(img, img));
        }
        gvPhoto.setPhotoAdapter(list);
    }
}
