package me.eldelor.app.common.share;

/**
 * The share settings that ShareManager.init keeps. Nothing in the app sets or reads any yet.
 */
public class ShareConfig {
}
