package me.eldelor.app.cache;

import rx.Observable;

/**
 * 加载网络数据
 */
public abstract class NetworkCache<T> {

    /**
     * 加载网络数据
     */
    public abstract Observable<T> get(final String key, final Class<T> qClass);

}
