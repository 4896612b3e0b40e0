/*
 * Verifies that MimoLog filters levels by the debug flag and splits long messages, reading what
 * reached android.util.Log through ShadowLog. setUp clears the captured log and tearDown turns
 * debug off, so the static flag does not leak into other tests.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MimoLogTest {

    @Before
    public void setUp() {
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        MimoSdkInitHolder.setDebugOnSetting(false);
    }

    /**
     * Collects the priority of every captured entry in emission order.
     */
    private static List<Integer> levels() {
        List<Integer> levels = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            levels.add(item.type);
        }
        return levels;
    }

    @Test
    public void debugOffKeepsOnlyWarningsAndErrors() {
        MimoSdkInitHolder.setDebugOnSetting(false);
        MimoLog.logDebug("t", "d");
        MimoLog.logInfo("t", "i");
        MimoLog.logWarn("t", "w");
        MimoLog.logError("t", "e");
        // With debug off, debug and info are dropped, while warnings and errors pass.
        assertEquals(java.util.Arrays.asList(Log.WARN, Log.ERROR), levels());
    }

    @Test
    public void debugOnLogsEveryLevelAndSplitsLongMessages() {
        MimoSdkInitHolder.setDebugOnSetting(true);
        MimoLog.logVerbose("t", "v");
        MimoLog.logDebug("t", "d");
        assertEquals(java.util.Arrays.asList(Log.VERBOSE, Log.DEBUG), levels());

        ShadowLog.clear();
        StringBuilder sb = new StringBuilder();
        // 7000 characters cycling a–z, so a lost or reordered chunk would break the concatenation
        // check.
        for (int i = 0; i < 7000; i++) {
            sb.append((char) ('a' + i % 26));
        }
        MimoLog.logInfo("t", sb.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // 7000 characters split into 3000, 3000 and 1000; the middle piece's length follows from
        // the first and last lengths and the exact concatenation.
        assertEquals(3, logs.size());
        assertEquals(3000, logs.get(0).msg.length());
        assertEquals(1000, logs.get(2).msg.length());
        assertEquals(sb.toString(), logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
    }
}
