/*
 * Marks a field to be filled at runtime with the view whose id is viewId.
 */
package com.cybera.asialivegirl.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectView {
    int viewId();
}
