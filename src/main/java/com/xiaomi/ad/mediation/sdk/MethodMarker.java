package com.xiaomi.ad.mediation.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method for the build's tooling; it has no effect at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodMarker {
    /**
     * With CLASS retention the marker stays in class files but cannot be read by reflection at run
     * time.
     */
    boolean flag();
}
