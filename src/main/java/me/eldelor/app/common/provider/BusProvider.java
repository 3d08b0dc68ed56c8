/*
 * Returns the shared bus from RxBus.get(); the private constructor stops BusProvider itself being
 * instantiated.
 */
package me.eldelor.app.common.provider;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * providing an event bus.
 */
public final class BusProvider extends RxBus{
    public static Bus getInstance() {
        return RxBus.get();
    }

    private BusProvider() {
    }

}
