/*
 * Declares the contract for an ad view template: createView builds the template's view for a given
 * parent, and the four getters report its width, height, position and type. The constants supply
 * the size, position and type values.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

public interface AdViewTemplate {
    public static final int SIZE_16 = 16;
    public static final int SIZE_48 = 48;
    public static final int SIZE_32 = 32;
    public static final int POSITION_1 = 1;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_2 = 2;
    public static final int POSITION_5 = 5;
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    View createView(ViewGroup viewGroup);

    int getHeight();

    int getPosition();

    int getType();

    int getWidth();
}
