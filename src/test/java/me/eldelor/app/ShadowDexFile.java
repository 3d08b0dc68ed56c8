package me.eldelor.app;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for ARouter, which lists the app's route classes by reading its dex files: on the JVM there is no
 * dex, so this lists the classes of the build output instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        String[] files = new File("target/classes/" + ROUTES).list();
        for (String f : files == null ? new String[0] : files) {
            if (f.endsWith(".class")) {
                names.add((ROUTES + "/" + f.substring(0, f.length() - 6)).replace('/', '.'));
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
