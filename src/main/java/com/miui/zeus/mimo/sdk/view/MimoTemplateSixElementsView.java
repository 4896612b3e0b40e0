/*
 * Builds a details text and three tappable links on each setData call, in one or two horizontal
 * rows stacked vertically. Each link reports its own URL to the listener set with
 * setOnItemClickListener. That listener is looked up at tap time, so it may be set before or after
 * setData. Every text view is also kept in textViews, so setTextColor can recolor them all, and
 * the stored color is applied to texts built later.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's required details: name, developer and version as text, then links to the privacy
 * policy, the permission list and the introduction, each reported with its URL. On two lines
 * (details, then links) or on one.
 */
public class MimoTemplateSixElementsView extends LinearLayout {
    private final List<TextView> textViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Null until setTextColor is called; while it is null, new texts keep the default color.
     */
    private Integer textColor;

    public interface OnItemClickListener {
        void onPrivacyClick(View view, String url);

        void onIntroductionClick(View view, String url);

        void onPermissionClick(View view, String url);
    }

    public MimoTemplateSixElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateSixElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(String name, String developer, String version, final String privacyUrl,
            final String permissionUrl, final String introductionUrl, boolean twoLines) {
        // The old rows and their text views are dropped first, so repeated calls replace the
        // content instead of adding to it.
        removeAllViews();
        textViews.clear();
        LinearLayout detailsRow = newRow();
        // With twoLines false the links go into the details row, giving a single line.
        LinearLayout linksRow = twoLines ? newRow() : detailsRow;
        StringBuilder details = new StringBuilder();
        // Empty parts are skipped and the rest are joined with " | ": a null name, developer "Dev"
        // and version "1.2" give "Dev | " followed by the version resource text for "1.2".
        for (String part : new String[]{name, developer,
                TextUtils.isEmpty(version) ? null : getContext().getString(R.string.mimo_six_elements_version, version)}) {
            if (!TextUtils.isEmpty(part)) {
                details.append(details.length() > 0 ? " | " : "").append(part);
            }
        }
        // The details text is added even when every part is empty, as an empty text view.
        addText(detailsRow, details.toString());
        addText(linksRow, getContext().getString(R.string.mimo_six_elements_privacy)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onPrivacyClick(v, privacyUrl);
                }
            }
        });
        addText(linksRow, getContext().getString(R.string.mimo_six_elements_permission)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPermissionClick(v, permissionUrl);
                }
            }
        });
        addText(linksRow, getContext().getString(R.string.mimo_six_elements_introduction)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onIntroductionClick(v, introductionUrl);
                }
            }
        });
    }

    public void setTextColor(int color) {
        textColor = color;
        for (TextView textView : textViews) {
            textView.setTextColor(color);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addText(LinearLayout row, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Three dp of side padding, 9 px at density 3, spaces adjacent texts in a row.
        int pad = Math.round(3 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, 0, pad, 0);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        row.addView(textView);
        textViews.add(textView);
        return textView;
    }
}
