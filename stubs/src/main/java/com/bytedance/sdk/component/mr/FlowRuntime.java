/*
 * Stand-in for the flow runtime of the other ad SDK (not available here): runs one action. It fills each field marked with the key annotation from the
 * services registered under that key (fields with no service stay as they are), then calls the
 * action.
 */
package com.bytedance.sdk.component.mr;

import com.bytedance.sdk.component.flow.action.p_2;
import com.bytedance.sdk.component.mr.p.p.e;

import java.lang.reflect.Field;
import java.util.Map;

public final class FlowRuntime {
    private final Map<String, Object> services;

    public FlowRuntime(Map<String, Object> services) {
        this.services = services;
    }

    public boolean run(e action, Map<String, Object> params, Map<String, Object> result, p_2 callback)
            throws IllegalAccessException {
        if (!action.getClass().isAnnotationPresent(com.bytedance.sdk.component.mr.yp.yp.class)) {
            throw new IllegalArgumentException("not an injectable action: " + action.getClass().getName());
        }
        for (Field field : action.getClass().getDeclaredFields()) {
            com.bytedance.sdk.component.mr.yp.p key = field.getAnnotation(com.bytedance.sdk.component.mr.yp.p.class);
            if (key != null && services.containsKey(key.p())) {
                field.setAccessible(true);
                field.set(action, services.get(key.p()));
            }
        }
        return action.p(params, result, callback);
    }
}
