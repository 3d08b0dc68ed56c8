/*
 * Drives the help-and-feedback flow through the real screens against a backend started once for
 * the class. The test logs in by SMS code, opens the Me tab, then settings, then the feedback
 * screen, and checks the toasts for an empty message and a bad phone number before a valid
 * submission. It then reads the backend's feedback table to confirm what was stored. The click
 * helper clicks only visible views and then runs the main looper, so each step's results are in
 * place before the next assertion.
 */
package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/**
 * Help and feedback, as the settings screen opens it (the wallet, payment and order screens are reached by no
 * screen of this version).
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanJobsTest {

    /**
     * Shared by every test in the class: set before the first test and stopped after the last.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void feedbackFromSettingsChecksItsFieldsAndIsStored() {
        final MainActivity main = login("13800138000");
        main.findViewById(R.id.tab_me).performClick();
        // Settings is opened only once the Me tab shows this user's name.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(main.getWindow().getDecorView()).contains("林小雨");
            }
        });
        click(main, R.id.toolbar_setting);
        Activity settings = Driver.next(FragmentContainerActivity.class);
        click(settings, R.id.layout_help_feedback);
        Activity feedback = Driver.next(FragmentContainerActivity.class);
        assertTrue(Driver.describe(feedback).contains("意见与反馈"));

        EditText text = (EditText) feedback.findViewById(R.id.et_feedback);
        EditText phone = (EditText) feedback.findViewById(R.id.et_phone_number);
        // A valid phone with empty content must still be refused.
        phone.setText("13800138000");
        click(feedback, R.id.btn_complete);
        assertEquals("输入不能为空", toast());

        text.setText("搭配推荐能不能按季节筛选？");
        // Content is now present, so only the three-digit phone can cause this refusal.
        phone.setText("123");
        click(feedback, R.id.btn_complete);
        assertEquals("请你再次输入手机号码", toast());

        phone.setText("13800138000");
        click(feedback, R.id.btn_complete);
        // The feedback screen finishing marks the accepted submission; the thanks toast is checked
        // only after that.
        Driver.waitFor(finished(feedback));
        assertEquals("感谢您的反馈", toast());
        List<JsonObject> stored = backend.table("feedback");
        // Exactly one row shows that the two refused taps stored nothing.
        assertEquals(1, stored.size());
        assertEquals("搭配推荐能不能按季节筛选？", stored.get(0).get("content").getAsString());
        assertEquals("13800138000", stored.get(0).get("telephone").getAsString());
    }

    /**
     * Types the phone, asks for a code, fills in the code the backend issued for that phone, and
     * returns the main screen that opens next.
     */
    private static MainActivity login(String phone) {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        return Driver.next(MainActivity.class);
    }

    /** Clicks the shown view of that id (hidden tabs hold views of the same id). */
    private static void click(Activity activity, int id) {
        View v = shown(activity.getWindow().getDecorView(), id);
        assertTrue("no shown view " + activity.getResources().getResourceEntryName(id), v != null);
        v.performClick();
        // Runs what the click posted, such as an activity start or a toast, before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns null as soon as a view is not shown, so hidden subtrees are
     * skipped whole, and the first match in child order wins.
     */
    private static View shown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    private static Callable<Boolean> finished(final Activity activity) {
        // Wrapped as a Callable so that Driver.waitFor can poll it until the activity starts
        // finishing.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }
}
