/*
 * Shows a Goods row for writing a comment or opinion: cover, title, fitting and favorite counts,
 * and price. The delete button stays visible here. Tapping it reports item action 1046 through
 * notifyItemAction, so the code that receives item actions decides what a delete does.
 */
package me.eldelor.app.common.adapter.itemview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.base.views.BaseAdapterItemView;
import me.eldelor.app.common.tools.CheckNullUtils;

public class WriteCommentOpinionItemView extends BaseAdapterItemView<Goods> {

    @Bind(R.id.sdv_goods_cover)
    SimpleDraweeView sdvGoodsCover;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_fitting_count)
    TextView tvGoodsFittingCount;
    @Bind(R.id.tv_goods_att_count)
    TextView tvGoodsAttCount;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    public WriteCommentOpinionItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_write_comment_opinion;
    }

    @Override
    public void bind(Goods data) {
        // Skipping an empty URL leaves a recycled row showing its previous cover image.
        if (!TextUtils.isEmpty(data.getCoverImgUrl()))
            sdvGoodsCover.setImageURI(Uri.parse(data.getCoverImgUrl()));
        tvGoodsName.setText(data.getTitle());
        // The counts and the price pass through CheckNullUtils.isEmpty before being formatted into
        // their string resources.
        tvGoodsFittingCount.setText(getContext().getString(R.string.goods_fitting_num, CheckNullUtils.isEmpty(data.getFittingQty())));
        tvGoodsAttCount.setText(getContext().getString(R.string.goods_favorite_num, CheckNullUtils.isEmpty(data.getFavoriteQty())));
        tvGoodsPrice.setText(getContext().getString(R.string.goods_price, CheckNullUtils.isEmpty(data.getPrice())));
    }

    /**
     * Reached through the binder's debouncing listener on the delete button. 1046 is passed
     * unchanged, so any item-action handler must compare against that same value.
     */
    @OnClick(R.id.iv_delete)
    public void onClick() {
        notifyItemAction(1046);
    }
}
