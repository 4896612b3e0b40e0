package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ad's picture in a template; it fits the whole picture into the view.
 */
public class MiMoTemplateImageView extends ImageView {

    public MiMoTemplateImageView(Context context) {
        this(context, null);
    }

    public MiMoTemplateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the aspect ratio and leaves empty bands, so no part of the picture is
        // cropped.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
