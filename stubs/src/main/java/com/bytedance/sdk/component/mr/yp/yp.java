/*
 * Stand-in for the flow runtime of the other ad SDK (not available here): marks a class whose fields the runtime injects.
 */
package com.bytedance.sdk.component.mr.yp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface yp {
}
