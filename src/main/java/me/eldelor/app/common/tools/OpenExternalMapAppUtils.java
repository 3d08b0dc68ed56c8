package me.eldelor.app.common.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shows a place on a map app of the phone: a geo: intent with a marker at the given point, named
 * by the title, which every installed map app can answer (the user picks one).
 */
public class OpenExternalMapAppUtils {

    private OpenExternalMapAppUtils() {
    }

    /**
     * @param longitude decimal degrees, as text
     * @param latitude  decimal degrees, as text
     * @param title     the name of the place, shown on the marker
     * @param content   the address or note of the place, added to the marker's label
     * @param appName   the name of this app, the title of the chooser
     */
    public static void openMapMarker(Activity activity, String longitude, String latitude, String title,
            String content, String appName) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            ToastUtil.show(activity, "缺少位置信息");
            return;
        }
        String point = latitude + "," + longitude;
        String label = TextUtils.isEmpty(title) ? "" : title;
        if (!TextUtils.isEmpty(content)) {
            label = label + " " + content;
        }
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(label.trim()) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.show(activity, "未安装地图应用");
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(intent, appName));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "未安装地图应用");
        }
    }
}
