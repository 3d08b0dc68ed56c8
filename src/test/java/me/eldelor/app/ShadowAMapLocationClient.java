package me.eldelor.app;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the location SDK: on a device it asks the positioning service for a fix, which the JVM
 * cannot reach; here the device stands in central Shanghai (city code 310100), and each start hands that fix to
 * the app's listener on the main thread, as the SDK does.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private AMapLocationListener listener;

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AMapLocation fix = new AMapLocation("network");
                    fix.setLatitude(31.2304);
                    fix.setLongitude(121.4737);
                    fix.setCityCode("310100");
                    fix.setCity("上海市");
                    fix.setErrorCode(0);
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    @Implementation
    protected boolean isStarted() {
        return false;
    }
}
