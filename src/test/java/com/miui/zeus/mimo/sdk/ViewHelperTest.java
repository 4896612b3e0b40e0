/*
 * Checks that binding a click-area tag to a view throws IllegalArgumentException under
 * Robolectric, and that the view then has no click-area type and a false boolean tag. It also
 * checks that every ClickAreaType maps back to itself through its tag.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {

    @Test
    public void clickAreaTagStopsAtTheHiddenTagKey() {
        View view = new View(SdkTestSupport.startSdk());
        try {
            // the tag key is a resource looked up by a hidden name: id 0, which View.setTag refuses
            ViewHelper.bindClickArea(view, ClickAreaType.TYPE_VIDEO);
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(ViewHelper.getClickAreaType(view));
        assertFalse(ViewHelper.readBooleanTag(view));
        // Round trip: applying typeOf to a value's getTag must give back that same constant,
        // checked for every value.
        for (ClickAreaType type : ClickAreaType.values()) {
            assertEquals(type, ClickAreaType.typeOf(type.getTag()));
        }
    }
}
