/*
 * Abstract base holding one retry count constant for its subclasses.
 */
package me.eldelor.app.common.transformer;

public abstract class RetryTransformer {
    protected static final int RETRY_COUNT = 1;
}
