/*
 * Carries the state of one ad download across a Binder boundary as a parcel record built on
 * RemoteBinderInfo: package name, progress, paused and silent flags, a DownloadFlags pair and an
 * AppInfo that also holds the display width and height. The Parcel constructor reads fields in the
 * order writeToParcel writes them. The two nested objects travel as JSON strings made by their
 * toJson and parsed by their fromJson. Both constructors put defaults in place of a missing
 * DownloadFlags or AppInfo. parseBinder turns the stored listener binder into an
 * IDownloadListener.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener;

import org.json.JSONException;
import org.json.JSONObject;
import mimo_1011.text.codec.StringDecoder;

public class AdDownloadData extends RemoteBinderInfo {
   private static final String TAG = StringDecoder.decode(new byte[]{},
           "");
   private String packageName;
   private int progress;
   private boolean paused;
   private boolean silent;
   private DownloadFlags extraFlags;
   private AppInfo appInfo;
   public static final int STATE_ERROR = -1;
   public static final int STATE_IDLE = 0;
   public static final int STATE_RUNNING = 1;
   public static final int STATE_PAUSED = 2;
   public static final int STATE_FINISHED = 3;
   public static final int STATE_CANCELLED = 3;
   public static final int STATE_STARTING = 1;
   public static final int STATE_QUEUED = 1;
   public static final int STATE_NONE = 0;

   /**
    * The base class reads its own part of the parcel first, then this class reads its fields in
    * exactly the order writeToParcel writes them, so a change to either order must be made in
    * both. A null or empty package name is replaced by generateFallbackId. If a read throws
    * part-way, the catch only logs, so the fields not yet read keep their Java defaults and
    * extraFlags or appInfo can still be null.
    */
   public AdDownloadData(Parcel in) {
      super(in);

      if (in != null) {
         try {
            packageName = in.readString();
            if (TextUtils.isEmpty(packageName)) {
               packageName = generateFallbackId();
            }

            progress = in.readInt();
            // Booleans travel as ints: writeToParcel writes them through booleanToInt, and they
            // are read back here through isPositive.
            paused = isPositive(in.readInt());
            silent = isPositive(in.readInt());
            // fromJson returns null on a missing or malformed string, so flags then default to not
            // auto-playing and not muted.
            extraFlags = DownloadFlags.fromJson(in.readString());
            if (extraFlags == null) {
               extraFlags = new DownloadFlags(false, false);
            }
            appInfo = parseAppInfo(in.readString());
            if (appInfo == null) {
               appInfo = new AppInfo();
            }
         } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""), e);
         }
      }
   }

   /**
    * Builds an id from a fixed prefix and the decimal hash code of the current millisecond time,
    * logs it as a warning and returns it. The hash can be negative, for example "…-1234567", and
    * two calls in the same millisecond give the same id.
    */
   private static String generateFallbackId() {
      String randomStr = StringDecoder.decode(new byte[]{}, "")
              + String.valueOf(System.currentTimeMillis()).hashCode();
      String warning = StringDecoder.decode(new byte[]{}, "") + randomStr + StringDecoder.decode(new byte[]{}, "");
      Log.w(TAG, warning);
      return randomStr;
   }

   /**
    * Gives the base class the typed interface for its binder by delegating to asDownloadListener,
    * which uses the standard AIDL Stub.asInterface: a local object in the same process, a proxy
    * otherwise.
    */
   @Override
   public IInterface parseBinder(IBinder binder) {
      return asDownloadListener(binder);
   }

   public IDownloadListener asDownloadListener(IBinder binder) {
      return IDownloadListener.Stub.asInterface(binder);
   }

   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   /**
    * Copies the base payload from getInfo, the size from appInfo, the silent flag, and muted from
    * extraFlags into a new DownloadInfo. The autoPlay flag is not carried over.
    */
   public DownloadInfo toAdInfo() {
      DownloadInfo info = new DownloadInfo();
      info.adInfo = getInfo();
      info.width = getWidth();
      info.height = getHeight();
      info.silent = isSilent();
      info.muted = getExtraFlags().isMuted();
      return info;
   }

   public AppInfo getAppInfo() {
      return appInfo;
   }

   public int getProgress() {
      return progress;
   }

   /**
    * Width and height live in appInfo, so these getters and setWidth need appInfo to be non-null,
    * which holds unless the Parcel constructor stopped before reaching it.
    */
   public int getWidth() {
      return appInfo.width;
   }

   public int getHeight() {
      return appInfo.height;
   }

   public DownloadFlags getExtraFlags() {
      return extraFlags;
   }

   public String getPackageName() {
      return packageName;
   }

   public boolean isSilent() {
      return silent;
   }

   public boolean isPaused() {
      return paused;
   }

   /**
    * Zero means the parcel carries no file descriptors.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeString(packageName);
      dest.writeInt(progress);
      dest.writeInt(booleanToInt(paused));
      dest.writeInt(booleanToInt(silent));
      // Each nested object is written as one JSON string, matching the two readString calls near
      // the end of the Parcel constructor.
      dest.writeString(extraFlags.toJson());
      dest.writeString(appInfo.toJson());
   }

   public void setWidth(int width) {
      appInfo.width = width;
   }

   /**
    * Turns any parse failure into null so the constructor can fall back to an empty AppInfo.
    */
   private final AppInfo parseAppInfo(String buffer) {
      AppInfo appInfo;
      try {
         appInfo = AppInfo.fromJson(buffer);
      } catch (Exception e) {
         Log.e(TAG, StringDecoder.decode(new byte[]{}, ""), e);
         appInfo = null;
      }

      return appInfo;
   }

   @Override
   public int getDefaultType() {
      return 3;
   }

   /**
    * Logs an error when extraFlags or appInfo is null but still continues with defaults. The given
    * AppInfo is stored, not copied, so setting width and height here also changes the caller's
    * object, and they overwrite whatever size it held.
    */
   public AdDownloadData(RemoteBinderInfo.InfoPayload info, IDownloadListener downloadListener, boolean notifyData, String packageName, int progress, boolean paused, boolean silent, DownloadFlags extraFlags, AppInfo appInfo, int width, int height) {
      super(info, downloadListener, notifyData);
      if (extraFlags == null || appInfo == null) {
         Log.e(StringDecoder.decode(new byte[]{}, ""),
                 StringDecoder.decode(new byte[]{}, ""));
      }

      this.packageName = packageName;
      this.progress = progress;
      this.paused = paused;
      this.silent = silent;
      this.extraFlags = extraFlags;
      if (extraFlags == null) {
         this.extraFlags = new DownloadFlags(false, false);
      }
      this.appInfo = appInfo;
      if (appInfo == null) {
         this.appInfo = new AppInfo();
      }

      this.appInfo.width = width;
      this.appInfo.height = height;
   }

   /**
    * Two playback flags that round-trip through a two-key JSON object.
    */
   public static class DownloadFlags {
      private boolean autoPlay;
      private boolean muted;
      private static final String KEY_AUTO_PLAY = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_MUTED = StringDecoder.decode(new byte[]{}, "");

      public DownloadFlags(boolean autoPlay, boolean muted) {
         this.autoPlay = autoPlay;
         this.muted = muted;
      }

      public boolean isMuted() {
         return muted;
      }

      public String toJson() {
         JSONObject object = new JSONObject();

         try {
            object.put(KEY_AUTO_PLAY, autoPlay);
            object.put(KEY_MUTED, muted);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return object.toString();
      }

      /**
       * A key missing from the JSON reads as false through optBoolean. Any exception, such as text
       * that is not a JSON object, is logged and gives null.
       */
      public static DownloadFlags fromJson(String buffer) {
         DownloadFlags flags;
         try {
            JSONObject object = new JSONObject(buffer);
            flags = new DownloadFlags(object.optBoolean(KEY_AUTO_PLAY), object.optBoolean(KEY_MUTED));
         } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""), e);
            flags = null;
         }

         return flags;
      }
   }

   /**
    * Metadata of the advertised app. width and height are public so the enclosing class can set
    * them directly.
    */
   public static class AppInfo {
      private String title;
      private String pkg;
      private String iconUrl;
      private String downloadUrl;
      private long size;
      private String md5;
      public int width = 0;
      public int height = 0;
      private static final String KEY_TITLE = StringDecoder.decode(new byte[]{},
              "");
      private static final String KEY_PACKAGE = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_ICON_URL = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_DOWNLOAD_URL = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_SIZE = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_MD5 = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_WIDTH = StringDecoder.decode(new byte[]{}, "");
      private static final String KEY_HEIGHT = StringDecoder.decode(new byte[]{}, "");

      /**
       * org.json's put with a null value removes the key. So a null title is left out here and
       * comes back from fromJson as "" through optString.
       */
      public String toJson() {
         JSONObject object = new JSONObject();

         try {
            object.put(KEY_TITLE, title);
            object.put(KEY_PACKAGE, pkg);
            object.put(KEY_ICON_URL, iconUrl);
            object.put(KEY_DOWNLOAD_URL, downloadUrl);
            object.put(KEY_SIZE, size);
            object.put(KEY_MD5, md5);
            object.put(KEY_WIDTH, width);
            object.put(KEY_HEIGHT, height);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return object.toString();
      }

      /**
       * Missing string keys become "" and missing numbers become 0. For example, {"…":5} with only
       * the size key present gives size 5 and empty strings elsewhere. Failure is logged and gives
       * null.
       */
      public static AppInfo fromJson(String buffer) {
         AppInfo appInfo;
         try {
            JSONObject object = new JSONObject(buffer);
            appInfo = new AppInfo(object.optString(KEY_TITLE), object.optString(KEY_PACKAGE), object.optString(KEY_ICON_URL), object.optString(KEY_DOWNLOAD_URL), object.optLong(KEY_SIZE), object.optString(KEY_MD5), object.optInt(KEY_WIDTH), object.optInt(KEY_HEIGHT));
         } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""), e);
            appInfo = null;
         }

         return appInfo;
      }

      public AppInfo() {
      }

      /**
       * Leaves width and height at 0.
       */
      public AppInfo(String title, String pkg, String iconUrl, String downloadUrl, long size, String md5) {
         this.title = title;
         this.pkg = pkg;
         this.iconUrl = iconUrl;
         this.downloadUrl = downloadUrl;
         this.size = size;
         this.md5 = md5;
      }

      public AppInfo(String title, String pkg, String iconUrl, String downloadUrl, long size, String md5, int width, int height) {
         this.title = title;
         this.pkg = pkg;
         this.iconUrl = iconUrl;
         this.downloadUrl = downloadUrl;
         this.size = size;
         this.md5 = md5;
         this.width = width;
         this.height = height;
      }
   }
}
