// Stand-in for com.levelmoney.velodrome.Velodrome (velodrome): runs the target's @OnActivityResult methods for a request code.
package com.levelmoney.velodrome;

import android.content.Intent;

import com.levelmoney.velodrome.annotations.OnActivityResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Velodrome {

    private Velodrome() {
    }

    /**
     * Calls every parameterless method of the target (its class and superclasses) annotated
     * {@code @OnActivityResult(requestCode)}, whatever the result code.
     *
     * @return whether a method was called
     */
    public static boolean handleResult(Object target, int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                OnActivityResult annotation = method.getAnnotation(OnActivityResult.class);
                if (annotation == null || annotation.value() != requestCode || method.getParameterTypes().length != 0) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
                handled = true;
            }
        }
        return handled;
    }
}
