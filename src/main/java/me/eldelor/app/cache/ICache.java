package me.eldelor.app.cache;

import rx.Observable;

/**
 * 缓存存储
 */
public interface ICache {
    /**
     * 从缓存读取数据
     */
    <T> Observable<T> get(String key, Class<T> qClass);

    /**
     * 往缓存写入数据
     */
    <T> void put(String key, T value);
}
