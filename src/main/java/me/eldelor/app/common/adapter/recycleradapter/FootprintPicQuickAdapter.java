/*
 * Shows a grid of fitting pictures, each with an optional check icon, and reports taps on the
 * picture and the icon as child clicks. convert stores the current row's views in two fields,
 * which setDraweeViewUri, isNotEqualsUriPath and setImageFilter then work on, so these must run
 * after convert for the same row. Images load through a Fresco controller that resizes the
 * thumbnail. The controller records the loaded URL as a view tag so the same picture is not loaded
 * again.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

/**
 * 带选择功能的图片适配器
 */

public class FootprintPicQuickAdapter extends MyBaseQuickAdapter<FittingPicture,BaseViewHolder> {
    /**
     * Both fields point at the views of the row bound last and are overwritten on every convert.
     */
    ImageView ivFittingCheck;
    SimpleDraweeView draweeView;

    public FootprintPicQuickAdapter(List data){
        super(R.layout.common_avatar_footprint_pic,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FittingPicture item) {
        draweeView = helper.getView(R.id.sdv_avatar);
        ivFittingCheck=helper.getView(R.id.iv_fitting_check);
        setDraweeViewUri(item);
        // A positive mode means selection is active: the check icon shows and reflects isSelected.
        // Otherwise the icon is hidden and any filter is cleared, so a recycled view loses an old
        // selected look.
        if(item.getMode()>0){
            ivFittingCheck.setVisibility(View.VISIBLE);
            setImageFilter(item.isSelected());
        }else{
            ivFittingCheck.setVisibility(View.GONE);
            setImageFilter(false);
        }
        helper.addOnClickListener(R.id.iv_fitting_check)
                .addOnClickListener(R.id.sdv_avatar);
    }

    public void setImageFilter(boolean isSelected){
        // Selection swaps the check icon and lays a color filter over the picture; deselection
        // restores the default icon and removes the filter.
        if(isSelected){
            ivFittingCheck.setImageResource(R.mipmap.footprint_photo_selected);
            draweeView.setColorFilter(Color.parseColor("#7f000000"));
        }else{
            ivFittingCheck.setImageResource(R.mipmap.footprint_photo_select_default);
            draweeView.setColorFilter(null);
        }
    }

    //加载图片
    public void setDraweeViewUri(FittingPicture item) {
        final String imgUrl = item.getThumbnailUrl();
        if (isNotEqualsUriPath(imgUrl)) { // 过滤服务器返回的相同张图片进行 加载优化处理等处理
            Uri uri = Uri.parse(imgUrl);
            // The target size is scaled by AutoUtils from a 210 by 272 design size and passed as
            // ResizeOptions, so the decoded thumbnail is reduced to fit.
            int width = AutoUtils.getPercentWidthSize(210); // 图片的标准 宽和高
            int height = AutoUtils.getPercentHeightSize(272);
            // 图片加载完成时标记的是本次加载的视图
            final SimpleDraweeView targetView = draweeView;
            //设置缩略图
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build(); // 加载自定义大小的缩略图
            DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController()) // 复用旧的控制器
                    .setImageRequest(request).setControllerListener(new BaseControllerListener<ImageInfo>() {// 设置图片加载监听事件
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // targetView is captured because the field may point at another row by
                            // the time the image arrives. The tag is written only once the final
                            // image is set, so a load that never finishes leaves the old tag and
                            // the next bind requests the image again.
                            targetView.setTag(R.id.uriPath, imgUrl);// 设置tag标记值
                        }
                    }).build();
            draweeView.setController(controller);
        }
    }

    /**
     * True only for a non-empty URL that differs from the view's tag. String concatenation turns
     * an untagged view into the text "null", which is non-empty, so a fresh view always loads,
     * while a view already tagged with the same URL skips loading.
     */
    public boolean isNotEqualsUriPath(final String imgUrl) {
        return !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty("" + draweeView.getTag(R.id.uriPath)) && !("" + draweeView.getTag(R.id
                .uriPath)).equals(imgUrl);
    }


}
