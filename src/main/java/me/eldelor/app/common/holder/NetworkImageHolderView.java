/*
 * Gives ConvenientBanner its page views. createView builds a SimpleDraweeView that fills its
 * parent with centre-crop scaling, and UpdateUI later loads the page's address into it through
 * Fresco.
 */
package me.eldelor.app.common.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One banner page: a picture loaded from its address, filling the page (centre crop).
 */
public class NetworkImageHolderView implements Holder<String> {

    /**
     * Set by createView, which must run before UpdateUI, so each holder serves only the view it
     * made.
     */
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // A null or empty address leaves whatever picture the view already shows.
        if (!TextUtils.isEmpty(data)) {
            imageView.setImageURI(Uri.parse(data));
        }
    }
}
