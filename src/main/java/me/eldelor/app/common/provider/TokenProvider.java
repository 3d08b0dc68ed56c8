package me.eldelor.app.common.provider;

/**
 * An Interface that provides Token
 */

public interface TokenProvider {

    /**
     * Implementations decide where the token comes from; callers only read it.
     */
    String getToken();
}
