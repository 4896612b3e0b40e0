package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ClickInfo;

/**
 * Root of an ad's views: records where the last touch went down and up (in this view's
 * coordinates) and the view's size, for the click measurement that goes with a click report.
 */
public class EventRecordRelativeLayout extends RelativeLayout {
    private final ClickInfo clickInfo = new ClickInfo();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With the masked action, only the first finger's down and the last finger's up are
        // recorded; other fingers report POINTER_DOWN and POINTER_UP.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            clickInfo.downX = (int) event.getX();
            clickInfo.downY = (int) event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            clickInfo.upX = (int) event.getX();
            clickInfo.upY = (int) event.getY();
        }
        // The size is taken on every event, so it matches the view at the moment of the touch.
        clickInfo.width = getWidth();
        clickInfo.height = getHeight();
        // The event is recorded before it is dispatched and passed on unchanged, so children still
        // receive the touch.
        return super.dispatchTouchEvent(event);
    }

    /** A copy of the last touch, so later touches do not change a report already handed on. */
    public ClickInfo getViewEventInfo() {
        ClickInfo copy = new ClickInfo();
        copy.downX = clickInfo.downX;
        copy.downY = clickInfo.downY;
        copy.upX = clickInfo.upX;
        copy.upY = clickInfo.upY;
        copy.width = clickInfo.width;
        copy.height = clickInfo.height;
        return copy;
    }
}
