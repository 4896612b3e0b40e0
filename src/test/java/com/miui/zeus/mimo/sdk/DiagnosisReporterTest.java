/*
 * Checks what DiagnosisFacade prints at error level when debug is on: the step results registered
 * for a slot id, and a single result set through report. lastError scans Robolectric's captured
 * log for the latest error line, so each test clears ShadowLog just before the call it checks.
 * tearDown resets the reporter singleton's diagnosisResult field by reflection and turns debug
 * off, because both live in static state that would carry over into the next test.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisReporterTest {

    @After
    public void tearDown() {
        ReflectionHelpers.setField(DiagnosisReporter.getInstance(), "diagnosisResult", null);
        MimoSdkInitHolder.setDebugOnSetting(false);
    }

    private static String lastError() {
        // Starts at null, so a run with no error-level line returns null, which the last test
        // asserts.
        String text = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each error line overwrites the last, so the most recent one is taken as the report.
            if (item.type == Log.ERROR) {
                text = item.msg;
            }
        }
        return text;
    }

    @Test
    public void registeredFailuresArePrintedOnReleaseWhenDebugIsOn() {
        SdkTestSupport.startSdk();
        // Debug goes on before the register calls, because results registered while it is off are
        // not kept, as the last test shows.
        MimoSdkInitHolder.setDebugOnSetting(true);
        ShadowLog.clear();
        DiagnosisStep http = DiagnosisStep.KEY_FAIL_WHEN_AD_SERVER_HTTP_STATUS_CODE_IS_NOT_200;
        DiagnosisFacade.register("1.301.1.1", DiagnosisStepResult.forCode(http, 404, "Not Found"));
        DiagnosisFacade.register("1.301.1.1", DiagnosisStepResult.forDetail(
                DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST, "java.net.UnknownHostException"));
        DiagnosisFacade.register("1.301.1.1", DiagnosisStepResult.forStep(DiagnosisStep.KEY_FAIL_WHEN_NO_NETWORK));
        // a second record of the same step replaces the first
        DiagnosisFacade.register("1.301.1.1", DiagnosisStepResult.forCode(http, 503, "Unavailable"));

        // Prints everything registered so far; the checks below rely on debug having been on for
        // all four register calls.
        DiagnosisFacade.logReport();

        String report = lastError();
        // level 2: reason with code and message, suggestion by code
        assertTrue(report, report.contains(http.getErrorReason(503, "Unavailable")));
        // The suggestion depends on the code, so this is the one for 503.
        assertTrue(report.contains(http.getSuggest(503)));
        // Nothing from the first record, with its 404, survives the replacement.
        assertFalse(report.contains("404"));
        // level 1: reason with the detail; level 3: the plain reason
        assertTrue(report.contains(DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST
                .getThrowableReason("java.net.UnknownHostException")));
        assertTrue(report.contains(DiagnosisStep.KEY_FAIL_WHEN_NO_NETWORK.getErrorReason()));
        assertTrue(report.contains(DiagnosisStep.KEY_FAIL_WHEN_NO_NETWORK.getSuggest()));
    }

    @Test
    public void aSetResultIsPrintedWithTheReasonOfItsLevel() {
        SdkTestSupport.startSdk();
        MimoSdkInitHolder.setDebugOnSetting(true);
        DiagnosisStep http = DiagnosisStep.KEY_FAIL_WHEN_AD_SERVER_HTTP_STATUS_CODE_IS_NOT_200;
        DiagnosisStep offline = DiagnosisStep.KEY_FAIL_WHEN_NO_NETWORK;
        // report sets one result with its exception, and the second report replaces it, so each
        // print shows only the latest step's reason.
        DiagnosisFacade.report(DiagnosisResult.of(http, new Exception("status")));
        ShadowLog.clear();
        DiagnosisFacade.logReport();
        // The log text is passed as the assertion message, so a failure shows the whole report.
        assertTrue(lastError(), lastError().contains(http.getErrorReason()));

        DiagnosisFacade.report(DiagnosisResult.of(offline, new Exception("offline")));
        ShadowLog.clear();
        DiagnosisFacade.logReport();
        assertTrue(lastError(), lastError().contains(offline.getErrorReason()));
    }

    @Test
    public void nothingIsKeptOrPrintedWhenDebugIsOff() {
        SdkTestSupport.startSdk();
        MimoSdkInitHolder.setDebugOnSetting(false);
        // Registered while debug is off, so nothing is kept for this slot; turning debug on
        // afterwards does not bring it back.
        DiagnosisFacade.register("2.301.1.1", DiagnosisStepResult.forStep(DiagnosisStep.KEY_FAIL_WHEN_NO_NETWORK));
        MimoSdkInitHolder.setDebugOnSetting(true);
        ShadowLog.clear();

        DiagnosisFacade.logReport();

        // With debug on, an error line is still written (report.contains would throw on null), but
        // it must not name the slot id.
        String report = lastError();
        assertFalse(report.contains("2.301.1.1"));
        MimoSdkInitHolder.setDebugOnSetting(false);
        ShadowLog.clear();
        DiagnosisFacade.logReport();
        // With debug off, logReport writes no error line at all.
        assertEquals(null, lastError());
    }
}
