/*
 * Shows an app icon that Glide loads from a local path or a URL, with optional rounded corners;
 * create builds a full-size view that the caller then attaches itself.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * The app's icon with rounded corners, loaded from a local path or a URL.
 */
public class MimoTemplateAppIconView extends ImageView {

    public MimoTemplateAppIconView(Context context) {
        this(context, null);
    }

    public MimoTemplateAppIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Center-crop fills the view with the icon, and the light gray background stays visible
        // until Glide sets an image.
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Makes an icon view for the given parent; the caller adds it. */
    public static MimoTemplateAppIconView create(ViewGroup parent) {
        MimoTemplateAppIconView view = new MimoTemplateAppIconView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setIcon(String pathOrUrl, int radiusPx) {
        // A null source returns early and leaves any image already shown.
        if (pathOrUrl == null) {
            return;
        }
        // A radius of zero or less loads the image without the rounded-corner transform.
        if (radiusPx > 0) {
            Glide.with(getContext()).load(pathOrUrl).transform(new RoundedCorners(radiusPx)).into(this);
        } else {
            Glide.with(getContext()).load(pathOrUrl).into(this);
        }
    }
}
