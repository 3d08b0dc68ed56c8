/*
 * Binds each Shard to one item_home_dynamic row: the author's name and avatar, a relative date,
 * the content text, a photo grid and a like counter. Taps reach callers by two routes. Child views
 * registered with addOnClickListener go through the base adapter's child-click mechanism. The
 * topic prefix and grid-photo taps go to the TopicListener and FeedGridViewListener fields, which
 * their setters must fill before a user can tap. The isTopicDetail flag chosen at construction
 * decides whether a topic-prefix tap reaches the TopicListener.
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
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.itemclick.TopicListener;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.HomeFeedGridView;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.TextViewUtils;
import me.eldelor.app.common.tools.TransitionTime;

/**
 * Description:
 * -------------
 * 帖子列表
 * -------------
 */
public class TopicDynamicQuickAdapter extends MyBaseQuickAdapter<Shard, BaseViewHolder> {
    /**
     * Receives photo-grid taps with the shard's picture list, the tapped index and the shard.
     */
    private FeedGridViewListener mFeedGridViewListener;
    private TopicListener topicListener;
    /**
     * Stays false with the one-argument constructor; when true, tapping the topic prefix only
     * logs.
     */
    private boolean mIsTopicDetail;

    public TopicDynamicQuickAdapter(List<Shard> data) {
        super(R.layout.item_home_dynamic, data);
    }

    public TopicDynamicQuickAdapter(List<Shard> data, boolean isTopicDetail) {
        super(R.layout.item_home_dynamic, data);
        mIsTopicDetail = isTopicDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Shard shard) {
        User user = shard.getUser();

        final TextView tvUserName = helper.getView(R.id.tv_user_name);
        final SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getNickName())) {
                tvUserName.setText(user.getNickName());
            }

            if (!TextUtils.isEmpty(user.getAvatar())) {
                sdvAvatar.setImageURI(Uri.parse(user.getAvatar()));
            }
        }

        // The relative date text comes from TransitionTime.twoDateDistance. Each listed id is then
        // registered so taps on it go to the base adapter's child-click listener.
        helper.setText(R.id.tv_date, new TransitionTime().twoDateDistance(shard.getShardDate())).addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_user_name).addOnClickListener(R.id.gv_photo).addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.tv_comment).addOnClickListener(R.id.tv_thumb).addOnClickListener(R.id.layout_dynamic);

        final TextView contentTv = helper.getView(R.id.tv_comment);

        // The clickable #title# prefix is added only for FITTING shards that have a topic. Plain
        // content is set in every other case.
        if (shard.getTopic() != null) {
            if ("FITTING".equals(shard.getType())) {
                if (shard.getTopic() != null) {
                    // For example, a topic titled Summer with content "hi" gives topic "#Summer#"
                    // and str "#Summer#hi".
                    final String topic = "#" + shard.getTopic().getTitle() + "#";
                    final String str = topic + shard.getContent();

                    TextViewUtils textViewUtilt = new TextViewUtils() {
                        @Override
                        public void onTextClick() {
                            Logger.d("========onTextClick");
                            if (!mIsTopicDetail) {
                                topicListener.onClickTopic(shard.getTopic().getId());
                            }
                        }
                    };
                    // Sets the full text on contentTv and styles the topic prefix in color
                    // #576b95; tapping that styled prefix runs onTextClick above.
                    textViewUtilt.onRichTextView(str, topic, contentTv, 0, "#576b95");
                }
            } else {
                contentTv.setText(shard.getContent());
            }
        } else {
            contentTv.setText(shard.getContent());
        }

        // getPictures must not return null, since pics.size() is read directly; an empty list
        // yields an empty grid.
        final List<FittingPicture> pics = shard.getPictures();

        List<FeedPhotoModel> list = new ArrayList<>();
        HomeFeedGridView gvPhoto = helper.getView(R.id.gv_photo);
        for (int i = 0; i < pics.size(); i++) {
            FittingPicture picture = pics.get(i);
            // The small image URL is passed for both constructor arguments, so the grid shows only
            // thumbnails.
            list.add(new FeedPhotoModel(picture.getSmallImgUrl(), picture.getSmallImgUrl()));
        }
        gvPhoto.setPhotoAdapter(list);
        // The callback gets the original FittingPicture list rather than the built model list, so
        // the listener can use the full picture data at that index.
        gvPhoto.setItemListenenr(new HomeFeedGridView.ItemListener() {
            @Override
            public void onItemSimpleClick(int position) {
                mFeedGridViewListener.onClickFeedGridListener(pics, position, shard);
            }
        });

        setThumb(shard, (TextView) helper.getView(R.id.tv_thumb));
    }

    public void setFeedGridViewListener(FeedGridViewListener feedGridViewListener) {
        this.mFeedGridViewListener = feedGridViewListener;
    }

    public void setTopicListener(TopicListener topicListener) {
        this.topicListener = topicListener;
    }

    /**
     * Chooses icon, color and label from the shard's like fields; it is public, so a caller can
     * refresh one row's counter without rebinding the whole item.
     */
    public void setThumb(Shard shard, TextView tvThumb) {
        Drawable drawable;
        // When CheckNullUtils.isEmpty reports true for getIslike, the selected icon and
        // style_color are used; otherwise the default icon and gray_99.
        if (CheckNullUtils.isEmpty(shard.getIslike())) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_home_thumb_selected);
            tvThumb.setTextColor(mContext.getResources().getColor(R.color.style_color));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_home_thumb_default);
            tvThumb.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        }

        // An isEmpty result of 0 for the like count shows the home_thumbs string; any other result
        // shows the count itself as text.
        if (CheckNullUtils.isEmpty(shard.getLikeQty()) == 0) {
            tvThumb.setText(R.string.home_thumbs);
        } else {
            tvThumb.setText(shard.getLikeQty() + "");
        }

        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvThumb.setCompoundDrawables(drawable, null, null, null);
    }

    public interface FeedGridViewListener {
        void onClickFeedGridListener(List<FittingPicture> pics, int pos, Shard shard);
    }
}
