/*
 * Shows finished Dianping tasks in the dynamic feed layout, with the logged-in user as author.
 * Each bind writes the date from the remark time and the login user's avatar and nickname. It also
 * builds a sentence with the adviser's nickname as a clickable span, and a photo grid from the
 * Dianping pictures. Taps on the span go to the RichTextListener held in mListener, which is read
 * only when a tap happens.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Dianping;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.FeedGridView;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;
import me.eldelor.app.common.tools.NetWorkUtil;
import me.eldelor.app.common.tools.TextViewUtils;

public class DianpingSuccessQuickAdapter extends MyBaseQuickAdapter<DianpingTask, BaseViewHolder> {
    /**
     * Login user shown in the author slot. When it is null, the avatar and nickname views keep
     * whatever the layout or a previous bind left in them.
     */
    User loginUser = null;

    public DianpingSuccessQuickAdapter(List items, User loginUser) {
        super(R.layout.list_item_dynamic, items);
        this.loginUser = loginUser;

    }

    @Override
    protected void convert(BaseViewHolder helper, final DianpingTask result) {

        // tv_adviser is made visible and tv_content hidden because the layout is the general
        // dynamic feed row. Child clicks on the adviser text, avatar, nickname and description go
        // to the adapter's callback.
        helper.setVisible(R.id.tv_adviser, true)
                .setVisible(R.id.tv_content, false)
                .setText(R.id.tv_date, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(result.getRemarkTime())))
                .addOnClickListener(R.id.tv_adviser)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_share_userNick)
                .addOnClickListener(R.id.layout_desc);

        Dianping dianPing = result.getDianping();

        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        TextView tvShareUserNick = helper.getView(R.id.tv_share_userNick);


        if (loginUser != null) {
            if (!TextUtils.isEmpty(loginUser.getAvatar())) {
                sdvAvatar.setImageURI(Uri.parse(loginUser.getAvatar()));
            }
            // 设置昵称
            if (!TextUtils.isEmpty(loginUser.getNickName())) {
                tvShareUserNick.setText(loginUser.getNickName());
            }
        }

        String str = mContext.getString(R.string.dianping_complete_reward_who_dianping, result.getAdviser().getNickName());

        // Captures the final task, so each row's span reports its own task when tapped.
        TextViewUtils text = new TextViewUtils() {
            @Override
            public void onTextClick() {
                mListener.onRichTextClick(result);
            }
        };

        text.onRichTextView(str, result.getAdviser().getNickName(),
                (TextView) helper.getView(R.id.tv_adviser),
                0, "#F460BC");

        // The grid gets a photo for each picture, and none when there are none. Each entry must be
        // non-null here because it is read without a check.
        FeedGridView gvPhoto = helper.getView(R.id.gv_photo);
        List<FeedPhotoModel> list = new ArrayList<>();
        // A null or empty picture list leaves the model list empty. The grid is still handed that
        // empty list on every bind.
        if (dianPing.getPictures() != null && dianPing.getPictures().size() > 0) {
            for (int i = 0; i < dianPing.getPictures().size(); i++) {
                FittingPicture obj = (FittingPicture) dianPing.getPictures().get(i);
                String smallImgUrl;
                // Network type 1 picks the small image URL and any other value picks the
                // thumbnail. The chosen URL is used for both FeedPhotoModel fields.
                if (NetWorkUtil.getNetworkType(mContext) == 1) {
                    smallImgUrl = obj.getSmallImgUrl();
                } else {
                    smallImgUrl = obj.getThumbnailUrl();
                }
                list.add(new FeedPhotoModel(smallImgUrl, smallImgUrl));
            }
        }
        gvPhoto.setPhotoAdapter(list);
    }


    private RichTextListener mListener;

    public void setRichTextClick(RichTextListener listener) {
        this.mListener = listener;
    }

    public interface RichTextListener {
        void onRichTextClick(DianpingTask result);
    }
}
