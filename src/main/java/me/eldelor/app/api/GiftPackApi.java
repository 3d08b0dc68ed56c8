package me.eldelor.app.api;

/**
 * 新人礼包
 */
public interface GiftPackApi {
}
