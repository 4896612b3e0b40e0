/*
 * Shows the download count and the package size as one gray line, joined with a separator when
 * both are present.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

/**
 * The app's download count and package size on one line.
 */
public class MimoTemplateAppInfoView extends TextView {

    public MimoTemplateAppInfoView(Context context) {
        this(context, null);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.GRAY);
    }

    public void setAppInfo(String totalDownloadNum, String apkSize) {
        // Example: downloads "100" and size "20MB" give the formatted downloads text, then " |
        // 20MB"; only the size gives "20MB"; both empty set an empty text, clearing the previous
        // line.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(totalDownloadNum)) {
            text.append(getContext().getString(R.string.mimo_app_info_downloads, totalDownloadNum));
        }
        if (!TextUtils.isEmpty(apkSize)) {
            text.append(text.length() > 0 ? " | " : "").append(apkSize);
        }
        setText(text);
    }
}
