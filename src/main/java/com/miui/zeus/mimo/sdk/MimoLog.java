/*
 * Writes the SDK's log lines to Android logcat, filtered by a level that is high only in debug
 * mode. Each public log method checks getLogLevel against its own level and builds a tag with
 * formatLogTag. The plain overloads then hand the message to writeChunked, which splits long text
 * into segments. The Throwable overloads write the message and the masked stack trace in one Log
 * call. setup (or init) stores the prefix and process name that formatLogTag uses, so lines logged
 * before it carry the default prefix and no process name.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.text.codec.StringDecoder;

public class MimoLog {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Used in place of a thread name when logging from the main thread.
   */
  private final static String defaultTag = StringDecoder.decode(new byte[]{}, "");
  /**
   * Captured once when the class loads; formatLogTag compares the current thread's id against it.
   */
  private static long mainThreadId = Looper.getMainLooper().getThread().getId();
  
  /**
   * Lower numbers are more severe. A message is written when getLogLevel() is at least its level,
   * so LEVEL_ERROR passes whenever any level does.
   */
  private final static int LEVEL_ERROR = 0;
  private final static int LEVEL_WARN = 1;
  private final static int LEVEL_INFO = 2;
  private final static int LEVEL_DEBUG = 3;
  private final static int LEVEL_VERBOSE = 4;

  private final static int MAX_SEGMENT_LENGTH = 3000;

  /**
   * Replaced by setup; until then every tag starts with this default.
   */
  private static String logPrefix = StringDecoder.decode(new byte[]{}, "");

  /**
   * Stays null unless setup runs with a non-null context and showProcessInfo true; while it is
   * empty, formatLogTag leaves the process part out.
   */
  private static String processName;

  private static int getLogLevel() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2570, new Class[0],
            int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // 1000 lies above LEVEL_VERBOSE, so debug mode lets every level through; otherwise only error
    // and warn messages are written.
    if (MimoSdkInitHolder.isDebugOn()) {
      return 1000;
    } else {
      return LEVEL_WARN;
    }
  }

  public static void init(Context context, String prefix) {
    if (PatchProxy.proxy(new Object[]{context, prefix}, null, changeQuickRedirect, true, 2571,
            new Class[]{Context.class, String.class}, void.class).isSupported) {
      return;
    }
    setup(context, prefix, true);
  }

  public static void setup(Context context, String prefix, boolean showProcessInfo) {
    if (PatchProxy.proxy(new Object[]{context, prefix, new Byte(showProcessInfo ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 2572, new Class[]{Context.class, String.class, boolean.class},
            void.class).isSupported) {
      return;
    }
    // Without a context, or with showProcessInfo false, any earlier processName is kept. The
    // prefix is always replaced, even by null.
    if (context != null && showProcessInfo) {
      // Keeps the part of the package name after the last separator; see simpleNameOf.
      processName = simpleNameOf(context.getPackageName(), StringDecoder.decode(new byte[]{}, ""));
    }
    logPrefix = prefix;
  }

  public static void logError(String tag, String message) {
    if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 2576,
            new Class[]{String.class, String.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_ERROR) {
      writeChunked(formatLogTag(tag), message, LEVEL_ERROR);
    }
  }

  public static void logError(String tag, String message, Throwable exception) {
    if (PatchProxy.proxy(new Object[]{tag, message, exception}, null, changeQuickRedirect, true, 2577,
            new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_ERROR) {
      // The Throwable overloads skip writeChunked and send message and trace as a single entry, so
      // long traces are not split.
      Log.e(formatLogTag(tag), formatMessage(message, exception));
    }
  }

  public static void logWarn(String tag, String message) {
    if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 2578,
            new Class[]{String.class, String.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_WARN) {
      writeChunked(formatLogTag(tag), message, LEVEL_WARN);
    }
  }

  public static void logWarn(String tag, String message, Throwable exception) {
    if (PatchProxy.proxy(new Object[]{tag, message, exception}, null, changeQuickRedirect, true, 2579,
            new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_WARN) {
      Log.w(formatLogTag(tag), formatMessage(message, exception));
    }
  }

  public static void logInfo(String tag, String message, Throwable exception) {
    if (PatchProxy.proxy(new Object[]{tag, message, exception}, null, changeQuickRedirect, true, 2581,
            new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_INFO) {
      Log.i(formatLogTag(tag), formatMessage(message, exception));
    }
  }

  public static void logVerbose(String tag, String message) {
    if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 2582,
            new Class[]{String.class, String.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_VERBOSE) {
      writeChunked(formatLogTag(tag), message, LEVEL_VERBOSE);
    }
  }

  public static void logInfo(String tag, String message) {
    if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 2580,
            new Class[]{String.class, String.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_INFO) {
      writeChunked(formatLogTag(tag), message, LEVEL_INFO);
    }
  }

  public static void logVerbose(String tag, String message, Throwable exception) {
    if (PatchProxy.proxy(new Object[]{tag, message, exception}, null, changeQuickRedirect, true, 2583,
            new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_VERBOSE) {
      Log.v(formatLogTag(tag), formatMessage(message, exception));
    }
  }

  public static void logDebug(String tag, String message) {
    if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 2574,
            new Class[]{String.class, String.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_DEBUG) {
      writeChunked(formatLogTag(tag), message, LEVEL_DEBUG);
    }
  }

  public static void logDebug(String tag, Object... params) {
    if (PatchProxy.proxy(new Object[]{tag, params}, null, changeQuickRedirect, true, 2573,
            new Class[]{String.class, Object[].class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_DEBUG) {
      // A null params array logs nothing. Null elements are skipped and the rest are joined with
      // no separator: ("a", null, 3) logs "a3".
      if (params != null) {
        StringBuilder sb = new StringBuilder();
        for (Object param : params) {
          if (param != null) {
            sb.append(param.toString());
          }
        }
        // Calls the String overload, which checks the level again and splits the text into
        // segments.
        logDebug(tag, sb.toString());
      }
    }
  }

  public static void logDebug(String tag, String message, Throwable exception) {
    if (PatchProxy.proxy(new Object[]{tag, message, exception}, null, changeQuickRedirect, true, 2575,
            new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
      return;
    }
    if (getLogLevel() >= LEVEL_DEBUG) {
      Log.d(formatLogTag(tag), formatMessage(message, exception));
    }
  }

  // Logcat truncates long entries, so the message is written in fixed-size segments
  private static void writeChunked(String tag, String message, int logLevel) {
    if (PatchProxy.proxy(new Object[]{tag, message, new Integer(logLevel)}, null, changeQuickRedirect, true, 2584,
            new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
      return;
    }
    // Empty or null messages produce no output at all.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    int pos = 0;
    // Loops one more time than the number of whole segments. For 6500 chars, segmentCount is 2, so
    // the segments are 0-3000, 3000-6000 and 6000-6500.
    int segmentCount = message.length() / MAX_SEGMENT_LENGTH;
    while (pos <= segmentCount) {
      int segmentStart = pos * MAX_SEGMENT_LENGTH;
      int segmentStop = Math.min(message.length(), ++pos * MAX_SEGMENT_LENGTH);
      // Skips the empty tail when the length is an exact multiple: at 6000 chars the third pass
      // has start and stop both at 6000.
      if (segmentStart < segmentStop) {
        String content = message.substring(segmentStart, segmentStop);
        // Any other level value writes nothing.
        switch (logLevel) {
          case LEVEL_ERROR:
            Log.e(tag, content);
            break;

          case LEVEL_WARN:
            Log.w(tag, content);
            break;

          case LEVEL_INFO:
            Log.i(tag, content);
            break;

          case LEVEL_DEBUG:
            Log.d(tag, content);
            break;

          case LEVEL_VERBOSE:
            Log.v(tag, content);
            break;
        }
      }
    }
  }

  public static String formatLogTag(String tag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 2586,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    String currentThreadName;
    // The thread label is the default tag on the main thread. On other threads it is the thread
    // name, or the numeric id when the name is empty.
    if (mainThreadId == Thread.currentThread().getId()) {
      currentThreadName = defaultTag;
    } else if (TextUtils.isEmpty(Thread.currentThread().getName())) {
      currentThreadName = String.valueOf(Thread.currentThread().getId());
    } else {
      currentThreadName = Thread.currentThread().getName();
    }

    StringBuilder sb = new StringBuilder();
    // Joins prefix, tag, the optional process name and the thread label with fixed separator
    // strings.
    sb.append(logPrefix).append(StringDecoder.decode(new byte[]{}, "")).append(tag)
            .append(StringDecoder.decode(new byte[]{}, ""));
    if (!TextUtils.isEmpty(processName)) {
      sb.append(processName).append(StringDecoder.decode(new byte[]{}, ""));
    }
    sb.append(StringDecoder.decode(new byte[]{}, "")).append(currentThreadName)
            .append(StringDecoder.decode(new byte[]{}, ""));
    return sb.toString();
  }

  private static String formatMessage(String message, Throwable exception) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{message, exception}, null, changeQuickRedirect, true,
            2587, new Class[]{String.class, Throwable.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // A newline always separates message and trace, and a null message becomes the text "null".
    return message + "\n" + getStackTraceText(exception);
  }

  // IP addresses are masked out of stack traces before they are logged
  public static String getStackTraceText(Throwable e) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 2588,
            new Class[]{Throwable.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Log.getStackTraceString gives an empty string for a null throwable, so this method then
    // returns empty text as well.
    return Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(e))
            .replaceAll(StringDecoder.decode(new byte[]{}, ""));
  }

  private static String simpleNameOf(String text, String split) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{text, split}, null, changeQuickRedirect, true, 2585,
            new Class[]{String.class, String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Returns null when either argument is empty and the whole text when the separator is absent.
    // Otherwise it returns the text after the last occurrence: "a/b/c" split on "/" gives "c".
    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(split)) {
      return null;
    }
    if (!text.contains(split)) {
      return text;
    }
    return text.substring(text.lastIndexOf(split) + 1);
  }
}
