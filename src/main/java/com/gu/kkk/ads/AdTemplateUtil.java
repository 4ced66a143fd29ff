/*
 * Reads only fields declared on the object's own runtime class, not on its superclasses, because
 * getDeclaredField looks nowhere else.
 */
package com.gu.kkk.ads;

import java.lang.reflect.Field;

public final class AdTemplateUtil {
    private AdTemplateUtil() {
    }

    /** The value of the named field of ad, read by reflection; null when it has no such field. */
    public static Object getAdTemplate(Object ad, String fieldName) {
        try {
            Field field = ad.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(ad);
        } catch (Exception e) {
            return null;
        }
    }
}
