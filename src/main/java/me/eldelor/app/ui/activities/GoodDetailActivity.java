/*
 * Opens a goods page in two steps. It parses the goodsId extra and asks the goods service for that
 * goods to learn its shop. Only then does it add a GoodsFragment with the goods id, shop id and
 * shopEnter flag. A bad id, an error answer or a goods without a shop shows a toast and closes the
 * activity.
 */
package me.eldelor.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.GoodsApi;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.rx.ErrorResponseException;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.shop.GoodsFragment;

import rx.Subscriber;

/**
 * 商品详情: extras goodsId and shopEnter. The goods is read first for its shop, then shop.GoodsFragment shows
 * it (goodsId, shopId, shop_enter).
 */
@Route(path = "/goods/detail")
public class GoodDetailActivity extends BaseActivity {

    @Inject
    GoodsModel mGoodsModel;
    @Inject
    UserModel mUserModel;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // On a restore the fragment manager puts the GoodsFragment back itself, so loading again
        // would add a second one.
        if (savedInstanceState != null) {
            return;
        }
        String goodsId = getIntent().getStringExtra("goodsId");
        final boolean shopEnter = getIntent().getBooleanExtra("shopEnter", false);
        final long id;
        try {
            // A null, empty or non-numeric goodsId throws here, for example "12a"; a value with a
            // space, such as " 12", fails too.
            id = Long.parseLong(goodsId);
        } catch (NumberFormatException e) {
            ToastUtil.show(this, getString(R.string.common_net_failure));
            finish();
            return;
        }
        ((GoodsApi) mGoodsModel.getService()).queryId(id)
                .flatMap(new DataFunc<Goods>())
                .compose(this.<Goods>bindToLifecycle())
                .compose(new SchedulerTransformer<Goods>())
                .subscribe(new Subscriber<Goods>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ErrorResponseException's message is shown; other errors, such as
                        // network failures, show the generic failure text.
                        String message = e instanceof ErrorResponseException ? e.getMessage() : null;
                        ToastUtil.show(GoodDetailActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.common_net_failure) : message);
                        finish();
                    }

                    @Override
                    public void onNext(Goods goods) {
                        showGoods(id, goods, shopEnter);
                    }
                });
    }

    private void showGoods(long id, Goods goods, boolean shopEnter) {
        // Without a shop id the fragment can't be built, so this counts as a failure too.
        if (goods == null || goods.getShopId() == null) {
            ToastUtil.show(this, getString(R.string.common_net_failure));
            finish();
            return;
        }
        // The int cast keeps the low 32 bits: 2147483648 becomes -2147483648.
        FragmentArgs args = new FragmentArgs()
                // GoodsFragment reads the id as an int
                .add("goodsId", (int) id)
                .add("shopId", goods.getShopId())
                .add("shop_enter", shopEnter);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args.toBundle());
        // The answer can arrive after onSaveInstanceState; commitAllowingStateLoss still adds the
        // fragment then instead of throwing.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }
}
