/*
 * Pairs a diagnosis step with the DiagnosisStepResult built from the throwable that failed it. The
 * static factory of fills both fields, and the class offers getters but no setters.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class DiagnosisResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiagnosisStep step;
    private DiagnosisStepResult error;

    public static DiagnosisResult of(DiagnosisStep step, Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{step, throwable}, null, changeQuickRedirect, true, 1969, new Class[]{DiagnosisStep.class, Throwable.class}, DiagnosisResult.class);
        if (result.isSupported) {
            return (DiagnosisResult) result.result;
        }
        DiagnosisResult ret = new DiagnosisResult();
        ret.step = step;
        // forThrowable receives both the step and the throwable; this method does not check the
        // throwable for null before passing it on.
        ret.error = DiagnosisStepResult.forThrowable(step, throwable);
        return ret;
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public DiagnosisStepResult getError() {
        return error;
    }
}
