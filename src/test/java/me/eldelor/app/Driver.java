package me.eldelor.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Drives the app as a person would under Robolectric: runs the main thread until a screen shows what is awaited,
 * follows the screens the app starts, and reads what a screen shows.
 */
public final class Driver {

    private Driver() {
    }

    /**
     * Runs the main looper (and so the answers that the background threads hand to it) until the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the app to start a screen, starts it and returns it, printing what it shows.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        assertNotNull(intent[0].getComponent());
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but the app started " + intent[0].getComponent());
        }
        T activity = Robolectric.buildActivity(expected, intent[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(describe(activity));
        return activity;
    }

    /**
     * The text of the latest toast: the app's own toasts (ToastUtil) show it in a view of their own.
     */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /**
     * What the stand-in holds for a user, read through its API with a session of that user (password login).
     */
    public static String api(Backend backend, String phone, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/v1/auth/userLogin").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + phone + "&password=abc12345").getBytes("UTF-8"));
        }
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        read(c);
        c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        return read(c);
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Waits for the SMS code that the stand-in's gateway sent to the phone.
     */
    public static String code(final Backend backend, final String phone) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.lastCode(phone) != null;
            }
        });
        return backend.lastCode(phone);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(describe(activity));
        return activity;
    }

    /**
     * The screen: its activity, its fragments, and the texts that show.
     */
    public static String describe(Activity activity) {
        StringBuilder s = new StringBuilder("[screen] ").append(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) {
                    s.append(" / ").append(f.getClass().getSimpleName());
                }
            }
        }
        s.append(" ").append(texts(activity.getWindow().getDecorView()));
        return s.toString();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
