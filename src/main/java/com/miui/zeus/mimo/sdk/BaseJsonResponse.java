/*
 * Base for server replies parsed from a JSON string. The constructor reads status, message and
 * code, using defaults when keys are missing, then passes the same JSONObject to the subclass's
 * parseExtra. Subclasses also supply checkValid. describe builds a text summary that always
 * includes status and code, and includes the message when there is one.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PREFIX = StringDecoder.decode(new byte[]{}, "");
    private static final String LABEL_MESSAGE = StringDecoder.decode(new byte[]{}, "");
    private static final String LABEL_CODE = StringDecoder.decode(new byte[]{}, "");

    public static final int CODE_ERROR = -1;
    public static final int CODE_SUCCESS = 0;

    /**
     * The constructor overwrites both fields, using these same values as defaults for missing
     * keys. A body with no status key therefore ends with status -1 and is not a success.
     */
    private int status = CODE_ERROR;
    private int code = CODE_SUCCESS;
    private String message;

    public BaseJsonResponse(String s) throws JSONException {
        // Text that is not a JSON object throws JSONException here, so no instance is created.
        JSONObject body = new JSONObject(s);
        status = body.optInt(StringDecoder.decode(new byte[]{}, ""), CODE_ERROR);
        message = body.optString(StringDecoder.decode(new byte[]{}, ""), "");
        code = body.optInt(StringDecoder.decode(new byte[]{}, ""), CODE_SUCCESS);
        // parseExtra runs inside the base constructor, before the subclass's own field
        // initializers run. Any such initializer overwrites a field that parseExtra has already
        // set.
        parseExtra(body);
    }

    public abstract void parseExtra(JSONObject body);

    public abstract boolean checkValid();

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public final boolean isSuccess() {
        // Only status decides success; code is ignored. For example, status 0 with code 5 gives
        // true, and status -1 with code 0 gives false.
        return status == CODE_SUCCESS;
    }

    public String describe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2390, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder des = new StringBuilder();
        des.append(StringDecoder.decode(new byte[]{}, ""));
        des.append(StringDecoder.decode(new byte[]{}, ""));
        des.append(PREFIX);
        des.append(StringDecoder.decode(new byte[]{}, ""));
        des.append(getStatus());
        des.append(StringDecoder.decode(new byte[]{}, ""));
        des.append(StringDecoder.decode(new byte[]{}, ""));
        des.append(LABEL_CODE);
        des.append(StringDecoder.decode(new byte[]{}, ""));
        des.append(getCode());
        // The message part is added only for a non-empty message; status and code are always
        // written.
        if (!TextUtils.isEmpty(getMessage())) {
            des.append(StringDecoder.decode(new byte[]{}, ""));
            des.append(StringDecoder.decode(new byte[]{}, ""));
            des.append(LABEL_MESSAGE);
            des.append(StringDecoder.decode(new byte[]{}, ""));
            des.append(getMessage());
            des.append(StringDecoder.decode(new byte[]{}, ""));
        }
        des.append(StringDecoder.decode(new byte[]{}, ""));
        return des.toString();
    }
}
