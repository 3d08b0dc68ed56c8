// A plain stand-in for the Alipay SDK's PayTask (a payment service that is not rebuilt): no page is a payment, nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * No order is taken from a page, so the page loads as any other.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        return "";
    }

    /**
     * Unpaid: result code 6001 and no page to return to.
     */
    public H5PayResultModel h5Pay(String orderInfo, boolean isShowLoading) {
        return new H5PayResultModel("6001", "");
    }
}
