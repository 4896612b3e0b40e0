/*
 * Holds the outcome of one diagnosis step and turns it into text. The constructor chosen fixes the
 * state for good: running with an optional prefix, throwable with an error, or finished with an
 * ErrorInfo carrying code, detail and kind. buildMessage starts from the prefix and appends either
 * the error message or a formatted code-and-detail part, depending on that state. The getters
 * return 0 or an empty string when the matching field is absent.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class StepResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * state takes only these three values, each set by one kind of constructor, and nothing
     * changes it afterwards.
     */
    static final int STATE_RUNNING = 0;
    static final int STATE_THROWABLE = 1;
    static final int STATE_FINISHED = 2;

    public static final String OK_KIND;
    public static final String FAIL_KIND;
    private int state;
    private DiagnosisStep step;
    private String prefix;
    private Throwable error;
    private ErrorInfo detail;

    public int getCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2368, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 both for a missing ErrorInfo and for a code of 0.
        return detail != null ? detail.code : 0;
    }

    public String getDetailText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2369, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return detail != null ? detail.detail : "";
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public String getErrorText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2367, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns "" when no error was given; an error without a message gives null.
        return error != null ? error.getMessage() : "";
    }

    public String buildMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2371, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getState() == STATE_RUNNING) {
            // A running step reports just its prefix, or "" if none was given.
            return joinNonEmpty(prefix, "");
        }
        if (getState() == STATE_THROWABLE) {
            // A null or empty error message leaves only the prefix.
            return joinNonEmpty(prefix, error != null ? error.getMessage() : "");
        }
        StringBuilder sb = new StringBuilder();
        // Reaching here means the state is STATE_FINISHED, so this check only guards a null
        // ErrorInfo, which gives an empty part and a prefix-only message.
        if (getState() == STATE_FINISHED && detail != null) {
            // The label before the code depends on kind: one text for OK_KIND, another for
            // FAIL_KIND, and a third for any other kind.
            if (TextUtils.equals(detail.getKind(), OK_KIND)) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            } else if (TextUtils.equals(detail.getKind(), FAIL_KIND)) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            } else {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            }
            sb.append(detail.getCode());
            String detailText = detail.getDetail();
            // The detail, with a separator and its own kind-dependent label, is added only when
            // its text is non-empty; otherwise the part is just the label and the number.
            if (!TextUtils.isEmpty(detailText)) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
                if (TextUtils.equals(detail.getKind(), OK_KIND)) {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                } else if (TextUtils.equals(detail.getKind(), FAIL_KIND)) {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                } else {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                }
                sb.append(detailText);
            }
        }
        StringBuilder sb2 = new StringBuilder();
        String resultPart = sb.toString();
        // Once an ErrorInfo exists, the part holds at least the code and is always wrapped; the
        // empty test matters only when ErrorInfo is null.
        if (!TextUtils.isEmpty(resultPart)) {
            sb2.append(StringDecoder.decode(new byte[]{}, ""));
            sb2.append(resultPart);
            sb2.append(StringDecoder.decode(new byte[]{}, ""));
        }
        return joinNonEmpty(prefix, sb2.toString());
    }

    public int getState() {
        return state;
    }

    private String joinNonEmpty(String a, String b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 2370,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // Null and empty parts are skipped, so two missing parts give "" rather than "null".
        if (!TextUtils.isEmpty(a)) sb.append(a);
        if (!TextUtils.isEmpty(b)) sb.append(b);
        return sb.toString();
    }

    public StepResult(DiagnosisStep step) {
        this.step = step;
        this.state = STATE_RUNNING;
    }

    public StepResult(DiagnosisStep step, String prefix) {
        this.step = step;
        this.prefix = prefix;
        this.state = STATE_RUNNING;
    }

    public StepResult(DiagnosisStep step, String prefix, Throwable error) {
        this.step = step;
        this.prefix = prefix;
        this.error = error;
        this.state = STATE_THROWABLE;
    }

    public StepResult(DiagnosisStep step, String prefix, ErrorInfo detail) {
        this.step = step;
        this.prefix = prefix;
        this.detail = detail;
        this.state = STATE_FINISHED;
    }

    /**
     * Plain holder of code, detail and kind; StepResult reads its code and detail fields directly
     * and uses the getters when formatting.
     */
    public static class ErrorInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int code;
        private String detail;
        private String kind;

        public ErrorInfo(int code, String detail, String kind) {
            this.code = code;
            this.detail = detail;
            this.kind = kind;
        }

        public String getKind() {
            return kind;
        }

        public int getCode() {
            return code;
        }

        public String getDetail() {
            return detail;
        }
    }

    static {
        // Decoded once at class load; buildMessage compares kinds against them with
        // TextUtils.equals.
        OK_KIND = StringDecoder.decode(new byte[]{}, "");
        FAIL_KIND = StringDecoder.decode(new byte[]{}, "");
    }
}
