/*
 * Fills InjectView-annotated fields of an object by reflection, looking up each id in a given
 * view. inject searches an activity's decor view, so it must run after the content view is set.
 */
package com.cybera.asialivegirl.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class ViewInjector {
    public static void inject(Activity activity) {
        injectViews(activity, activity.getWindow().getDecorView());
    }

    // Fills every still-null field annotated with InjectView by looking up its id in the given view.
    public static void injectViews(Object object, View view) {
        // Covers only the object's own class, not fields inherited from superclasses.
        Field[] fields = object.getClass().getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    // Fields that already hold a value are skipped, so repeated calls never
                    // overwrite them.
                    if (field.get(object) == null) {
                        InjectView injectViewAnnotation = field.getAnnotation(InjectView.class);
                        if (injectViewAnnotation != null) {
                            field.set(object, view.findViewById(injectViewAnnotation.viewId()));
                        }
                    }
                } catch (Exception e) {
                    // A failure on one field is printed and the loop goes on to the next.
                    e.printStackTrace();
                }
            }
        }
    }
}
