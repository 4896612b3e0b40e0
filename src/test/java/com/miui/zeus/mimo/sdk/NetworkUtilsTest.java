/*
 * Checks NetworkUtils when no connectivity manager is found: the type is none and the name is
 * "NONE", yet the network still counts as connected, and it is neither wifi nor 4G. It also checks
 * the private static toNetState mapping from network type codes to NetState, called through
 * reflection.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.miui.zeus.mimo.sdk.utils.network.NetState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void hiddenServiceNameLeavesNoNetworkStateButCountsAsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        // The connectivity service is looked up by a hidden (empty) name: no manager, the NPE is caught.
        assertEquals(NetworkUtils.TYPE_NONE, NetworkUtils.getNetworkType(context));
        assertEquals("NONE", NetworkUtils.getNetStateName(context));
        // The test pins that a missing connectivity manager still reports connected.
        assertTrue(NetworkUtils.isNetworkConnected(context));
        assertFalse(NetworkUtils.isWifi(context));
        assertFalse(NetworkUtils.isMobile4G(context));
    }

    @Test
    public void networkTypesMapToNetStates() throws Exception {
        Method toNetState = NetworkUtils.class.getDeclaredMethod("toNetState", int.class);
        toNetState.setAccessible(true);
        // Types and states pair by index: GPRS and EDGE give 2G, UMTS and HSPAP give 3G, LTE and
        // NR give 4G, and an unknown code such as 99 gives NONE.
        int[] types = {NetworkUtils.TYPE_WIFI, NetworkUtils.TYPE_NONE, TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR, 99};
        NetState[] states = {NetState.WIFI, NetState.NONE, NetState.MN2G, NetState.MN2G, NetState.MN3G,
                NetState.MN3G, NetState.MN4G, NetState.MN4G, NetState.NONE};
        for (int i = 0; i < types.length; i++) {
            // A null target works because toNetState is static.
            assertEquals("type " + types[i], states[i], toNetState.invoke(null, types[i]));
        }
    }
}
