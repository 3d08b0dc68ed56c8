package me.eldelor.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Field;

import me.eldelor.app.common.App;

/**
 * The host's part for a fresh start in every test: on a device the process, and with it the router's and the event
 * bus's static state, begins anew with each start of the app; Robolectric keeps one JVM for all tests. This
 * clears that state, then starts the app as it is (App.onCreate unchanged).
 */
public class HostApp extends App {

    @Override
    public void onCreate() {
        clear(ARouter.class, "hasInit", false);
        clear(ARouter.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        clear(RxBus.class, "sBus", null);
        super.onCreate();
    }

    private static void clear(ClassLoader loader, String className, String field, Object value) {
        try {
            clear(Class.forName(className, true, loader), field, value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
