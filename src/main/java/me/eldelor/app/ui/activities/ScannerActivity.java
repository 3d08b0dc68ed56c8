/*
 * Scans QR codes with a camera view and turns each result into navigation or a result returned to
 * the caller. The camera and the scan box start in onStart and stop in onStop. Each successful
 * scan vibrates, hands the text to parse, and finishes the activity. When the launching intent
 * carries a non-empty "callback" extra, the scanned text goes back to the caller under "url" with
 * result code 666 instead of being opened.
 */
package me.eldelor.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.model.QrcodeModel;

/**
 * 扫码页面
 */
@Route(path = "/activities/scanner")
public class ScannerActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = ScannerActivity.class.getSimpleName();

    @Inject
    QrcodeModel qrcodeModel;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    private ZXingScannerView scannerView;

    private QRCodeView mQRCodeView;

    /**
     * Set only when the launching intent has a non-empty callback; parse uses it to choose
     * returning the result over navigating.
     */
    private String mCallback;

    /**
     * Built only together with mCallback, so it stays null when no callback was given, and
     * setResult then passes no data.
     */
    private Intent mIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("callback"))) {
            mCallback = getIntent().getStringExtra("callback");
            mIntent = new Intent();
            mIntent.putExtra("callback", mCallback);
        }
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        // Sets result 666 before any scan, so the caller gets the callback extra even if the user
        // leaves without scanning.
        setResult(666, mIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and scanning restart on every onStart, so coming back to the screen resumes
        // scanning after onStop stopped it.
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
        RxBus.get().register(this);
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen stops being visible, not only when it is
        // destroyed.
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpotAndHiddenRect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        RxBus.get().unregister(this);
        super.onDestroy();

        setResult(666, mIntent);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The duration is in milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        parse(result);
    }

    /**
     * 解析二维码
     */
    private void parse(String result) {
        // A callback takes precedence over every URL check, so even plain text is returned
        // unchanged under "url".
        if (!TextUtils.isEmpty(mCallback)) {
            mIntent.putExtra("url", result);
            setResult(666, mIntent);
        } else if (result.startsWith("http://") || result.startsWith("https://")) {
            if (result.contains("http://pubapi.vendor.example/api/v1/smart-device/ctrl")) {
                // The text after the first "data=" is appended to a fixed page address. For
                // "...ctrl?data=abc" the split gives ["...ctrl?", "abc"], so the page opens with
                // data=abc; with no "data=" nothing is appended.
                String[] parts = result.split("data=");
                String encodeString = parts.length > 1 ? parts[1] : "";
                String schema = "http://h5.vendor.example/smart-dev/ctrl/index.html?data=";
                schema += encodeString;
                navigator.navigateToURL(this, schema);
            }else {
                navigator.navigateToURL(this, result);
            }
        } else if (result.startsWith("eldelor://")) {
            // Codes in the app's own scheme go to the router; anything else only shows a
            // parse-failure toast.
            navigator.navigateToRoute(this, result);
        } else {
            ToastUtil.show(this, getString(R.string.scan_parse_faulire_toast));
        }

        // Every branch reaches this, so a single scan always closes the screen, including one that
        // could not be parsed.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }


    @OnClick(R.id.toolbar_back)
    public void onClick() {
        // Repeats the result set in onCreate, including any callback extra, before finishing.
        setResult(666, mIntent);
        finish();
    }

}
