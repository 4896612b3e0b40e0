/*
 * Drives a stacked card deck in a RecyclerView through ItemTouchHelper swipes, with swipes only in
 * the direction chosen by CardConfig. While a card is swiped, onChildDraw rotates it and rescales
 * and shifts the cards beneath it, and reports start, progress and end to an OnSwipeListener. The
 * end is posted through a main-looper SwipeHandler. It uses the shared
 * CardLayoutSwipeStatusManager to decide which frames count as a valid swipe. When a card is
 * swiped away, onSwiped moves its item from its slot to the end of the list, so the deck cycles.
 */
package com.miui.zeus.mimo.sdk.view.card;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * When PatchProxy.proxy reports isSupported for a method, that method returns the proxy's
     * result and skips its own body; every overridden method here checks this first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only message code SwipeHandler acts on; messages with any other what are ignored.
     */
    private static final int MSG_SWIPE_OVER = 10007;
    private final SwipeHandler<T> mSwipeHandler;
    private final RecyclerView.Adapter mRecyclerAdapter;
    private final List<T> mDataList;

    /**
     * True until the first valid swipe frame fires onPageSwipeStart; onPageSwipeOver sets it back
     * so the next valid frame fires the start event again.
     */
    private boolean mIsSwipeStart = true;

    /**
     * 最大值，默认为data.size()
     */
    private int mMaxPosition = -1;
    /**
     * 当前位置
     */
    private int mCurrentPosition = -1;

    private OnSwipeListener mSwipeListener;
    private CardConfig mConfig;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> list, CardConfig config) {
        mRecyclerAdapter = adapter;
        mDataList = list;
        mMaxPosition = list.size();
        mConfig = config;
        mSwipeHandler = new SwipeHandler<>(this);
    }

    /**
     * Leaves mMaxPosition at -1, so onSwiped takes it from the list size at the first swipe.
     */
    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> list, CardConfig config, OnSwipeListener listener) {
        mRecyclerAdapter = adapter;
        mDataList = list;
        mSwipeListener = listener;
        mConfig = config;
        mSwipeHandler = new SwipeHandler<>(this);
    }

    /**
     * 根据滑动方向计算滑动距离阈值
     *
     * @param recyclerView 父控件
     * @param viewHolder   子控件
     * @return 滑动方向上的控件尺寸乘以滑动阈值系数
     */
    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 3199, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Example: orientation 0, a RecyclerView 1000 px high and a swipe threshold of 0.5 give a
        // distance of 500 px, which onChildDraw uses as the full-swipe span.
        if (mConfig.getOrientationType() == 0) // 上下滑
            return recyclerView.getHeight() * getSwipeThreshold(viewHolder);
        else
            return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With false, touches over the item never start a swipe by themselves, so swipes begin
        // only when started from outside, such as through ItemTouchHelper.startSwipe.
        return false;
    }

    /**
     * 设置支持滑动方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 3194, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final int dragFlags;
        // Other layout managers get 0, which allows no swipe at all.
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            if (mConfig.getOrientationType() == 1) // 左右滑
                dragFlags = ItemTouchHelper.LEFT;
            else
                dragFlags = ItemTouchHelper.UP;
        } else {
            dragFlags = 0;
        }
        // The computed direction goes in as the swipe flags; drag flags are always 0, so cards can
        // never be dragged or reordered.
        return makeMovementFlags(0, dragFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (PatchProxy.proxy(new Object[]{c, recyclerView, viewHolder, new Float(dX), new Float(dY), new Integer(actionState), new Byte(isCurrentlyActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3196, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.ViewHolder.class, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;// 正在被拖拽的卡片
        float ratio;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) { // 每次滑动的时候都会触发此方法
            // Only a frame that the status manager accepts as a valid swipe can fire the start
            // event.
            if (mIsSwipeStart && CardLayoutSwipeStatusManager.getInstance().isValidSwipe()) {
                mIsSwipeStart = false;
                if (mSwipeListener != null) {
                    mSwipeListener.onPageSwipeStart();
                }
            }
            // Maps the offset on the swipe axis to a progress ratio. Example: dY -250 over a 500
            // px threshold gives -0.5.
            if (mConfig.getOrientationType() == 0) // 上下滑
                ratio = dY / getThreshold(recyclerView, viewHolder);
            else
                ratio = dX / getThreshold(recyclerView, viewHolder);

            // The clamp keeps the ratio in [-1, 1], so rotation, scale and shift stop changing
            // once the card has passed the threshold.
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            // Example: a 20 degree rotation setting and a ratio of -0.5 tilt the card -10 degrees.
            itemView.setRotation(mConfig.getRotateDegree() * ratio);
            int childCount = recyclerView.getChildCount();
            // Children are stacked with the top card last. The loops stop before childCount - 1,
            // so the dragged card is never rescaled here. When more children exist than
            // showItemCount, child 0 is skipped as well.
            if (childCount > mConfig.getShowItemCount()) {
                for (int position = 1; position < childCount - 1; position++) {// 第一个item不需要动画
                    // index is the distance from the top card. Example: with 3 children, child 0
                    // has index 2 and child 1 has index 1.
                    int index = childCount - position - 1;
                    View view = recyclerView.getChildAt(position);
                    // Example: a scale step of 0.1, index 2 and ratio 0.5 give 1 - 0.2 + 0.05 =
                    // 0.85, growing toward the next slot's size as the swipe proceeds.
                    float scale = 1 - mConfig.getScale() * index + Math.abs(ratio) * mConfig.getScale();// 卡片缩放
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    if (mConfig.getOrientationType() == 0) // 上下滑
                        view.setTranslationY((index - Math.abs(ratio)) * itemView.getMeasuredHeight() / mConfig.getTranslateX());
                    else
                        view.setTranslationX((index - Math.abs(ratio)) * itemView.getMeasuredHeight() / mConfig.getTranslateX());
                    // The card at position showItemCount - 1 hides its avatar background while a
                    // swipe is drawn.
                    if (position == mConfig.getShowItemCount() - 1 && view instanceof RewardTemplateRecyclerItemView) {
                        ((RewardTemplateRecyclerItemView) view).getAvatarBgView().setVisibility(View.GONE);
                    }
                }
            } else {
                // Both branches compute the shift from the measured height, even for sideways
                // shifts.
                for (int position = 0; position < childCount - 1; position++) {
                    int index = childCount - position - 1;
                    View view = recyclerView.getChildAt(position);
                    float scale = 1 - mConfig.getScale() * index + Math.abs(ratio) * mConfig.getScale();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    if (mConfig.getOrientationType() == 1) // 左右滑
                        view.setTranslationX((index - Math.abs(ratio)) * itemView.getMeasuredHeight() / mConfig.getTranslateX());
                    else
                        view.setTranslationY((index - Math.abs(ratio)) * itemView.getMeasuredHeight() / mConfig.getTranslateX());
                    if (position == mConfig.getShowItemCount() - 1 && view instanceof RewardTemplateRecyclerItemView) {
                        ((RewardTemplateRecyclerItemView) view).getAvatarBgView().setVisibility(View.GONE);
                    }
                }
            }
            // Fires on every swipe-state frame, valid or not.
            if (mSwipeListener != null) {
                mSwipeListener.onPageSwiping();
            }

            // 有效滑动时，通过主线程消息回调onPageSwipeOver
            if (CardLayoutSwipeStatusManager.getInstance().isValidSwipe()) {
                // Removing the pending message first keeps at most one swipe-over message queued.
                // Posting with 0 delay runs onPageSwipeOver on the main looper after the current
                // frame's work returns.
                mSwipeHandler.removeMessages(MSG_SWIPE_OVER);
                mSwipeHandler.sendEmptyMessageDelayed(MSG_SWIPE_OVER, 0);
            }
        }
    }

    /**
     * 卡片被滑走后，将对应数据移到列表末尾并通知翻页
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(direction)}, this, changeQuickRedirect, false, 3195, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Needed for the second constructor, which never sets the maximum.
        if (mMaxPosition < 0) {
            mMaxPosition = mDataList.size();
        }
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        // The first swipe raises the position from 0 to 1. With 3 items, successive swipes report
        // pages 1, 2, 0, 1, and so on.
        mCurrentPosition++;
        // Stops the departing view from handling further touches.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        // The layout position is used as the index into the list, so the list and the adapter must
        // stay in the same order.
        final T swipedItem = mDataList.remove(position);
        // 消除已拖拽的view
        mRecyclerAdapter.notifyDataSetChanged();
        if (mSwipeListener != null) {
            mSwipeListener.onPageSwiped();
            mSwipeListener.onPageChanged(mCurrentPosition % mMaxPosition);
        }
        // The card returns to the bottom of the deck. No further notify follows, so the adapter
        // learns of it on its next refresh.
        mDataList.add(swipedItem);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 3198, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.clearView(recyclerView, viewHolder);
        // Undoes the tilt set in onChildDraw. The scale and shift of the other cards are not reset
        // here.
        viewHolder.itemView.setRotation(0F);
    }


    private void onPageSwipeOver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the finger flag changes what isValidSwipe returns for later frames.
        CardLayoutSwipeStatusManager.getInstance().setFinger(false);
        if (mSwipeListener != null) {
            mSwipeListener.onPageSwipeOver();
        }
        mIsSwipeStart = true;
    }

    public void setOnSwipedListener(OnSwipeListener onSwipedListener) {
        mSwipeListener = onSwipedListener;
    }

    public static class SwipeHandler<T> extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<CardItemTouchHelperCallback<T>> reference;

        public SwipeHandler(CardItemTouchHelperCallback<T> callback) {
            // Bound to the main looper, so onPageSwipeOver runs on the UI thread whatever thread
            // posts the message.
            super(Looper.getMainLooper());
            // The weak reference keeps a queued message from holding the callback in memory. If
            // the callback has been collected, the message is dropped.
            reference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3201, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (reference == null) {
                return;
            }
            CardItemTouchHelperCallback<T> callback = reference.get();
            if (callback == null) {
                return;
            }
            if (msg.what == MSG_SWIPE_OVER) {
                callback.onPageSwipeOver();
            }
        }
    }
}
