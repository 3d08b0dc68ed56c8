/*
 * Binds one feed post to a list_item_home_dynamic row: author name, formatted creation time and
 * avatar, then a rich-text body, a photo grid, a goods grid and the like and share counters.
 * convert joins the body text and hands it to RichTextTextUtil together with the Navigator and the
 * topic flag. It then switches on the content type to show either the post's parts or a
 * placeholder layout. dealPic and dealGoods each set their grid's visibility from the list they
 * read and wire grid taps to Navigator screens. The child click listeners registered here pass
 * taps to whoever listens on the adapter.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.open.utils.Global;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.HomeFeedGridView;
import me.eldelor.app.common.richtext.ClickableMovementMethod;
import me.eldelor.app.common.richtext.RichTextTextUtil;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;

public class DynamicQuickAdapter extends MyBaseQuickAdapter<Dynamic, BaseViewHolder> {
    /**
     * Used by the rich-text body and by both grids to open the preview, goods detail and other
     * screens.
     */
    private Navigator mNavigator;
    /**
     * Passed through to RichTextTextUtil.getContent; it stays false when the two-argument
     * constructor is used.
     */
    private boolean mIsTopic;

    public DynamicQuickAdapter(List data, Navigator navigator) {
        super(R.layout.list_item_home_dynamic, data);
        mNavigator = navigator;
    }

    public DynamicQuickAdapter(List data, boolean isTopic, Navigator navigator) {
        super(R.layout.list_item_home_dynamic, data);
        mNavigator = navigator;
        this.mIsTopic = isTopic;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic dynamic) {
        // Registers the avatar, name, body and the three counters as child views, so taps on them
        // reach the adapter's child click listener instead of the row.
        helper.setText(R.id.tv_user_name, dynamic.getUserName())//
                .setText(R.id.tv_date, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(dynamic.getCreateTime())))//
                .addOnClickListener(R.id.sdv_avatar)//
                .addOnClickListener(R.id.tv_user_name)//
                .addOnClickListener(R.id.tv_content)//
                .addOnClickListener(R.id.tv_share) //
                .addOnClickListener(R.id.tv_comment)//
                .addOnClickListener(R.id.tv_thumb);
        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        // An empty avatar URL clears the view's current image.
        if (!TextUtils.isEmpty(dynamic.getAvatar()))
            sdvAvatar.setImageURI(Uri.parse(dynamic.getAvatar()));
        else
            sdvAvatar.setImageURI((Uri) null);
        final TextView tvContent = helper.getView(R.id.tv_content);
        // Stays null unless the post carries a titled topic; it goes to RichTextTextUtil along
        // with the text.
        String topicId = null;
        // The body is joined in a fixed order: "#title#", then the text, then the link URL
        // followed by the link text. For example, topic "Summer" and text "hi" give "#Summer#hi".
        StringBuffer content = new StringBuffer();
        if (dynamic.getTopic() != null && !TextUtils.isEmpty(dynamic.getTopic().getTitle())) {
            content.append("#").append(dynamic.getTopic().getTitle()).append("#");
            topicId = dynamic.getTopic().getId();
        }
        if (!TextUtils.isEmpty(dynamic.getText())) {
            content.append(dynamic.getText());
        }
        // Link parts are added only for LINK posts that have both a URL and a link text.
        if (TextUtils.equals("LINK", dynamic.getContentType()) && !TextUtils.isEmpty(dynamic.getLinkText()) && !TextUtils.isEmpty(dynamic.getLinkUrl())) {
            content.append(dynamic.getLinkUrl() + dynamic.getLinkText());
        }
        if (!TextUtils.isEmpty(content)) {
            // ClickableMovementMethod lets the spans produced by RichTextTextUtil react to
            // touches.
            tvContent.setMovementMethod(ClickableMovementMethod.getInstance());
            tvContent.setFocusable(false);
            tvContent.setClickable(false);
            tvContent.setLongClickable(false);
            tvContent.setText(
                    RichTextTextUtil.getContent(
                            mNavigator,
                            mIsTopic,
                            content.toString(),
                            topicId,
                            mContext,
                            dynamic.atUidsMap)
            );
        } else {
            // Clearing the text keeps a recycled row from showing the previous post's body.
            tvContent.setText("");
        }
        // The five listed types show the body, the function bar and the grids. Any other type
        // hides them and shows layout_undisplay, whose taps are reported in place of
        // layout_dynamic's.
        switch (dynamic.getContentType()) {
            case "BIGPIC":
            case "FITITNG":
            case "GOODS":
            case "LINK":
            case "PLAIN":
                helper.setVisible(R.id.layout_undisplay, false)//
                        .setVisible(R.id.tv_content, true)//
                        .setVisible(R.id.layout_function_select, true)//
                        .addOnClickListener(R.id.layout_dynamic);
                // Each deal method sets its own grid's visibility, so a post without pictures or
                // goods hides that grid here.
                dealPic((HomeFeedGridView) helper.getView(R.id.gv_photo), dynamic);
                dealGoods((HomeFeedGridView) helper.getView(R.id.gv_goods), dynamic);
                break;
            default:
                helper.setVisible(R.id.layout_undisplay, true)//
                        .setVisible(R.id.gv_photo, false)//
                        .setVisible(R.id.gv_goods, false)//
                        .setVisible(R.id.tv_content, false)//
                        .setVisible(R.id.layout_function_select, false)//
                        .addOnClickListener(R.id.layout_undisplay);
                break;
        }

        // The counters are refreshed on every bind, whatever the content type.
        setThumb(dynamic, ((TextView) helper.getView(R.id.tv_thumb)));
        setShare(dynamic, ((TextView) helper.getView(R.id.tv_share)));
    }

    /**
     * Shows the photo grid only when the list is non-null, non-empty and its first entry is
     * non-null; otherwise the grid is hidden. Each picture becomes a FeedPhotoModel of its small
     * and full image URLs, and BIGPIC posts ask the grid for its big-picture layout.
     */
    private void dealPic(HomeFeedGridView gvPhoto, Dynamic dynamic1) {
        if (dynamic1.getPictures() != null && !dynamic1.getPictures().isEmpty() && dynamic1.getPictures().get(0) != null) {
            gvPhoto.setVisibility(View.VISIBLE);
            final List<FittingPicture> pics;
            pics = dynamic1.getPictures();
            final List<FeedPhotoModel> list = new ArrayList<>();
            for (int i = 0; i < pics.size(); i++) {
                list.add(new FeedPhotoModel(pics.get(i).getSmallImgUrl(), pics.get(i).getImgUrl()));
            }
            gvPhoto.setPhotoAdapter(list, TextUtils.equals("BIGPIC", dynamic1.getContentType()));
            // Final copies let the tap listener open the preview with the original picture list,
            // the tapped position, the post id and its content type.
            final Dynamic dynamic = dynamic1;
            gvPhoto.setItemListenenr(new HomeFeedGridView.ItemListener() {
                @Override
                public void onItemSimpleClick(int position) {
                    mNavigator.navigateToPreview(new PreviewBean(pics, position, dynamic.getId(), dynamic.getContentType()));
                }
            });
        } else {
            gvPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same visibility rule as dealPic, but both URLs in each FeedPhotoModel are the
     * goods' small image, and the grid gets no big-picture flag.
     */
    private void dealGoods(HomeFeedGridView gvGoods, Dynamic dynamic) {
        if (dynamic.getGoodslist() != null && !dynamic.getGoodslist().isEmpty() && dynamic.getGoodslist().get(0) != null) {
            gvGoods.setVisibility(View.VISIBLE);
            final List<Goods> goodsList = dynamic.getGoodslist();
            List<FeedPhotoModel> list = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                list.add(new FeedPhotoModel(goodsList.get(i).getSmallImgUrl(), goodsList.get(i).getSmallImgUrl()));
            }
            gvGoods.setPhotoAdapter(list);
            gvGoods.setItemListenenr(new HomeFeedGridView.ItemListener() {
                @Override
                public void onItemSimpleClick(int position) {
                    // Tapping a goods item opens its detail page only for a logged-in user; anyone
                    // else gets the no_login_toast message.
                    if (UserService.getInstance().isLogin()) {
                        mNavigator.navigateToGoodsDetail(((Goods) goodsList.get(position)).getId());
                    } else {
                        ToastUtil.show(Global.getContext(), mContext.getString(R.string.no_login_toast));
                    }
                }
            });
        } else {
            gvGoods.setVisibility(View.GONE);
        }
    }

    /***
     * 控制点赞类型
     */
    public void setThumb(Dynamic dynamic, TextView tvThumb) {
        Drawable drawable;
        // When CheckNullUtils.isEmpty reports true for getIslike, the selected icon and
        // style_color text are used; otherwise the default icon and gray_99 are used.
        if (CheckNullUtils.isEmpty(dynamic.getIslike())) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_home_thumb_selected);
            tvThumb.setTextColor(mContext.getResources().getColor(R.color.style_color));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_home_thumb_default);
            tvThumb.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        }

        // A like count of 0 shows the home_thumbs label; any other count is shown as a number, so
        // 12 shows "12".
        if (CheckNullUtils.isEmpty(dynamic.getLikeQuantity()) == 0) {
            tvThumb.setText(R.string.home_thumbs);
        } else {
            tvThumb.setText("" + CheckNullUtils.isEmpty(dynamic.getLikeQuantity()));
        }
        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are first set
        // to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvThumb.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * 控制分享数量
     */
    private void setShare(Dynamic dynamic, TextView teShare) {
        // Follows the same rule as the like counter: 0 shows the home_share label, and any other
        // value shows the number itself.
        if (CheckNullUtils.isEmpty(dynamic.getShareQuantity()) == 0) {
            teShare.setText(R.string.home_share);
        } else {
            teShare.setText("" + CheckNullUtils.isEmpty(dynamic.getShareQuantity()));
        }
    }
}
