/*
 * Stand-in for the flow runtime of the other ad SDK (not available here): the callback an action reports to, p on success and yp on failure.
 */
package com.bytedance.sdk.component.flow.action;

import java.util.Map;

public interface p_2 {
    void p(Map<String, Object> result);

    void yp(Map<String, Object> result);
}
