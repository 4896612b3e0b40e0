/*
 * Reports the device's network situation: a local IPv4 address, optionally Base64-encoded, and a
 * connection type read from ConnectivityManager. getNetworkType folds the active network into one
 * int: TYPE_WIFI, TYPE_NONE or a mobile subtype. toNetState maps that int to a NetState constant,
 * and isWifi, isMobile4G and getNetStateName all work from that constant. Failures are caught and
 * turned into default values rather than thrown.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.NetState;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import mimo_1011.text.codec.StringDecoder;

public final class NetworkUtils {
  
  public static final int TYPE_NONE = 0;
  /**
   * -1 keeps this value apart from the TelephonyManager subtype values, which are non-negative and
   * share the same int in getNetworkType's result and toNetState's switch.
   */
  public static final int TYPE_WIFI = -1;
  /**
   * As in every method here, a supported PatchProxy.proxy result replaces the method's own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private NetworkUtils() {
  }
  
  public static String getEncodedIp() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2850, new Class[0],
            String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    String localIp = getLocalIp();
    // No usable address gives null rather than an empty encoding.
    if (TextUtils.isEmpty(localIp)) {
      return null;
    } else {
      String encodeIp = "";
      try {
        // NO_WRAP keeps the output on one line, and the bytes use the platform default charset. If
        // encoding throws, an empty string is returned instead.
        encodeIp = Base64.encodeToString(localIp.getBytes(), Base64.NO_WRAP);
      } catch (Exception e) {
      }
      return encodeIp;
    }
  }
  
  public static String getLocalIp() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2851, new Class[0],
            String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      
      // Returns the first non-loopback IPv4 address in interface enumeration order. IPv6 addresses
      // are skipped, and any exception or a missing match gives null.
      for (NetworkInterface intf : interfaces) {
        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
        for (InetAddress addr : addrs) {
          if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
            return addr.getHostAddress();
          }
        }
      }
    } catch (Exception e) {
    }
    return null;
  }
  
  public static int getNetworkType(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2857,
            new Class[]{Context.class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      // context must be non-null. If the context or manager is null, the resulting exception is
      // caught and the method returns TYPE_NONE.
      ConnectivityManager connect = (ConnectivityManager) context.getSystemService(
              StringDecoder.decode(new byte[]{}, ""));
      
      NetworkInfo info = connect.getActiveNetworkInfo();
      if (info != null && info.isConnectedOrConnecting()) {
        
        // Any unmetered network, not only Wi-Fi, is reported as TYPE_WIFI.
        if (!connect.isActiveNetworkMetered()) {
          
          return TYPE_WIFI;
        } else {
          
          if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Metered mobile networks report their subtype; NETWORK_TYPE_LTE, for example, becomes
            // MN4G in toNetState. Other metered transports count as TYPE_NONE.
            return info.getSubtype();
          } else {
            return TYPE_NONE;
          }
        }
      } else {
        
        return TYPE_NONE;
      }
    } catch (Exception e) {
      return TYPE_NONE;
    }
  }

  public static boolean isMobile4G(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2853,
            new Class[]{Context.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NetState state = getNetState(context);
    // True for both LTE and NR subtypes, since toNetState maps both to MN4G.
    return NetState.MN4G.equals(state);
  }

  public static boolean isNetworkConnected(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2854,
            new Class[]{Context.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    try {
      ConnectivityManager connect = (ConnectivityManager) context.getSystemService(
              StringDecoder.decode(new byte[]{}, ""));
      NetworkInfo info = connect.getActiveNetworkInfo();
      return info != null && info.isConnectedOrConnecting();
    } catch (Exception e) {
      // If the query throws, the device is treated as connected, whereas getNetworkType falls back
      // to TYPE_NONE.
      return true;
    }
  }

  public static boolean isWifi(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2852,
            new Class[]{Context.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NetState state = getNetState(context);
    return NetState.WIFI.equals(state);
  }

  public static String getNetStateName(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2855,
            new Class[]{Context.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Returns the NetState constant's name, for example MN3G for an HSPA connection.
    return getNetState(context).name();
  }

  private static NetState getNetState(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2856,
            new Class[]{Context.class}, NetState.class);
    if (result.isSupported) {
      return (NetState) result.result;
    }
    return toNetState(getNetworkType(context));
  }

  // Mobile values are TelephonyManager network subtypes
  private static NetState toNetState(int networkType) {
    switch (networkType) {
      case TYPE_WIFI:
        return NetState.WIFI;
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return NetState.MN2G;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return NetState.MN3G;
      case TelephonyManager.NETWORK_TYPE_LTE:
      case TelephonyManager.NETWORK_TYPE_NR:
        return NetState.MN4G;
      default:
        // TYPE_NONE and any unknown or unlisted subtype all become NONE.
        return NetState.NONE;
    }
  }
}
