/*
 * Turns a numeric SDK error code into a text message. buildErrorMessage starts with a prefix
 * chosen by msgId, then adds one fragment for each code it knows; for any other code it adds the
 * code number and, if one is given, the caller's errorMsg. getErrorMessage works alone and maps
 * codes to one to three fragments, with several codes sharing the same text. Both methods first
 * hand the call to PatchProxy with changeQuickRedirect and skip their own mapping when a patch
 * handles it. Neither method keeps state between calls.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ErrorMessages {
    // Hot-patch redirect, set by the patching runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * errorMsg only affects the result when errorCode is not one of the listed cases; for listed
     * codes the caller's text is ignored.
     */
    public static String buildErrorMessage(int errorCode, String errorMsg,
            int msgId) {
        // The arguments are boxed, and the parameter types and the String return type are passed
        // along so a patch can match this signature; if result.isSupported is true, the patched
        // string is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(errorCode), errorMsg, new Integer(msgId) },
                null, changeQuickRedirect, true, 1967, new Class[] { int.class, String.class, int.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // Only msgId 0 takes the first prefix; every other value, negative ones included, takes
        // the second.
        if (msgId == 0) {
            sb.append(StringDecoder.decode(new byte[] {}, ""));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}, ""));
        }
        // Each listed case appends exactly one fixed fragment and breaks, so the message is always
        // prefix plus one part. Code 5000, which getErrorMessage handles, is not listed here and
        // falls through to default.
        switch (errorCode) {
            case 1:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 3002:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 3008:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 4001:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5001:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5002:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5003:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5004:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5005:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5007:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5009:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5010:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5011:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 5012:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 9000:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 9001:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 9002:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300001:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300215:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300216:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300250:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300255:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            // An unknown code is written into the message as a number. For example, (1234, null,
            // 0) gives the msgId-0 prefix, then a fragment and "1234".
            default:
                // TextUtils.isEmpty treats null and "" the same, so both leave out the trailing
                // detail.
                if (TextUtils.isEmpty(errorMsg)) {
                    sb.append(StringDecoder.decode(new byte[] {}, "") + errorCode);
                } else {
                    // With text, for example (1234, "timeout", 5), the result is the second
                    // prefix, a fragment, "1234", a separator fragment and "timeout".
                    sb.append(StringDecoder.decode(new byte[] {}, "") + errorCode + StringDecoder.decode(new byte[] {}, "") + errorMsg);
                }
                break;
        }
        return sb.toString();
    }

    /**
     * Unlike buildErrorMessage, there is no prefix and no caller text, so the result depends only
     * on errorCode and on any patch.
     */
    public static String getErrorMessage(int errorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(errorCode) }, null, changeQuickRedirect,
                true, 1968, new Class[] { int.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // Stacked case labels share one branch, so codes such as 1 and 300215 give identical
        // messages.
        switch (errorCode) {
            case 1:
            case 300215:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            // This group includes 5000, which buildErrorMessage does not list.
            case 3002:
            case 5000:
            case 5001:
            case 5002:
            case 5003:
            case 5004:
            case 5005:
            case 5009:
            case 5010:
            case 5011:
            case 5012:
            case 9000:
            case 9001:
            case 9002:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 3008:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 4001:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            // 5007 is the only case that builds its message from three fragments.
            case 5007:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300001:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300216:
            case 300250:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            case 300255:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
            // Any code not listed, negative or zero included, gets the same two-fragment fallback,
            // and the code itself does not appear in the text.
            default:
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                sb.append(StringDecoder.decode(new byte[] {}, ""));
                break;
        }
        return sb.toString();
    }
}
