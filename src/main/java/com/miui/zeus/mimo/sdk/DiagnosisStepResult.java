/*
 * Builds result records for diagnosis steps. Each static factory creates an instance, sets the
 * step and fills either a text detail or a numeric code with a message. The other fields keep
 * their defaults: null text and code 0. The fields have no setters, so callers read results only
 * through the getters. A throwable becomes detail text through formatThrowable, which relies on
 * MimoLog's stack-trace formatting.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class DiagnosisStepResult {
  /**
   * Every method here first calls PatchProxy.proxy. When the returned result is supported, the
   * method returns that result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private DiagnosisStep step;
  private String detail;
  /**
   * Stays 0 for results built by forStep, forThrowable and forDetail; only forCode and forError
   * set it.
   */
  private int code;
  private String message;
  
  public static DiagnosisStepResult forStep(DiagnosisStep step) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{step}, null, changeQuickRedirect, true, 1987,
            new Class[]{DiagnosisStep.class}, DiagnosisStepResult.class);
    if (result.isSupported) {
      return (DiagnosisStepResult) result.result;
    }
    DiagnosisStepResult stepDiagnosisResult = new DiagnosisStepResult();
    stepDiagnosisResult.step = step;
    return stepDiagnosisResult;
  }
  
  public static DiagnosisStepResult forThrowable(DiagnosisStep step, Throwable e) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{step, e}, null, changeQuickRedirect, true, 1988,
            new Class[]{DiagnosisStep.class, Throwable.class}, DiagnosisStepResult.class);
    if (result.isSupported) {
      return (DiagnosisStepResult) result.result;
    }
    DiagnosisStepResult stepDiagnosisResult = new DiagnosisStepResult();
    stepDiagnosisResult.step = step;
    // e must be non-null, because formatThrowable calls e.getMessage() when the trace text comes
    // back empty.
    stepDiagnosisResult.detail = formatThrowable(e);
    return stepDiagnosisResult;
  }
  
  public static DiagnosisStepResult forDetail(DiagnosisStep step, String detail) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{step, detail}, null, changeQuickRedirect, true, 1989,
            new Class[]{DiagnosisStep.class, String.class}, DiagnosisStepResult.class);
    if (result.isSupported) {
      return (DiagnosisStepResult) result.result;
    }
    DiagnosisStepResult stepDiagnosisResult = new DiagnosisStepResult();
    stepDiagnosisResult.step = step;
    stepDiagnosisResult.detail = detail;
    return stepDiagnosisResult;
  }
  
  public static DiagnosisStepResult forCode(DiagnosisStep step, int code, String message) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{step, new Integer(code), message}, null,
            changeQuickRedirect, true, 1990, new Class[]{DiagnosisStep.class, int.class, String.class},
            DiagnosisStepResult.class);
    if (result.isSupported) {
      return (DiagnosisStepResult) result.result;
    }
    DiagnosisStepResult stepDiagnosisResult = new DiagnosisStepResult();
    stepDiagnosisResult.step = step;
    stepDiagnosisResult.code = code;
    stepDiagnosisResult.message = message;
    return stepDiagnosisResult;
  }
  
  public static DiagnosisStepResult forError(DiagnosisStep step, MimoAdError error) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{step, error}, null, changeQuickRedirect, true, 1991,
            new Class[]{DiagnosisStep.class, MimoAdError.class}, DiagnosisStepResult.class);
    if (result.isSupported) {
      return (DiagnosisStepResult) result.result;
    }
    DiagnosisStepResult stepDiagnosisResult = new DiagnosisStepResult();
    stepDiagnosisResult.step = step;
    // Copies the error's public code and message fields, so error must be non-null.
    stepDiagnosisResult.code = error.ERROR_CODE;
    stepDiagnosisResult.message = error.ERROR_MSG;
    return stepDiagnosisResult;
  }
  
  public DiagnosisStep getStep() {
    return step;
  }
  
  public String getDetail() {
    return detail;
  }
  
  public int getCode() {
    return code;
  }
  
  public String getMessage() {
    return message;
  }
  
  private static String formatThrowable(Throwable e) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 1992,
            new Class[]{Throwable.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The trace comes back with IP addresses masked. When it is empty, the exception's message is
    // used instead, and that message may itself be null.
    String stackTraceText = MimoLog.getStackTraceText(e);
    if (TextUtils.isEmpty(stackTraceText)) {
      stackTraceText = e.getMessage();
    }
    // Non-empty text is indented so it nests under the step in reports
    return TextUtils.isEmpty(stackTraceText) ? stackTraceText : ("    " + stackTraceText);
  }
}
