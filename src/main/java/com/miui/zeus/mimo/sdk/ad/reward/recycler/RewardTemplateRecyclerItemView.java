/*
 * Stacks three full-size layers in a frame clipped to rounded corners: the picture, a white border
 * and a half-transparent black shade, drawn in that order so later layers cover the picture. A new
 * card starts with the border hidden and the shade shown, the look of a card that is not current,
 * until an adapter changes them.
 */
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.RoundOutlineProvider;

/**
 * One screenshot card: the picture, a border shown on the current card and a dark shade
 * (the "avatar background") over the cards that are not current. Corners are rounded.
 */
public class RewardTemplateRecyclerItemView extends FrameLayout {
    private final ImageView imageView;
    private final View borderView;
    private final View avatarBgView;

    public RewardTemplateRecyclerItemView(Context context) {
        this(context, null);
    }

    public RewardTemplateRecyclerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Clipping to the rounded outline trims the picture and the shade to 8dp corners, and the
        // border's own radius matches them.
        setOutlineProvider(new RoundOutlineProvider(8 * density));
        setClipToOutline(true);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Gray shows until the picture loads, and wherever a fitted picture leaves the card
        // uncovered.
        imageView.setBackgroundColor(Color.GRAY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        borderView = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(8 * density);
        // 2dp rounded to pixels, e.g. 6px at density 2.75.
        border.setStroke(Math.round(2 * density), Color.WHITE);
        borderView.setBackground(border);
        borderView.setVisibility(GONE);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        avatarBgView = new View(context);
        avatarBgView.setBackgroundColor(0x80000000);
        addView(avatarBgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getBorderView() {
        return borderView;
    }

    public View getAvatarBgView() {
        return avatarBgView;
    }
}
