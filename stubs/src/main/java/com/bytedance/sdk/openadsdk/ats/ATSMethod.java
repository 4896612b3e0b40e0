/*
 * Stand-in for the other ad SDK's method-id marker (not available here); nothing reads it.
 */
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ATSMethod {
    int value();
}
