/*
 * Static entry points onto the DiagnosisReporter singleton for recording ad diagnosis steps and
 * flags. register stores a primary record and then sets the error flag. registerSecondary stores a
 * secondary record and then sets the exception flag. clear removes both records for an ad id.
 * Every method except clear catches and drops any Exception, so a reporter failure does not reach
 * the caller.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DiagnosisFacade {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(DiagnosisResult result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 2038, new Class[]{DiagnosisResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The empty catch drops any failure from the reporter.
        try {
            DiagnosisReporter.getInstance().setDiagnosisResult(result);
        } catch (Exception e) {
        }
    }

    public static void markError() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().setHasError();
        } catch (Exception e) {
        }
    }

    public static void logReport() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().logReport();
        } catch (Exception e) {
        }
    }

    public static void markException() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2039, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().setHasException();
        } catch (Exception e) {
        }
    }

    public static void registerSecondary(String adId, DiagnosisStepResult stepResult) {
        if (PatchProxy.proxy(new Object[]{adId, stepResult}, null, changeQuickRedirect, true, 2042, new Class[]{String.class, DiagnosisStepResult.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().addSecondaryRecord(adId, stepResult);
            // The exception flag is set only if the secondary record was added without throwing.
            markException();
        } catch (Exception e) {
        }
    }

    public static void register(String adId, DiagnosisStepResult stepResult) {
        if (PatchProxy.proxy(new Object[]{adId, stepResult}, null, changeQuickRedirect, true, 2040, new Class[]{String.class, DiagnosisStepResult.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().addPrimaryRecord(adId, stepResult);
            // The error flag is set only if the primary record was added without throwing.
            markError();
        } catch (Exception e) {
        }
    }

    public static void clear(String adId) {
        if (PatchProxy.proxy(new Object[]{adId}, null, changeQuickRedirect, true, 2043, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other methods, this is not inside a try, so an exception from the reporter
        // propagates to the caller. Both removals run in order, primary first.
        DiagnosisReporter.getInstance().removePrimaryRecord(adId);
        DiagnosisReporter.getInstance().removeSecondaryRecord(adId);
    }
}
