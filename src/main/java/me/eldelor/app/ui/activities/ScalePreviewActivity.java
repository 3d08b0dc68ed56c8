/*
 * Shows a list of fitting pictures as a full-screen swipeable viewer, with a panel for the linked
 * goods and a collect toggle for the current picture. onCreate reads a PreviewBean from the
 * intent, fills the pager from fittingPicturesList and loads info for the starting page. Each page
 * change then updates mPosition and calls showPicInfo, which fetches the goods record and the
 * picture's collect status together and writes both into the panel. showPicInfo sets the shared
 * state mPosition, mGoodsId, mPicId and mCollectQuantity for the current page, and onClick,
 * collection and cancelCollection read it. Collect actions need mShard, which stays null unless
 * the bean carried one.
 */
package me.eldelor.app.ui.activities;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.GoodsApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.ui.view.share.DynamicDetailFragment;
import me.eldelor.app.widget.multiviewpager.AutoMultiTouchViewPager;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

@Route(path = "/activities/scalepreview")
public class ScalePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)
    AutoMultiTouchViewPager viewPager;
    @Bind(R.id.tv_collection)
    TextView tvCollection;
    @Bind(R.id.tv_style)
    TextView tvStyle;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.layout_clothes_style)
    AutoRelativeLayout layoutClothesStyle;
    private List<String> mPiclist;
    /**
     * Index of the page whose info is shown. Network results for any other index are dropped by
     * comparing against it.
     */
    private int mPosition;
    @Inject
    GoodsModel mGoodsModel;
    private long mGoodsId;
    private long mShopId;
    /**
     * Whether the current picture is collected, which decides whether a tap on tv_collection
     * collects or cancels.
     */
    private boolean mCollectionStatus;
    /**
     * Null when the bean carries no shard. In that case no collect status is fetched, and taps on
     * collect and comment do nothing.
     */
    private Shard mShard;
    @Inject
    CollectionModel mCollectionModel;
    /**
     * Count for the current picture. showPicInfo reloads it, and each successful collect or cancel
     * moves it by one.
     */
    private long mCollectQuantity;   //收藏数量

    private List<String> mLowPicList = new ArrayList<>();
    /**
     * Pictures the pager shows. It starts empty, so the page count and size checks still work when
     * the bean has none.
     */
    private List<FittingPicture> fittingPicturesList = new ArrayList<>();
    /**
     * Id of the current picture, sent as a string together with mShard's id in the collect and
     * status calls.
     */
    private String mPicId;

    @Override
    protected void injectorPresenter() {
        // Fills the @Inject fields mGoodsModel and mCollectionModel through the API component.
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scale_preview);
        // Binding must come after setContentView, because it looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The extra must be present, because the next line reads from the bean without a check.
        // The bean supplies the picture lists, the start index and an optional shard.
        PreviewBean previewBean = (PreviewBean) getIntent().getSerializableExtra("preview");
        mPiclist = previewBean.getPicList();
        mPosition = previewBean.getPosition();
        if (previewBean.getLowpicList() != null) {
            mLowPicList = previewBean.getLowpicList();
            mPiclist = previewBean.getPicList();
        }
        // A null list from the bean keeps the empty default, which gives a pager with no pages and
        // no info request.
        if (previewBean.getFittingPicturesList() != null) {
            Logger.d("========预览有照片" + previewBean.getFittingPicturesList());
            fittingPicturesList = previewBean.getFittingPicturesList();
        }
        if (previewBean.getShard() != null) {
            Logger.d("=========shard" + previewBean.getShard());
            mShard = previewBean.getShard();
        }
        // The adapter is set before setCurrentItem so that the start index falls within its count.
        viewPager.setAdapter(new MyPageAdpter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mPosition);
        // Called directly so the starting page gets its goods and collect info without waiting for
        // a page-change callback.
        showPicInfo(mPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is 1-based: mPosition 2 with 5 pictures shows 3/5.
        toolbarTitle.setText((mPosition + 1) + "/" + fittingPicturesList.size());
    }

    /**
     * Builds one zoomable image view per fitting picture and uses that view itself as the page
     * key.
     */
    class MyPageAdpter extends PagerAdapter {

        @Override
        public int getCount() {
            return fittingPicturesList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the very view it adds, so an identity check matches a page
            // to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView mPhotoDraweeView = new PhotoDraweeView(container.getContext());
            mPhotoDraweeView.setBackgroundColor(Color.BLACK);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            // The thumbnail request is shown while the HD image loads, and Fresco replaces it with
            // the HD image once that arrives.
            controller.setLowResImageRequest(ImageRequest.fromUri(fittingPicturesList.get(position).getThumbnailUrl()));
            controller.setUri(Uri.parse(fittingPicturesList.get(position).getHdImgUrl()));
            // Hands over the view's existing controller so that Fresco can reuse it.
            controller.setOldController(mPhotoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Skipped when no image info arrived, since there is no size to apply.
                    if (imageInfo == null || mPhotoDraweeView == null) {
                        return;
                    }
                    // Passes the decoded size to PhotoDraweeView so that its zoom and scaling use
                    // the real image dimensions.
                    mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            mPhotoDraweeView.setController(controller.build());
            mPhotoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    // Tapping the photo closes the viewer.
                    finish();
                }
            });
            // A failed addView is only printed, and the view is still returned as the page key.
            try {
                container.addView(mPhotoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mPhotoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, since the key object is that view.
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The title is updated first. mPosition must be set before showPicInfo runs, because its
        // results are kept only while their position still equals mPosition.
        toolbarTitle.setText((position + 1) + "/" + fittingPicturesList.size());
        mPosition = position;
        showPicInfo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_collection, R.id.toolbar_back, R.id.layout_clothes_style, R.id.tv_comment, R.id.tv_share})
    public void onClick(View v) {
        FragmentArgs mFragmentArgs = new FragmentArgs();
        switch (v.getId()) {
            case R.id.tv_collection:
                // The collect calls build their request from mShard's id, so without a shard this
                // tap is ignored.
                if (mShard == null) {
                    break;
                }
                // Chooses between cancel and collect using the status last loaded by showPicInfo
                // or set by a collect response.
                if (mCollectionStatus) {
                    cancelCollection();
                } else {
                    collection();
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.layout_clothes_style:
                // mGoodsId comes from the latest showPicInfo call, so this opens the goods of the
                // current picture.
                navigator.navigateToGoodsDetail(mGoodsId);
                break;
            case R.id.tv_comment:
                if (mShard != null) {
                    Logger.d("==========tv_commentmShard" + mShard);
                    // The detail screen receives the shard under the key "shard".
                    mFragmentArgs.add("shard", mShard);
                    navigator.navigateToFragment(ScalePreviewActivity.this,
                            DynamicDetailFragment.class, mFragmentArgs);
                }
                break;
            case R.id.tv_share:
                // Only shows a fixed notice and does nothing else.
                ToastUtil.show(ScalePreviewActivity.this, "此功能暂未开放");
                break;
        }
    }

    /**
     * Loads the goods and collect status for the picture at position and fills the panel once both
     * have arrived.
     */
    private void showPicInfo(final int position) {
        // With no pictures nothing is set or requested, and the panel keeps its initial state.
        if (fittingPicturesList.size() > 0) {
            // The ids and the count are set right away, before the requests, so clicks made just
            // after a swipe already use the new picture.
            mGoodsId = fittingPicturesList.get(position).getGoodsId();
            mPicId = fittingPicturesList.get(position).getPicId();
            mCollectQuantity = CheckNullUtils.isEmpty(fittingPicturesList.get(position).getCollectQuantity());
            // zip emits only after both sources have emitted, pairing them into one array with
            // goods at index 0 and status at index 1. Without a shard the status source is a
            // constant false.
            Observable.zip(
                    ((GoodsApi) mGoodsModel.getService()).queryId(mGoodsId).flatMap(new DataFunc<Goods>()),
                    mShard == null ? Observable.just(false)
                            : mCollectionModel.collectPicStatus(mShard.getId(), String.valueOf(mPicId)).flatMap(new DataFunc<Boolean>()),
                    new Func2<Goods, Boolean, Object[]>() {
                        @Override
                        public Object[] call(Goods goods, Boolean status) {
                            return new Object[]{goods, status};
                        }
                    }
            )
                    .compose(this.<Object[]>bindToLifecycle())
                    .compose(new SchedulerTransformer<Object[]>())
                    .subscribe(new Subscriber<Object[]>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object[] objects) {
                            // Drops a late result. For example, if the user swipes from page 0 to
                            // page 1 before page 0's reply arrives, position 0 differs from
                            // mPosition 1, so page 1's info is not overwritten.
                            if (position != mPosition) {
                                return;
                            }
                            Goods goods = (Goods) objects[0];

                            // Unboxes the Boolean from zip, which is the constant false when there
                            // is no shard.
                            boolean status = (boolean) objects[1];
                            // The panel becomes visible only once goods data has arrived.
                            layoutClothesStyle.setVisibility(View.VISIBLE);
                            tvStyle.setText(goods.title);
                            mShopId = goods.getShopId();
                            mCollectionStatus = status;
                            setImage(status);
                        }
                    });

        }
    }

    /**
     * Shows the collected or the default icon to the left of the collect label. The label text is
     * the same in both states.
     */
    public void setImage(boolean flag) {
        Drawable drawable;
        if (flag) {
            drawable = getResources().getDrawable(R.drawable.ic_preview_pic_collect_selected);
            tvCollection.setText(R.string.share_detail_collection);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_preview_pic_collection_default);
            tvCollection.setText(R.string.share_detail_collection);
        }
        // setCompoundDrawables uses the drawable's bounds exactly as set, so they are sized here
        // from its minimum size. A drawable with empty bounds would draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollection.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Sends a collect request for the current picture, then updates the icon, the flag and the
     * count according to the result code.
     */
    private void collection() {
        mCollectionModel.collectPic(mShard.getId(),
                String.valueOf(mPicId))
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // Code 0 marks the picture collected and shows the already-collected
                        // message without touching the count. Code 1 raises the count and stores
                        // it on the current picture. Code 2 only shows the failure toast, and any
                        // other code does nothing.
                        switch (data.getCode()) {
                            case 0:
                                setImage(true);
                                ToastUtil.show(ScalePreviewActivity.this,
                                        getString(R.string.share_detail_already_collection));
                                mCollectionStatus = true;

                                break;
                            case 1:
                                // Pre-increment stores the new value, so a count of 4 is saved as
                                // 5.
                                fittingPicturesList.get(mPosition).setCollectQuantity(++mCollectQuantity);
                                Logger.d("========mCollectQuantity" + mCollectQuantity);
                                setImage(true);
                                ToastUtil.show(ScalePreviewActivity.this,
                                        getString(R.string.share_detail_collection_success));

                                mCollectionStatus = true;
                                break;
                            case 2:
                                ToastUtil.show(ScalePreviewActivity.this, "" +
                                        getString(R.string.share_detail_collection_failed));
                                break;

                        }
                    }
                });
    }

    /**
     * Sends a cancel request for the current picture and applies the result the same way
     * collection does, in the other direction.
     */
    private void cancelCollection() {
        mCollectionModel.cancelCollectPic(mShard.getId(), String.valueOf(mPicId))
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // Code 0 clears the state without changing the count. Code 1 lowers the
                        // count and stores it, so 5 becomes 4. Code 2 only shows the failure
                        // toast.
                        switch (data.getCode()) {
                            case 0:
                                setImage(false);
                                ToastUtil.show(ScalePreviewActivity.this,
                                        getString(R.string.share_detail_already_cancel_collection));
                                mCollectionStatus = false;
                                break;
                            case 1:
                                fittingPicturesList.get(mPosition).setCollectQuantity(--mCollectQuantity);
                                Logger.d("========mCollectQuantity" + mCollectQuantity);
                                ToastUtil.show(ScalePreviewActivity.this,
                                        getString(R.string.share_detail_cancel_collection));
                                setImage(false);
                                mCollectionStatus = false;
                                break;
                            case 2:
                                ToastUtil.show(ScalePreviewActivity.this,
                                        getString(R.string.share_detail_cancel_collection_fail));
                                break;

                        }
                    }
                });
    }
}
