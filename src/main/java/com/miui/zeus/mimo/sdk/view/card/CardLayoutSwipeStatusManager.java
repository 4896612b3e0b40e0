/*
 * Holds touch state shared by the card swipe code: whether a finger is on the screen and an
 * integer finger operation type. One instance is kept in the nested Holder class and handed out by
 * getInstance. CardItemTouchHelperCallback reads isValidSwipe on each swipe frame and clears the
 * finger flag when a swipe ends.
 */
package com.miui.zeus.mimo.sdk.view.card;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class CardLayoutSwipeStatusManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mIsFinger;  // 当前是否有手指接触屏幕
    private int mFingerType;        // 手指操作类型
    private CardLayoutSwipeStatusManager() {}

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first initialized, which happens on the first getInstance call
         * whose PatchProxy result is not supported.
         */
        private static final CardLayoutSwipeStatusManager MANAGER = new CardLayoutSwipeStatusManager();

        private Holder() {}
    }
    public static CardLayoutSwipeStatusManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3207, new Class[0], CardLayoutSwipeStatusManager.class);
        if (result.isSupported) {
            return (CardLayoutSwipeStatusManager) result.result;
        }
        return Holder.MANAGER;
    }
    public int getFingerType() {
        return mFingerType;
    }
    public boolean isFinger() {
        return mIsFinger;
    }
    /**
     * A swipe is valid when the finger flag and the type agree. A finger down with type 1 is
     * valid, and a finger down with type 0 is not. A finger up with type 0 or a negative type is
     * valid, and a finger up with type 2 is not.
     */
    public boolean isValidSwipe() {
        if (mIsFinger) {
            return mFingerType > 0;
        } else {
            return mFingerType <= 0;
        }
    }
    public void setFinger(boolean isFinger) {
        mIsFinger = isFinger;
    }
    public void setFingerType(int type) {
        mFingerType = type;
    }
}
