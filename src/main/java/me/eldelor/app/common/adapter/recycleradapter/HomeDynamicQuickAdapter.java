/*
 * Binds home-feed Status items: an author header, a relative date, post text with an optional
 * clickable topic tag, a photo grid and a like indicator. The host sets two callbacks, a
 * TopicListener for tag taps and a FeedGridViewListener for photo taps. Both are called only from
 * click handlers created in convert, so they must be set before rows are tapped. The avatar, name,
 * follow, comment, like and whole-card views are registered for child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Status;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.itemclick.TopicListener;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.HomeFeedGridView;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.TextViewUtils;
import me.eldelor.app.common.tools.TransitionTime;

/**
 * 类描述: 首页动态apter
 */
public class HomeDynamicQuickAdapter extends MyBaseQuickAdapter<Status, BaseViewHolder> {

    private TopicListener topicListener;

    private FeedGridViewListener mFeedGridViewListener;

    public HomeDynamicQuickAdapter(List data) {
        super(R.layout.item_home_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status status) {
        final Shard contentObject = status.getContent();
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        // Name and avatar are written only when present, so a recycled row without them keeps the
        // previous row's values.
        if (contentObject != null) {
            User user = contentObject.getUser();

            if (user != null) {
                if (!TextUtils.isEmpty(user.getNickName())) {
                    tvUserName.setText(user.getNickName());
                }
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    sdvAvatar.setImageURI(Uri.parse(user.getAvatar()));
                }
            }
        }

        // Date visibility and date text both pass the create time through CheckNullUtils helpers
        // before twoDateDistance formats it.
        helper.setVisible(R.id.tv_date, CheckNullUtils.isEmptyWithBoolean(status.getCreateTime()))
                .setText(R.id.tv_date, new TransitionTime().twoDateDistance(CheckNullUtils.isEmpty(status.getCreateTime())))
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_user_name)
                .addOnClickListener(R.id.gv_photo)
                .addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_thumb)
                .addOnClickListener(R.id.layout_dynamic);
        TextView contentTv = helper.getView(R.id.tv_comment);
        // With no content the text is cleared and binding stops, so the grid, the grid listener
        // and the like view keep whatever the recycled row last held.
        if (contentObject == null) {
            contentTv.setText("");
            return;
        }
        if (contentObject.getTopic() != null) {
            // Only FITTING posts with a topic get rich text. The title wrapped in hashes is put in
            // front of the content: title Summer and content Hi become #Summer#Hi, and the
            // #Summer# span is styled and made clickable.
            if ("FITTING".equals(contentObject.getType()) && contentObject.getTopic() != null) {
                String topicContent = "#" + contentObject.getTopic().getTitle() + "#";
                String feedContent = topicContent + contentObject.getContent();
                new TextViewUtils() {
                    @Override
                    public void onTextClick() {
                        Logger.d("========onTextClick");
                        // The topic id is read from the captured Shard when the tag is tapped and
                        // passed to the host's TopicListener.
                        topicListener.onClickTopic(contentObject.getTopic().getId());
                    }
                }.onRichTextView(feedContent, topicContent, contentTv, 0, "#576b95");
            } else {
                contentTv.setText(contentObject.getContent());
            }
        } else {
            contentTv.setText(contentObject.getContent());
        }
        // status.getContent() is the same Shard as contentObject and is non-null here. Its
        // pictures are captured as final for the click callback.
        final List<FittingPicture> pictures = status.getContent().getPictures();
        HomeFeedGridView gvPhoto = helper.getView(R.id.gv_photo);
        List<FeedPhotoModel> list = new ArrayList<>();

        FittingPicture fittingPicture;
        String img = "";//小图
        for (int i = 0; i < pictures.size(); i++) {
            fittingPicture = pictures.get(i);
            img = fittingPicture.getSmallImgUrl();
            Logger.d("=============小图片getSmallImgUrl()" + fittingPicture.getSmallImgUrl() + " 高清图片getHdImgUrl()" + fittingPicture.getHdImgUrl());
            list.add(new FeedPhotoModel(img, img));
        }
        gvPhoto.setPhotoAdapter(list);
        // A new listener is set on each bind, so a tap reports this row's pictures, the tapped
        // index and this row's Shard.
        gvPhoto.setItemListenenr(new HomeFeedGridView.ItemListener() {
            @Override
            public void onItemSimpleClick(int position) {
                mFeedGridViewListener.onClickFeedGridListener(pictures, position, contentObject);
            }
        });
        
        TextView tvThumb = helper.getView(R.id.tv_thumb);
        setThumb(contentObject, tvThumb);
    }
    public void setFeedGridViewListener(FeedGridViewListener feedGridViewListener) {
        mFeedGridViewListener = feedGridViewListener;
    }

    public void setTopicListener(TopicListener topicListener) {
        this.topicListener = topicListener;
    }

    /**
     * 点赞
     * @param tvThumb
     */
    public void setThumb(Shard shard, TextView tvThumb) {
        Drawable drawable = null;
        if (CheckNullUtils.isEmpty(shard.getIslike())) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_home_thumb_selected);
            tvThumb.setTextColor(mContext.getResources().getColor(R.color.style_color));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_home_thumb_default);
            tvThumb.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        }
        if (CheckNullUtils.isEmpty(shard.getLikeQty()) == 0) {
            tvThumb.setText(R.string.home_thumbs);
        } else {
            tvThumb.setText(CheckNullUtils.isEmpty(shard.getLikeQty()) + "");
        }
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // width and height before it is placed to the left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvThumb.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * Called on photo-grid taps with the full picture list, the tapped index and the post.
     */
    public interface FeedGridViewListener {
        void onClickFeedGridListener(List<FittingPicture> pictures, int position, Shard shard);
    }
}
