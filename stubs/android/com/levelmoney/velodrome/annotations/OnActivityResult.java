// Stand-in for com.levelmoney.velodrome.annotations.OnActivityResult (velodrome): marks a method run for an activity result.
package com.levelmoney.velodrome.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnActivityResult {

    /** The request code whose result runs the method, whatever the result code. */
    int value();
}
