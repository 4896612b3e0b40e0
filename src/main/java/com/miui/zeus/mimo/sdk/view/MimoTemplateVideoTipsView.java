/*
 * Full-size confirm panel: a dimmed, clickable backdrop with a centered white card that holds the
 * app name, a MimoTemplateSixElementsView of its details and links, and three equal buttons. It
 * starts hidden. show makes it visible, and dismiss hides it and then notifies the dismiss
 * listener. Link taps from the inner view are forwarded to this view's item listener, which also
 * gets the three button taps; both listeners are looked up at tap time.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Confirm panel shown over a paused video before the ad's action: the app's name and required
 * details, and "Details", "Cancel" and "Download" buttons, on a dimmed background. Cancel and
 * Download close the panel.
 */
public class MimoTemplateVideoTipsView extends RelativeLayout {
    private final LinearLayout containerView;
    private final TextView titleView;
    private final MimoTemplateSixElementsView sixElementsView;
    private OnDismissListener onDismissListener;
    private OnItemClickListener onItemClickListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnItemClickListener {
        void onDetailClick(View view);

        void onQuitClick(View view);

        void onConfirmClick(View view);

        void onPrivacyClick(View view, String url);

        void onIntroductionClick(View view, String url);

        void onPermissionClick(View view, String url);
    }

    public MimoTemplateVideoTipsView(Context context) {
        this(context, null);
    }

    public MimoTemplateVideoTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 16 dp, used for the card padding, the card's side margins and the gap above the buttons.
        int pad = Math.round(16 * density);
        setBackgroundColor(0x99000000);
        // A clickable backdrop takes the taps that land outside the card, so they don't reach the
        // views below the panel.
        setClickable(true);

        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setPadding(pad, pad, pad, pad);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(12 * density);
        containerView.setBackground(card);
        // LayoutParams here is RelativeLayout's, which is why the card can be centered with
        // addRule; the 16 dp side margins keep it off the screen edges.
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.addRule(CENTER_IN_PARENT);
        containerParams.setMargins(pad, 0, pad, 0);
        addView(containerView, containerParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        containerView.addView(titleView);

        sixElementsView = new MimoTemplateSixElementsView(context);
        // Set before any setData call; the inner view stores the color and applies it to texts
        // built later.
        sixElementsView.setTextColor(Color.GRAY);
        containerView.addView(sixElementsView);
        // Forwarding lets callers handle every tap, link or button, through this view's single
        // item listener.
        sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
            @Override
            public void onPrivacyClick(View view, String url) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPrivacyClick(view, url);
                }
            }

            @Override
            public void onIntroductionClick(View view, String url) {
                if (onItemClickListener != null) {
                    onItemClickListener.onIntroductionClick(view, url);
                }
            }

            @Override
            public void onPermissionClick(View view, String url) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPermissionClick(view, url);
                }
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        containerView.addView(buttons);
        // Details only reports the tap and leaves the panel open.
        addButton(buttons, R.string.mimo_video_tips_detail, 0xFFE0E0E0, Color.BLACK).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDetailClick(v);
                }
            }
        });
        addButton(buttons, R.string.mimo_video_tips_quit, 0xFFE0E0E0, Color.BLACK).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onQuitClick(v);
                }
                // The listener runs first, then the panel hides and onDismiss fires.
                dismiss();
            }
        });
        addButton(buttons, R.string.mimo_video_tips_confirm, 0xFF3482FF, Color.WHITE).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onConfirmClick(v);
                }
                dismiss();
            }
        });
        // Hidden until show is called.
        setVisibility(GONE);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        // A null ad leaves the previous title and details in place.
        if (adInfo == null) {
            return;
        }
        // The name goes in the title, so null is passed as the name below, and twoLines puts the
        // links on their own line.
        titleView.setText(adInfo.getAppName());
        sixElementsView.setData(null, adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(),
                adInfo.getAppPermission(), adInfo.getAppIntroduction(), true);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The panel inside the dimmed area; its layout params are {@link RelativeLayout.LayoutParams}. */
    public ViewGroup getContainerView() {
        return containerView;
    }

    public void show() {
        // show only changes visibility; setAdInfo is what fills the content.
        setVisibility(VISIBLE);
    }

    private void dismiss() {
        // Hiding happens before the callback, so the listener sees the panel already gone.
        setVisibility(GONE);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private TextView addButton(LinearLayout row, int text, int color, int textColor) {
        float density = getResources().getDisplayMetrics().density;
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        // At density 3 the padding is 24 px and each side margin is 12 px, so neighbouring buttons
        // sit 24 px apart.
        int pad = Math.round(8 * density);
        button.setPadding(pad, pad, pad, pad);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(18 * density);
        button.setBackground(shape);
        // Zero width with weight 1 splits the row into three equal buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(pad / 2, 0, pad / 2, 0);
        row.addView(button, params);
        return button;
    }
}
