package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Conversation;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;
import me.eldelor.app.rongyun.utils.MediaFileUtils;

/**
 * 会话列表适配器
 */

public class ConversationQuickAdapter extends MyBaseQuickAdapter<Conversation, BaseViewHolder> {


    public ConversationQuickAdapter(List<Conversation> data) {
        super(R.layout.item_message_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // Only private conversations fill in name, time and avatar.
        if (item.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // The received time is boxed so CheckNullUtils can take it before formatting.
            helper.setText(R.id.tvDisplayName, item.getSenderUserName())
                    .setText(R.id.tvTime, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(Long.valueOf(item.getReceivedTime()))))
                    .setVisible(R.id.ivHeader,true)
                    .addOnClickListener(R.id.layout_message);

            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);

            // The portrait loads only when a url is present.
            if (!TextUtils.isEmpty(item.getPortraitUrl())) {
                sdvAvatar.setImageURI(Uri.parse(item.getPortraitUrl()));
            }
        }
        //此处增加未读数
        helper.setText(R.id.tvCount, "" + item.getUnreadMessageCount())
                .setVisible(R.id.tvCount,item.getUnreadMessageCount() > 0);

        TextView tvContent = helper.getView(R.id.tvContent);
        // A pending draft shows the draft marker instead of picking a label by message type.
        if (!TextUtils.isEmpty(item.getDraft())) {
            tvContent.setText(((TextMessage) item.getLatestMessage()).getContent());
            helper.setVisible(R.id.tvDraft,true);
        } else {
            helper.setVisible(R.id.tvDraft,false);
            // Non-text messages show a bracketed label, for example "[" + picture string + "]".
            if (item.getLatestMessage() instanceof TextMessage) {
                tvContent.setText(((TextMessage) item.getLatestMessage()).getContent());
            } else if (item.getLatestMessage() instanceof ImageMessage) {
                tvContent.setText("[" + mContext.getResources().getString(R.string.picture) + "]");
            } else if (item.getLatestMessage() instanceof VoiceMessage) {
                tvContent.setText("[" + mContext.getResources().getString(R.string.voice) + "]");
            } else if (item.getLatestMessage() instanceof FileMessage) {

                FileMessage fileMessage = (FileMessage) item.getLatestMessage();
                // A file message gets the sticker label only when its name is an image type. Other
                // files leave the content text unchanged.
                if (MediaFileUtils.isImageFileType(fileMessage.getName())) {
                    tvContent.setText("[" + mContext.getResources().getString(R.string.sticker) + "]");
                }

            }
        }
    }
}
