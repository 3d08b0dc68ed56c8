// Shared by the stand-ins that fetch a text over HTTP (the app-update check, the web container's route file); not a library.
package stub.net;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpText {

    private HttpText() {
    }

    /**
     * The text at url, read as UTF-8; to the host of the system property api.server when it is set (path and query
     * kept). An HTTP status of 400 or more throws.
     */
    public static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IllegalStateException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String target(String url) {
        String server = System.getProperty("api.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        Uri to = Uri.parse(server);
        return Uri.parse(url).buildUpon().scheme(to.getScheme()).encodedAuthority(to.getEncodedAuthority()).build().toString();
    }
}
