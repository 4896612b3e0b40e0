package com.miui.zeus.mimo.sdk.view.card;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout of the screenshot carousel, horizontal or vertical.
 */
public class CardStyle2LayoutManager extends LinearLayoutManager {

    public CardStyle2LayoutManager(RecyclerView recyclerView, int orientation) {
        // Not reversed, so the first item sits at the start (left or top).
        super(recyclerView.getContext(), orientation, false);
    }
}
