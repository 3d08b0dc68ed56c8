/*
 * Shows a Goods row in the write-comment-opinion layout with the delete button hidden. Its
 * annotated fields are filled by the generated binder before bind runs. bind then sets the cover
 * image, the title, the fitting and favorite counts, and the price.
 */
package me.eldelor.app.common.adapter.itemview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.base.views.BaseAdapterItemView;
import me.eldelor.app.common.tools.CheckNullUtils;

public class ViewItemView extends BaseAdapterItemView<Goods> {

    @Bind(R.id.sdv_goods_cover)
    SimpleDraweeView sdvGoodsCover;
    @Bind(R.id.iv_delete)
    ImageButton ivDelete;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_fitting_count)
    TextView tvGoodsFittingCount;
    @Bind(R.id.tv_goods_att_count)
    TextView tvGoodsAttCount;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    public ViewItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_write_comment_opinion;
    }

    @Override
    public void bind(Goods data) {
        // The cover is set only for a non-empty URL. A recycled row whose goods have no URL keeps
        // the image it showed before.
        if (!TextUtils.isEmpty(data.getCoverImgUrl()))
            sdvGoodsCover.setImageURI(Uri.parse(data.getCoverImgUrl()));
        // The shared layout includes a delete button, which this row hides so that it takes no
        // space.
        ivDelete.setVisibility(GONE);
        tvGoodsName.setText(data.getTitle());
        // Each count and the price goes through CheckNullUtils.isEmpty, and that result is the
        // format argument of its string resource.
        tvGoodsFittingCount.setText(getContext().getString(R.string.goods_fitting_num, CheckNullUtils.isEmpty(data.getFittingQty())));
        tvGoodsAttCount.setText(getContext().getString(R.string.goods_favorite_num, CheckNullUtils.isEmpty(data.getFavoriteQty())));
        tvGoodsPrice.setText(getContext().getString(R.string.goods_price, CheckNullUtils.isEmpty(data.getPrice())));
    }
}
