package com.miui.zeus.mimo.sdk.view.card;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the first {@link CardConfig#getShowItemCount()} items as a stack: the adapter's first
 * item is the top card (added last, so it draws over the others), each card behind it is smaller
 * by one scale step and shifted by one step to the right (orientation 1) or down (orientation 0).
 * A touch on the top card starts its swipe through the {@link ItemTouchHelper}, whose own swipe
 * detection the {@link CardItemTouchHelperCallback} turns off, and records the finger state in
 * {@link CardLayoutSwipeStatusManager}.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;
    private final CardConfig config;

    private final View.OnTouchListener topCardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A swipe is started only on the first touch of a gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                CardLayoutSwipeStatusManager status = CardLayoutSwipeStatusManager.getInstance();
                status.setFinger(true);
                // Records the tool type of the first pointer, for example finger or stylus.
                status.setFingerType(event.getToolType(0));
                itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v));
            }
            // Returns false so the card still receives its own touch handling, such as clicks.
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper, CardConfig config) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
        this.config = config;
    }

    public int getOrientationType() {
        return config.getOrientationType();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds the stack from scratch, so after the top item is removed the next
        // one moves up.
        detachAndScrapAttachedViews(recycler);
        int shown = Math.min(getItemCount(), config.getShowItemCount());
        // Cards are added from back to front. The last view added draws on top, so position 0 ends
        // up over the others.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // The card is centred in the width left after the right margin.
            int left = (getWidth() - config.getMarginRight() - width) / 2;
            int top = config.getOrientationType() == 0 ? config.getMarginTop() : (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            // With the defaults and a height of 300 px, position 1 scales to 0.9 and shifts 300 /
            // 14 ≈ 21.4 px. Position 2 scales to 0.8 and shifts ≈ 42.9 px.
            float scale = 1 - config.getScale() * position;
            float shift = position * height / config.getTranslateX();
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Clears any rotation that a reused view still carries.
            view.setRotation(0F);
            view.setTranslationX(config.getOrientationType() == 0 ? 0F : shift);
            view.setTranslationY(config.getOrientationType() == 0 ? shift : 0F);
            // Only the top card listens. The other cards have the listener cleared, because a
            // reused view may have been the top card before.
            view.setOnTouchListener(position == 0 ? topCardTouchListener : null);
        }
    }
}
