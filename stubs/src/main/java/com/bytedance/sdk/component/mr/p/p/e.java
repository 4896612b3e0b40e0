/*
 * Stand-in for the flow runtime of the other ad SDK (not available here): a flow action; the runtime calls p with the step's parameters, the result map and the
 * callback.
 */
package com.bytedance.sdk.component.mr.p.p;

import com.bytedance.sdk.component.flow.action.p_2;

import java.util.Map;

public interface e {
    boolean p(Map<String, Object> params, Map<String, Object> result, p_2 callback);
}
