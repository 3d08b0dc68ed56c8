package me.eldelor.app.ui.view.me.setting;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.model.AccountSecurityModel;

/**
 * 绑定微信: shows that the account is bound to WeChat (opened from account security once it is).
 */
public class BindWeixinFragment extends BaseSupportFragment {

    @Inject
    AccountSecurityModel mAccountSecurityModel;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_bind_weixin;
    }

    @Override
    protected String getTitle() {
        return "绑定微信";
    }
}
