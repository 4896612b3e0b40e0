/*
 * Runs RewardDialogAction through FlowRuntime: with a callback under reward_dialog_callback in the
 * service map it calls that first and reports success, without one it reports failure, and run
 * returns true either way.
 */
package com.bytedance.sdk.openadsdk.core.t.p.yp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.flow.action.p_2;
import com.bytedance.sdk.component.mr.FlowRuntime;
import com.bytedance.sdk.openadsdk.core.component.reward.ut.mr;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardDialogActionTest {
    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> result = new HashMap<>();
    private final p_2 callback = new p_2() {
        // Records which of the two callbacks fired, and whether it got the very result map passed
        // to run.
        @Override public void p(Map<String, Object> r) { events.add(r == result ? "success" : "other map"); }
        @Override public void yp(Map<String, Object> r) { events.add(r == result ? "failure" : "other map"); }
    };

    @Test
    public void injectedCallbackIsCalledThenSuccessIsReported() throws Exception {
        Map<String, Object> services = new HashMap<>();
        // The callback type has one method, so it is given as a lambda that logs dialog.
        services.put("reward_dialog_callback", (mr) () -> events.add("dialog"));
        assertTrue(new FlowRuntime(services).run(new RewardDialogAction(), new HashMap<>(), result, callback));
        assertEquals("[dialog, success]", events.toString());
    }

    @Test
    public void withoutCallbackFailureIsReportedAndTrueStillReturned() throws Exception {
        // An empty service map leaves the action without its callback.
        assertTrue(new FlowRuntime(Collections.emptyMap()).run(new RewardDialogAction(), new HashMap<>(), result, callback));
        assertEquals("[failure]", events.toString());
    }
}
