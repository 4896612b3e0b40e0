/*
 * Shows a highlight overlay over the download area of a reward ad template, with a two-line mask
 * text view attached to it. show checks its inputs, picks the anchor view, replaces any guide
 * already on screen, sets the highlight's corner radii from the template type and builds a
 * GuideController through GuideBuilder. Visibility events from the guide are forwarded to the
 * stored GuideListener. dismiss tears down the guide and notifies that listener before clearing
 * it.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskCView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;

public class RewardGuideDialog extends BaseGuideDialog {
    private InstallGuideToast.GuideListener listener;
    private GuideController guide;

    @Override
    public void show(Activity activity, BaseAdInfo adInfo, RewardTemplateViews templateView, InstallGuideToast.GuideListener listener) {
        // The base class runs first, even when a check below then returns without showing
        // anything.
        super.show(activity, adInfo, templateView, listener);
        if (activity == null) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        if (templateView == null) {
            return;
        }
        RewardTemplatePType type = RewardTemplatePType.typeOf(adInfo);
        if (type == null) {
            return;
        }
        View anchor;
        // A RewardTemplateImgP1View highlights its whole card layout; other templates highlight
        // only the card's download view.
        if (templateView instanceof RewardTemplateImgP1View) {
            anchor = templateView.getBRCardLayout();
        } else {
            anchor = templateView.getBRCardDownloadView();
        }
        if (anchor == null) {
            return;
        }
        // The mask text array must not be null, because createView reads entries 0 and 1 from it.
        String[] data = getMaskTexts(adInfo);
        if (data == null) {
            return;
        }
        this.listener = listener;
        // Only one guide is kept, so an earlier one is dismissed before the new one is built.
        if (guide != null) {
            guide.dismiss();
            guide = null;
        }
        // 设置矩形圆角
        int downloadBtnCornerStyle = type.getDownloadBtnCornerStyle();
        int topLeft = 0;
        int topRight = 0;
        int bottomLeft = 0;
        int bottomRight = 0;
        // Style 0 rounds all four corners by 72.7dp, style 1 only the bottom two by 13.1dp, and
        // style 2 all four by 13.1dp; any other value leaves square corners.
        if (downloadBtnCornerStyle == 0) {
            topLeft = topRight = bottomLeft = bottomRight = AndroidUtils.dp2px(activity, 72.7f);
        } else if (downloadBtnCornerStyle == 1) {
            bottomLeft = bottomRight = AndroidUtils.dp2px(activity, 13.1f);
        } else if (downloadBtnCornerStyle == 2) {
            topLeft = topRight = bottomLeft = bottomRight = AndroidUtils.dp2px(activity, 13.1f);
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(anchor)
                .setAlpha(150)
                .setHighlightPadding(0)
                .setOverlayTarget(true)
                .setOutsideTouchable(true)
                .setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
                .setHighlightStyle(0);
        // Reads the field when each event fires, so once dismiss has cleared it, later guide
        // events reach no listener.
        builder.setVisibilityListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                if (RewardGuideDialog.this.listener != null) {
                    RewardGuideDialog.this.listener.onDismiss();
                }
            }

            @Override
            public void onShow() {
                if (RewardGuideDialog.this.listener != null) {
                    RewardGuideDialog.this.listener.onShow();
                }
            }
        });
        // Effectively final copy so that the anonymous class can use the anchor.
        View finalAnchor = anchor;
        builder.addComponent(new AdViewTemplate() {
            @Override
            public View createView(ViewGroup parent) {
                RewardVideoMaskCView view = RewardVideoMaskCView.inflate(parent);
                view.setTexts(data[0], data[1]);
                // Caps the mask text width at the anchor's measured width, which is 0 if the
                // anchor has not been measured yet.
                view.setMaxWidth(finalAnchor.getMeasuredWidth());
                return view;
            }

            @Override
            public int getType() {
                return 2;
            }

            @Override
            public int getWidth() {
                return 0;
            }

            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public int getPosition() {
                return 32;
            }
        });
        guide = builder.build();
        guide.show(activity);
    }

    @Override
    public void dismiss() {
        // Both fields are cleared, so a second call does nothing beyond super.dismiss.
        super.dismiss();
        if (guide != null) {
            guide.dismiss();
            guide = null;
        }
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }
}
