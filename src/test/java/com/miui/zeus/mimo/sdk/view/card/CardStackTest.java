/*
 * Exercises the swipeable card stack under Robolectric. setUp gives a RecyclerView three tagged
 * item views, lays them out with CardLayoutManager, and lets an ItemTouchHelper driven by
 * CardItemTouchHelperCallback turn drags into swipes. The adapter, callback and layout manager
 * share the same cards list and config, so a swipe shows up in two places: as a reorder of that
 * list, and as strings the listener appends to events. Touches go straight into
 * dispatchTouchEvent, and the main looper is idled so the settle animation and the callbacks
 * finish before any assertion.
 */
package com.miui.zeus.mimo.sdk.view.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardStackTest {
    /**
     * Listener calls in arrival order; tests compare the whole list, so any new event string
     * changes the expected lists.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Shared with the adapter and the callback, and reordered in place by a swipe; wrapped in an
     * ArrayList because the list Arrays.asList returns cannot grow or shrink.
     */
    private final List<String> cards = new ArrayList<>(Arrays.asList("a", "b", "c"));
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        // A set-up activity gives the RecyclerView a window, so it is measured and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RewardTemplateRecyclerItemView item = new RewardTemplateRecyclerItemView(parent.getContext());
                // Each card is a fixed 200x300, smaller than the 400x600 stack it sits in.
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 300));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The tag is how tests tell which card a child view shows.
                holder.itemView.setTag(cards.get(position));
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        };
        CardConfig config = new CardConfig();
        CardItemTouchHelperCallback<String> callback = new CardItemTouchHelperCallback<>(adapter, cards, config);
        // onPageSwiping records nothing, so drag progress never appears in events.
        callback.setOnSwipedListener(new OnSwipeListener() {
            public void onPageSwipeStart() {
                events.add("start");
            }

            public void onPageSwiping() {
            }

            public void onPageSwiped() {
                events.add("swiped");
            }

            public void onPageChanged(int position) {
                events.add("page" + position);
            }

            public void onPageSwipeOver() {
                events.add("over");
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CardLayoutManager(recyclerView, helper, config));
        helper.attachToRecyclerView(recyclerView);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(400, 600));
        // Runs the pending layout pass so tests can read the children right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the top card to the left past half the stack's width and lets go, as a finger or a synthetic touch. */
    private void swipeTopCard(int toolType) {
        // One down time serves every event of the gesture, so the moves and the lift belong to the
        // same touch.
        long t = SystemClock.uptimeMillis();
        float x = 250;
        float y = 300;
        recyclerView.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, x, y, toolType));
        // Drawing needs a canvas the size of the stack; the bitmap is only a target and is never
        // read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
        // Ten moves of 30px take x from 250 to -50, 300px left in all, well past half of the 400px
        // width.
        for (int i = 1; i <= 10; i++) {
            recyclerView.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, x - 30 * i, y, toolType));
            // ItemTouchHelper applies the drag translation while drawing, so drawing after each
            // move stands in for the frames a real screen would render.
            recyclerView.draw(canvas);
        }
        recyclerView.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, x - 300, y, toolType));
        // Two seconds of looper time let the swipe-out animation end and the swipe callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Builds a single-pointer event whose event time equals its down time; the tool type is the
     * only thing that separates a finger swipe from a synthetic one.
     */
    private static MotionEvent event(long downTime, int action, float x, float y, int toolType) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = toolType;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        return MotionEvent.obtain(downTime, downTime, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void layoutStacksTheFirstItemOnTopAndSmallerCardsBehind() {
        // The first item, "a", is the last child added, so it draws on top at full scale, while
        // the bottom child is shrunk to 0.8.
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("a", recyclerView.getChildAt(2).getTag());
        assertEquals(1f, recyclerView.getChildAt(2).getScaleX(), 0f);
        assertEquals(0.8f, recyclerView.getChildAt(0).getScaleX(), 1e-6f);
    }

    @Test
    public void fingerSwipesMoveTheTopCardToTheEndAndCountPagesAround() {
        // One swipe moves "a" to the end; events read start, over, swiped, then page1.
        swipeTopCard(MotionEvent.TOOL_TYPE_FINGER);
        assertEquals(events.toString(), Arrays.asList("b", "c", "a"), cards);
        assertEquals(Arrays.asList("start", "over", "swiped", "page1"), events);
        assertEquals("b", recyclerView.getChildAt(recyclerView.getChildCount() - 1).getTag());

        // Three swipes on three cards restore the order, and the page reported wraps back to 0
        // instead of reaching 3.
        swipeTopCard(MotionEvent.TOOL_TYPE_FINGER);
        swipeTopCard(MotionEvent.TOOL_TYPE_FINGER);
        assertEquals(Arrays.asList("a", "b", "c"), cards);
        assertEquals("page0", events.get(events.size() - 1));
    }

    @Test
    public void syntheticSwipeReordersWithoutSwipeStartOrOver() {
        // With an unknown tool type the list still reorders, but no start or over is reported.
        swipeTopCard(MotionEvent.TOOL_TYPE_UNKNOWN);
        assertEquals(events.toString(), Arrays.asList("b", "c", "a"), cards);
        assertEquals(Arrays.asList("swiped", "page1"), events);
    }
}
