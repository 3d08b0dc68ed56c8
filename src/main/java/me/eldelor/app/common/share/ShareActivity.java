package me.eldelor.app.common.share;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import me.eldelor.app.common.base.BaseActivity;

/**
 * Takes WeChat's answer to a share (forwarded by WXEntryActivity) to ShareUtil, which tells the share's
 * listener, and closes.
 */
public class ShareActivity extends BaseActivity {

    @Inject
    ShareUtil shareUtil;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUtil.handleResult(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareUtil.handleResult(intent);
        finish();
    }
}
