/*
 * Shows a pager of try-on pictures passed in the "preview" extra, starting at its position. Each
 * page change, the first shown page included, goes through onPageSelected, which sets the
 * "n/total" title and starts a shop lookup for that picture. The lookup's answer shows the shop
 * bar and sets mShopId only if the same picture is still on screen. onClick opens the shop from
 * mShopId, so the bar acts only after a lookup for the current picture has succeeded.
 */
package me.eldelor.app.ui.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ShopApi;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShopModel;
import me.eldelor.app.ui.view.shop.ShopFragment;
import me.eldelor.app.widget.multiviewpager.AutoMultiTouchViewPager;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import rx.Subscriber;

/**
 * 试穿大图预览: the pictures of the "preview" extra, "n/total" in the title; a tap closes it. When the picture
 * shown has a shop, its name is read and the bar under it opens the shop.
 */
@Route(path = "/activities/fittingpicpreview")
public class FittingPicPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.view_pager)
    AutoMultiTouchViewPager viewPager;
    @Bind(R.id.layout_shop)
    LinearLayout layoutShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;

    @Inject
    ShopModel mShopModel;

    /**
     * Starts empty, so an absent extra or list gives an empty pager rather than null checks
     * everywhere; the extra's list replaces it as a whole.
     */
    private List<FittingPicture> mPicList = new ArrayList<>();
    private int mPosition;
    /**
     * Null until the current picture's shop is loaded, and reset to null on every page change.
     */
    private Long mShopId;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitting_pic_preview);
        PreviewBean preview = (PreviewBean) getIntent().getSerializableExtra("preview");
        if (preview != null) {
            if (preview.getFittingPicturesList() != null) {
                mPicList = preview.getFittingPicturesList();
            }
            mPosition = preview.getPosition();
        }
        // Clamps a bad start: position 5 with 3 pictures, or -1, becomes 0. With no pictures it
        // also becomes 0, which the empty checks in onPageSelected handle.
        if (mPosition < 0 || mPosition >= mPicList.size()) {
            mPosition = 0;
        }
        viewPager.setAdapter(new PicPagerAdapter());
        // The listener is added before setCurrentItem, so a start page other than 0 is already
        // reported to onPageSelected there.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mPosition);
        // Called by hand because setCurrentItem(0) on a fresh pager does not change the page and
        // so reports nothing; for other start pages the title and lookup run twice.
        onPageSelected(mPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Pages are 0-based: page 2 of 5 shows "3/5".
        toolbarTitle.setText(mPicList.isEmpty() ? "" : (position + 1) + "/" + mPicList.size());
        showShop(mPicList.isEmpty() ? null : mPicList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showShop(final FittingPicture picture) {
        // Cleared and hidden first, so the previous picture's shop can't be shown or opened while
        // this lookup runs, or when this picture has no shop.
        mShopId = null;
        layoutShop.setVisibility(View.GONE);
        if (picture == null || picture.getShopId() == null || picture.getShopId() <= 0) {
            return;
        }
        ((ShopApi) mShopModel.getService()).simpleShopInfo(picture.getShopId())
                .flatMap(new DataFunc<Shop>())
                .compose(this.<Shop>bindToLifecycle())
                .compose(new SchedulerTransformer<Shop>())
                .subscribe(new Subscriber<Shop>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup only prints; the bar stays hidden and mShopId stays
                        // null.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Shop shop) {
                        // an answer for a page no longer shown is dropped
                        if (shop == null || mPicList.isEmpty() || mPicList.get(mPosition) != picture) {
                            return;
                        }
                        // Taken from the picture, not the answer, and set only here, so a tap
                        // opens the shop only after its name has shown.
                        mShopId = picture.getShopId();
                        // An empty name from the server falls back to the name stored with the
                        // picture.
                        tvShopName.setText(TextUtils.isEmpty(shop.getName()) ? picture.getShopName() : shop.getName());
                        layoutShop.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.toolbar_back, R.id.layout_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.layout_shop:
                if (mShopId != null) {
                    // ShopFragment gets the shop id under "id".
                    navigator.navigateToFragment(this, ShopFragment.class, new FragmentArgs().add("id", mShopId));
                }
                break;
        }
    }

    class PicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPicList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the match is by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
            photoView.setBackgroundColor(Color.BLACK);
            FittingPicture picture = mPicList.get(position);
            // Without an image address the page stays a black, empty view. With one, the thumbnail
            // shows first and the HD address replaces it.
            if (!TextUtils.isEmpty(picture.getImgUrl())) {
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setLowResImageRequest(ImageRequest.fromUri(picture.getThumbnailUrl()));
                controller.setUri(Uri.parse(picture.getHdImgUrl()));
                controller.setOldController(photoView.getController());
                photoView.setController(controller.build());
            }
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A tap on any picture closes the preview.
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
