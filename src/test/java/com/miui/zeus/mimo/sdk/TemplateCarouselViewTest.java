/*
 * Tests TemplateCarouselView, which turns a list of image paths into a horizontal RecyclerView
 * paged by a CardStyle2LayoutManager, plus an indicator with one dot per picture. The main looper
 * is advanced with idleFor to drive auto-scroll: each 3000 ms moves the list one item on, while
 * the indicator's long dot wraps around the picture count. Other tests check that new data
 * replaces the two children, that stopAutoScroll halts paging, and that empty or null data leaves
 * no children.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateImageAdapter;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.card.CardStyle2LayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TemplateCarouselViewTest {

    /**
     * Each call builds a fresh activity and makes the carousel its whole content view, so the
     * carousel is attached and laid out.
     */
    private static TemplateCarouselView carousel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemplateCarouselView view = new TemplateCarouselView(activity, 0);
        activity.setContentView(view);
        return view;
    }

    /** The page whose dot is drawn as the long pill. */
    private static int currentDot(MimoTemplatePagerIndicatorView indicator) {
        // Keeps the first child with the largest layout width; a later child of equal width does
        // not replace it. An indicator with no children gives -1.
        int current = -1;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (current < 0 || indicator.getChildAt(i).getLayoutParams().width > indicator.getChildAt(current).getLayoutParams().width) {
                current = i;
            }
        }
        return current;
    }

    @Test
    public void autoScrollPagesEveryThreeSecondsAndWrapsTheIndicator() {
        TemplateCarouselView view = carousel();
        view.setData(Arrays.asList("/data/ad/a.png", "/data/ad/b.png", "/data/ad/c.png"), 0);
        // 500 ms lets layout and posted work run without reaching the first 3000 ms page step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(2, view.getChildCount());
        RecyclerView list = (RecyclerView) view.getChildAt(0);
        MimoTemplatePagerIndicatorView indicator = (MimoTemplatePagerIndicatorView) view.getChildAt(1);
        assertTrue(list.getLayoutManager() instanceof CardStyle2LayoutManager);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertTrue(list.getAdapter() instanceof RewardTemplateImageAdapter);
        assertEquals(3, indicator.getChildCount());
        assertEquals(0, currentDot(indicator));

        // With three pictures, the list position keeps rising (1, 2, 3, 4) while the dot follows
        // the position mod 3: 1, 2, 0, 1.
        int[] expected = {1, 2, 0, 1};
        for (int page = 0; page < expected.length; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
            int first = layout.findFirstVisibleItemPosition();
            // Each 3000 ms step moves exactly one item, so after step page the first visible item
            // is page + 1.
            assertEquals(page + 1, first);
            assertEquals(expected[page], currentDot(indicator));
            RewardTemplateImageAdapter.RecyclerTemplateViewHolder holder =
                    (RewardTemplateImageAdapter.RecyclerTemplateViewHolder) list.findViewHolderForLayoutPosition(first);
            // The item in front hides its avatar background and shows its border.
            assertEquals(View.GONE, holder.mAvatarBgView.getVisibility());
            assertEquals(View.VISIBLE, holder.mBordView.getVisibility());
        }

        // Another 6000 ms, enough for two more steps, leaves the list at position 4, where the
        // loop left it.
        view.stopAutoScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void newPicturesReplaceTheCarouselAndNoPicturesClearIt() {
        TemplateCarouselView view = carousel();
        view.setData(Arrays.asList("/data/ad/a.png", "/data/ad/b.png", "/data/ad/c.png"), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The data is replaced 500 ms in. The following 3000 ms then moves only one item, so the
        // first data set's scroll chain did not keep running alongside the new one.
        view.setData(Arrays.asList("/data/ad/d.png", "/data/ad/e.png"), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(2, view.getChildCount());
        // Two dots now, one for each new picture.
        assertEquals(2, ((MimoTemplatePagerIndicatorView) view.getChildAt(1)).getChildCount());
        // one auto-scroll chain: one page on
        assertEquals(1, ((LinearLayoutManager) ((RecyclerView) view.getChildAt(0)).getLayoutManager()).findFirstVisibleItemPosition());

        // Empty data removes both children rather than leaving an empty list on screen.
        view.setData(Collections.<String>emptyList(), 0);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void noPicturesAddsNothing() {
        TemplateCarouselView view = carousel();
        view.setData(Collections.<String>emptyList(), 0);
        // Null is handled the same as an empty list.
        view.setData(null, 0);
        assertEquals(0, view.getChildCount());
    }
}
