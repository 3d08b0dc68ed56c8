/*
 * Full-screen image viewer that reads a PreviewBean from the "preview" extra and chooses one of
 * three modes from its content type. "FITITNG" shows a paged gallery with a collect icon and a
 * shop row for each picture. "BIGPIC" hides the pager and downloads the first picture's HD file
 * through Glide into a tiling image view. Any other type sizes the pager to the display. Each page
 * is a PhotoDraweeView that Fresco fills with the thumbnail and then the HD image. A page change
 * updates the "n/total" title and mPosition, and then calls showPicInfo, which fetches that
 * picture's collection status; the collect icon then sends a collect or a cancel request based on
 * that status. Tapping any image closes the activity.
 */
package me.eldelor.app.ui.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ColllectionApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.ui.view.shop.ShopFragment;
import me.eldelor.app.widget.multiviewpager.AutoMultiTouchViewPager;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import okhttp3.OkHttpClient;

import rx.Subscriber;

/**
 * Preview Image
 */
@Route(path = "/activities/preview")
public class PreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.view_pager)
    AutoMultiTouchViewPager viewPager;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_style)
    TextView tvStyle;
    @Bind(R.id.layout_clothes_style)
    AutoRelativeLayout layoutClothesStyle;
    @Inject
    CollectionModel mCollectionModel;
    @Inject
    OkHttpClient mOkHttpClient;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    SubsamplingScaleImageView imageView;
    /**
     * Starts empty and is replaced only when the bean's list is non-null, so an absent list gives
     * a pager with no pages.
     */
    private List<FittingPicture> mPicList = new ArrayList<FittingPicture>();
    /**
     * Set by showPicInfo to the current picture's id and sent by both the collect and the cancel
     * request.
     */
    private String mPicId;
    /**
     * Index of the picture on screen. It comes from the bean, then from onPageSelected, and the
     * title and the shop link both use it.
     */
    private int mPosition;
    /**
     * Taken from the bean and sent with every collect and cancel request.
     */
    private String mDynamicId;
    /**
     * Starts false, is reset when a picture is shown, and follows successful status, collect or
     * cancel responses. It decides which
     * of the two requests the collect icon sends.
     */
    private boolean mCollectionStatus;
    /**
     * Compared with the literal mode strings; a null or unknown value takes the default
     * full-display branch.
     */
    private String mContentType;
    /**
     * Created the first time showDialog runs and reused after that.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void injectorPresenter() {
        // Fills mCollectionModel and mOkHttpClient through the API component's injector.
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // This has to follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The launching intent must carry a PreviewBean under "preview"; without it this is null
        // and the next line throws.
        PreviewBean preview = (PreviewBean) getIntent().getSerializableExtra("preview");
        mPosition = preview.getPosition();
        mDynamicId = preview.getDynamicId();
        if (preview.getFittingPicturesList() != null) {
            mPicList = preview.getFittingPicturesList();
        }
        mContentType = preview.getContentType();
        if (TextUtils.equals("FITITNG",mContentType)) {
            ivCollect.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("BIGPIC",mContentType)){
            // This mode reads mPicList.get(0), so the bean must supply at least one picture.
            ondealHugePic();
        }else{
            // In the default mode the pager is stretched to the full display width and height.
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.width = getWindowManager().getDefaultDisplay().getWidth();
            params.height = getWindowManager().getDefaultDisplay().getHeight();
            viewPager.setLayoutParams(params);
        }
        // The adapter is attached in every mode, including BIGPIC, where the pager is hidden.
        viewPager.setAdapter(new MyPageAdpter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mPosition);
        // The starting page's info is loaded directly here rather than left to the page-change
        // listener.
        showPicInfo(mPosition);
    }
    private void ondealHugePic() {
        toolbar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Only the first picture's HD URL is used, whatever the starting position.
        String mUrl=mPicList.get(0).getHdImgUrl();
        // The dialog closes when the download finishes or fails, or the activity is destroyed.
        showDialog();
        Glide.with(this)
                .load(mUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                // Starts the view at scale 0, centre (0,0) and orientation 0, with centre-crop set
                // as the minimum scale type.
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0, new PointF(0, 0), 0));
                dimissDialog();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                dimissDialog();
            }
        });

        // In this mode, tapping the picture closes the activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // Not cancelable, so the back key does not hide the dialog while the download runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("图片加载中...");
        mProgressDialog.show();
    }

    private void dimissDialog() {
        // Does nothing when no dialog exists or it is already hidden, so the load callbacks and
        // onDestroy can each call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a one-based counter; for example, mPosition 2 with 5 pictures shows "3/5".
        toolbarTitle.setText((mPosition + 1) + "/" + mPicList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        toolbarTitle.setText((position + 1) + "/" + mPicList.size());
        // mPosition has to be updated before showPicInfo and before any later tap on the shop row,
        // which reads it.
        mPosition = position;
        showPicInfo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Creates a new zoomable drawee view for each page, and that view is itself the key object the
     * pager keeps for the page.
     */
    class MyPageAdpter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPicList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView mPhotoDraweeView = new PhotoDraweeView(container.getContext());
            mPhotoDraweeView.setBackgroundColor(Color.BLACK);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            // Fresco shows the thumbnail request while the HD URI below is still loading.
            controller.setLowResImageRequest(ImageRequest.fromUri(mPicList.get(position).getThumbnailUrl()));
            controller.setUri(Uri.parse(mPicList.get(position).getHdImgUrl()));
            controller.setOldController(mPhotoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // With no image info there are no dimensions, so the view keeps its current
                    // size.
                    if (imageInfo == null) {
                        return;
                    }
                    if (null != mPhotoDraweeView) {
                        // Passes the loaded image's real width and height so the zoom view can
                        // scale to them.
                        mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            mPhotoDraweeView.setController(controller.build());
            mPhotoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // If addView throws, the error is printed and the view is still returned to the pager.
            try {
                container.addView(mPhotoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mPhotoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }



    /**
     * The ViewBinder wires these three ids to this one method through debouncing listeners.
     */
    @OnClick({R.id.toolbar_back, R.id.iv_collect, R.id.layout_clothes_style})
    public void onClick(View view) {
        // Only the shop case uses these arguments.
        FragmentArgs args = new FragmentArgs();
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.layout_clothes_style:
                // Needs a non-empty list, a non-null current picture and a positive result from
                // CheckNullUtils.isEmpty on its shop id before it opens ShopFragment with that id.
                if (mPicList.size() > 0 && mPicList.get(mPosition) != null && CheckNullUtils.isEmpty(mPicList.get(mPosition).getShopId()) > 0) {
                    args.add("id", mPicList.get(mPosition).getShopId());
                    navigator.navigateToFragment(PreviewActivity.this, ShopFragment.class, args);
                }
                break;
            case R.id.iv_collect:
                // Users who are not logged in only see a toast, and no request is sent.
                if (UserService.getInstance().isLogin()) {
                    // The last known status picks the request: if the picture is collected the tap
                    // cancels, otherwise it collects.
                    if (mCollectionStatus) {
                        cancelCollection();
                    } else {
                        collection();
                    }
                }else{
                    ToastUtil.show(this, getString(R.string.no_login_toast));
                }
                break;
        }
    }

    private void showPicInfo(int position) {
        // Does nothing outside FITITNG mode or when there are no pictures; position must be a
        // valid index into mPicList.
        if (mPicList.size() > 0 && TextUtils.equals("FITITNG",mContentType)) {
            FittingPicture fittingPicture = mPicList.get(position);
            // The shop row appears only when the picture has a non-empty shop name.
            if (!TextUtils.isEmpty(fittingPicture.getShopName())) {
                layoutClothesStyle.setVisibility(View.VISIBLE);
                tvStyle.setText(fittingPicture.getShopName());
            } else {
                layoutClothesStyle.setVisibility(View.GONE);
            }
            mPicId = fittingPicture.getPicId();
            // The icon and the status are reset to not collected before the request, so the
            // previous page's state does not carry over while the new status loads.
            setImage(false);
            mCollectionStatus = false;
            ((ColllectionApi) mCollectionModel.getService()).collectPicStatus(mPicId).compose(bindToLifecycle())
                    .compose(new SchedulerTransformer<JsonResponse<Boolean>>()).subscribe(new Subscriber<JsonResponse<Boolean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(JsonResponse<Boolean> resp) {
                    // The icon and the tap's state follow the fetched status only when the response reports success;
                    // errors are ignored. bindToLifecycle ends the request with the activity.
                    if (resp.getSuccess()) {
                        setImage(resp.getData());
                        mCollectionStatus = resp.getData();
                    }
                }
            });
        }
    }


    /**
     * Sends mDynamicId and mPicId; a null mPicId becomes the text "null" through String.valueOf.
     */
    private void collection() {
        mCollectionModel.collectPic(mDynamicId, String.valueOf(mPicId)).compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>()).subscribe(new Subscriber<JsonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonResponse data) {
                // Codes 0 and 1 both mark the picture collected, and code 2 shows a failure toast;
                // any other code, or an error, leaves the icon and the status as they were.
                switch (data.getCode()) {
                    case 0://收藏成功
                        setImage(true);
                        mCollectionStatus = true;
                        break;
                    case 1:
                        setImage(true);
                        mCollectionStatus = true;
                        break;
                    case 2:
                        ToastUtil.show(PreviewActivity.this, getString(R.string.share_detail_collection_failed) + "");
                        break;
                }
            }
        });
    }


    /**
     * Same flow as collection, but it clears the collected state.
     */
    private void cancelCollection() {
        mCollectionModel.cancelCollectPic(mDynamicId, String.valueOf(mPicId)).compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>()).subscribe(new Subscriber<JsonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonResponse data) {
                // Codes 0 and 1 both mark the picture as not collected, and code 2 shows a failure
                // toast; other codes and errors change nothing.
                switch (data.getCode()) {
                    case 0://取消收藏成功
                        setImage(false);
                        mCollectionStatus = false;
                        break;
                    case 1:
                        setImage(false);
                        mCollectionStatus = false;
                        break;
                    case 2:
                        ToastUtil.show(PreviewActivity.this, getString(R.string.share_detail_cancel_collection_fail));
                        break;
                }
            }
        });
    }


    /**
     * Only swaps the icon's background; callers set mCollectionStatus themselves to keep the two
     * in step.
     */
    public void setImage(boolean selected) {
        if (selected) {
            ivCollect.setBackground(getResources().getDrawable(R.drawable.ic_preview_collect_selected));
        } else {
            ivCollect.setBackground(getResources().getDrawable(R.drawable.ic_preview_collect_default));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dimissDialog();
    }
}
