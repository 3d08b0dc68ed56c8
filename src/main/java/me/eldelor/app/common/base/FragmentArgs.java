/*
 * Collects keyed values with chained add calls and turns them into a Bundle.
 */
package me.eldelor.app.common.base;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The arguments of a fragment that FragmentContainerActivity hosts; they travel in its intent.
 */
public class FragmentArgs implements Serializable {

    private final HashMap<String, Serializable> values = new HashMap<>();

    /**
     * Returns this so calls chain; a key added twice keeps the last value.
     */
    public FragmentArgs add(String key, Serializable value) {
        values.put(key, value);
        return this;
    }

    /**
     * Builds a new Bundle on each call, so adds made later do not reach a bundle already returned.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Serializable> e : values.entrySet()) {
            bundle.putSerializable(e.getKey(), e.getValue());
        }
        return bundle;
    }
}
