/*
 * Limits annotated String values to the four auth type strings below, such as "password" or
 * "refresh_token".
 */
package me.eldelor.app.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retention is SOURCE, so the annotation is gone after compiling and only lint flags any other
 * literal.
 */
@StringDef({
        AuthType.AUTH_TYPE_USER,
        AuthType.AUTH_TYPE_GUEST,
        AuthType.AUTH_TYPE_REFRESH,
        AuthType.AUTH_TYPE_MOBILE})
@Retention(RetentionPolicy.SOURCE)
public @interface AuthType {
    String AUTH_TYPE_USER = "password";
    String AUTH_TYPE_GUEST = "client_credentials";
    String AUTH_TYPE_REFRESH = "refresh_token";
    String AUTH_TYPE_MOBILE = "mobile";
}
