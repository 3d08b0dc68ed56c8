package me.eldelor.app;

import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.Backend;

/**
 * Launch routing, through the app's own start: a fresh install reaches the guide; a user who logged in
 * reaches the main screen's home tab. Run alone, it is the README's start command; it draws the last screen to
 * target/screen.png with Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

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
    public void freshInstallGoesToTheGuideAndALoginToMain() throws IOException {
        Driver.start(SplashActivity.class, new Intent());
        GuideActivity guide = Driver.next(GuideActivity.class);

        guide.findViewById(R.id.btn_user_login).performClick();
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        login.findViewById(R.id.tv_send_identify_code).performClick();
        final String code = Driver.code(backend, "13800138000");
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(code);
        ((Button) login.findViewById(R.id.btn_phone_quick_login)).performClick();
        MainActivity main = Driver.next(MainActivity.class);
        // describe names only the visible fragments, so this passes only when the home tab is the
        // one showing.
        assertTrue(Driver.describe(main).contains("HomeFragments"));

        // If the splash routed anywhere but the main screen, Driver.next would throw on the
        // mismatched class or time out.
        Driver.start(SplashActivity.class, new Intent());
        View screen = Driver.next(MainActivity.class).getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
