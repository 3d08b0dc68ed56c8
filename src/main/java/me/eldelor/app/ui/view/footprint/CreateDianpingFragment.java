/*
 * Collects a comment on a set of fitting pictures, a chosen adviser and an optional coupon, and
 * submits them through ShareModel.createDingpingOrder together with the picture ids and a release
 * flag from a checkbox. The adviser and coupon are picked on other fragments and arrive through
 * two event-bus subscribers. These share the selection lists and three price fields, and each
 * handler recomputes the shown price from both stored prices, so the result does not depend on
 * which event arrives first. A successful order opens the cashier screen with the returned order
 * number and finishes the activity.
 */
package me.eldelor.app.ui.view.footprint;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Adviser;
import me.eldelor.app.api.entity.element.Coupon;
import me.eldelor.app.api.entity.element.CreateOrder;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.recycleradapter.SimpleDraweeViewQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.event.AddAdviserEvent;
import me.eldelor.app.common.event.CouponEvent;
import me.eldelor.app.common.tools.AppUtils;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.functions.Action1;

public class CreateDianpingFragment extends BaseSupportFragment implements View.OnClickListener{
    /**
     * Filled by injectorPresenter through the api component; createDianping needs it set before
     * any submit.
     */
    @Inject
    ShareModel mShareModel;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @Bind(R.id.cb_photo)
    CheckBox cbPhoto;

    private SimpleDraweeViewQuickAdapter mAdapter;

    /**
     * Replaced wholesale by subscribeAddAdviserEvent; only the first entry drives the name, avatar
     * and price, but every entry's uid is sent on submit.
     */
    private List<Adviser> list=new ArrayList<>();
    /**
     * Replaced wholesale by subscribeCouponEvent; only the first entry is used, both for display
     * and as the coupon record id.
     */
    private List<Coupon> mCouponList = new ArrayList<>();
    private ArrayList<Long> adviserIds;
    private String couponRecordId;
    private Boolean mIsRelease;

    /**
     * mDiscountPrice is the shown price and is set from the other two in every branch of both
     * event handlers.
     */
    private double mAdviserPrice, mCouponPrice, mDiscountPrice;

    private ProgressDialog mProgressDialog;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_create_invite_dianping;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.fitting_comment_title);
    }

    /**
     * The grid adapter shows this same list, and createDianping reads the picture ids from it.
     */
    private List<FittingPicture> picList=new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        // The span count here has to match the layout manager's four columns for the spacing to
        // line up.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, AutoUtils.getPercentWidthSize(10),
                false));
        // The argument is stored as a Set, so grid order follows the set's iteration order. With
        // no arguments or no such entry, the grid starts empty.
        if(getArguments()!=null&&getArguments().getSerializable("fittingpic")!=null) {
            Set<FittingPicture> picSet=( Set<FittingPicture>)getArguments().getSerializable("fittingpic");
            picList.addAll(picSet);
        }
        mAdapter = new SimpleDraweeViewQuickAdapter(picList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    @OnClick({R.id.toolbar_back, R.id.toolbar_issue, R.id.layout_adviser, R.id.layout_coupon, R.id.tv_invite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.toolbar_issue:
                View contentView = View.inflate(getContext(), R.layout.alertview_item_waittig_deal,
                        null);
                ((TextView) contentView.findViewById(R.id.tv_notice1)).setText(R.string
                        .create_dianping_share_notice1);
                AlertView alertView = new AlertView.Builder().setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setDestructive(getString(R.string.already_known))
                        .build();
                alertView.addExtView(contentView).show();
                break;
            case R.id.layout_adviser:
                FragmentArgs args = new FragmentArgs();
                // Passes the current first adviser under the "adviser" key, or a new empty Adviser
                // when none is chosen.
                args.add("adviser", list.size() > 0 ? list.get(0) : new Adviser());
                navigator.navigateToFragment(getContext(), InvitingAdviserFragment.class, args);
                break;
            case R.id.layout_coupon:
                FragmentArgs couponAgs = new FragmentArgs();
                couponAgs.add("coupon", mCouponList.size() > 0 ? mCouponList.get(0) : new Coupon());
                navigator.navigateToFragment(getContext(), CouponListFragment.class, couponAgs);
                break;
            case R.id.tv_invite:
                createDianping();
                break;
            default:
                break;
        }
    }

    private void createDianping() {
        String content = etComment.getText().toString().trim();
        // A missing adviser is reported before an empty comment, and either check stops the submit
        // before any dialog or request.
        if( list.size()<=0){
            ToastUtil.show(getContext(), getString(R.string.create_dianping_share_no_select_adviser));
            return;
        }
        if( TextUtils.isEmpty(content)){
            ToastUtil.show(getContext(), getString(R.string.create_dianping_share_no_comment));
            return;
        }else {
            ArrayList<String> picIds=new ArrayList<String>();
            adviserIds=new ArrayList<>();
            for (FittingPicture fittingPicture:picList) {
                picIds.add(fittingPicture.getId());
            }
            for (Adviser adviser:list) {
                adviserIds.add(adviser.getUid());
            }
            // Reset first so a coupon cleared since an earlier attempt is not sent again; null
            // means no coupon.
            couponRecordId = null;
            if (mCouponList.size() > 0) {
                couponRecordId = mCouponList.get(0).getId();
            }
            mIsRelease = cbPhoto.isChecked() ? true : false;
            // Created once and reused across submits. It is non-cancelable, and the success
            // callback, the error callback and onStop all dismiss it.
            if(mProgressDialog == null){
                mProgressDialog = new ProgressDialog(getActivity());
            }
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("跳转中...");
            mProgressDialog.show();
            // bindToLifecycle ties the request to the fragment's lifecycle, so the callbacks below
            // stop being delivered once that lifecycle ends.
            mShareModel.createDingpingOrder(content,picIds,adviserIds,mIsRelease,couponRecordId).compose
                    (bindToLifecycle())
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new Action1<JsonResponse<CreateOrder>>(){
                        @Override
                        public void call(JsonResponse<CreateOrder> data) {
                            dimissDialog();
                            onChangeCreateOrder(data);
                        }
                    },new Action1<Throwable>(){
                        @Override
                        public void call(Throwable throwable) {
                            dimissDialog();
                            ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        }
                    });

        }

    }

    private void onChangeCreateOrder(JsonResponse<CreateOrder> data) {
        // On success the order number from the response opens the cashier screen and this activity
        // closes. Otherwise the server's message is shown and the keyboard is hidden, leaving the
        // user on this screen.
        if(data.getSuccess()){
            ToastUtil.show(getContext(), getString(R.string.create_dianping_invite_success));
            navigator.navigateToChshier(getContext(),data.getData().orderSn);
            getActivity().finish();
        }else {
            ToastUtil.show(getContext(), data.getMessage());
            InputMethodUtil.hideKeyboard(getContext());
        }
    }

    @Subscribe
    public void subscribeAddAdviserEvent(AddAdviserEvent e) {
        list.clear();
        list.addAll(e.adviser);
        if (e.adviser.size() > 0) {
            Adviser adviser = e.adviser.get(0);
            tvName.setText(adviser.getNickName());
            if (!TextUtils.isEmpty(adviser.getAvatar())) {
                sdvAvatar.setImageURI(Uri.parse(adviser.getAvatar()));
            }
            // Worked example: with a price of 50, no coupon shows 50, a coupon worth 20 shows 30,
            // and a coupon worth 60 shows 0.
            mAdviserPrice = CheckNullUtils.isEmpty(adviser.getSingleTaskAmount());
            // The coupon lowers the adviser's price, but never below zero
            if(mCouponPrice> 0.0) {
                // A coupon equal to the price falls to the else branch and also gives 0, the same
                // result as the <= test in subscribeCouponEvent.
                if (mCouponPrice < mAdviserPrice) {
                    mDiscountPrice = mAdviserPrice - mCouponPrice;
                } else mDiscountPrice = 0.0;
            }else {
                mDiscountPrice = mAdviserPrice;
            }
        }else {
            // An empty event clears the selection and resets the name, the avatar and the shown
            // price to their placeholders.
            mAdviserPrice = 0.0;
            tvName.setText(R.string.create_dianping_no_choose);
            sdvAvatar.setImageURI(AppUtils.getResourceUri(R.mipmap.ic_avatar_placeholder,getContext()));
            mDiscountPrice = 0.0;
        }
        tvPrice.setText(getString(R.string.create_dianping_price, mDiscountPrice));
    }

    @Subscribe
    public void subscribeCouponEvent(CouponEvent e) {
        mCouponList.clear();
        mCouponList.addAll(e.couponList);
        if(e.couponList.size()>0) {
            Coupon coupon = e.couponList.get(0);
            tvCoupon.setText(coupon.getTitle());
            mCouponPrice = CheckNullUtils.isEmpty(coupon.getCouponMoney());
            // Mirrors the adviser handler from the coupon side. If no adviser is chosen yet, the
            // adviser price is 0 and any positive coupon gives 0. A later adviser event then
            // recomputes the price from the stored mCouponPrice.
            if(mCouponPrice>0.0) {
                if (mCouponPrice <= mAdviserPrice) {
                    mDiscountPrice = mAdviserPrice - mCouponPrice;
                } else mDiscountPrice = 0.0;
            }else {
                mDiscountPrice = mAdviserPrice;
            }
        }else {
            // With no coupon, the shown price falls back to the full adviser price.
            tvCoupon.setText(R.string.create_dianping_no_valid);
            mCouponPrice =0.0;
            mDiscountPrice = mAdviserPrice;
        }
        tvPrice.setText(getString(R.string.create_dianping_price, mDiscountPrice));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog here so it does not outlive the visible fragment while a request is
        // still pending.
        dimissDialog();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both callbacks and
     * onStop can all call it.
     */
    private void dimissDialog(){
        if(mProgressDialog!= null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
}
