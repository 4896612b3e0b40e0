/*
 * Stand-in for the com.xiaomi.onetrack analytics client (not available here). It sends nothing:
 * it keeps each event it is asked to send, in memory (getEvents) and in the log.
 */
package com.xiaomi.onetrack;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneTrack {
    private static final String TAG = "OneTrackStandIn";
    private static volatile boolean debugMode;
    private static volatile boolean networkAccess;

    public enum Mode {
        SDK
    }

    /** One event the client was asked to send. */
    public static final class Event {
        public final boolean ad;
        public final String name;
        public final Map<String, Object> params;
        public final List<String> monitorUrls;

        Event(boolean ad, String name, Map<String, Object> params, List<String> monitorUrls) {
            this.ad = ad;
            this.name = name;
            this.params = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
            this.monitorUrls = monitorUrls == null ? Collections.<String>emptyList() : new ArrayList<>(monitorUrls);
        }

        @Override
        public String toString() {
            return (ad ? "adTrack " : "track ") + name + " " + params + " " + monitorUrls;
        }
    }

    private final Context context;
    private final Configuration configuration;
    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private boolean privacyPolicyAccepted;

    private OneTrack(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        networkAccess = enable;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(context, configuration);
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    public void track(String name, Map<String, Object> params) {
        keep(new Event(false, name, params, null));
    }

    public void adTrack(String name, Map<String, Object> params) {
        keep(new Event(true, name, params, null));
    }

    public void adTrack(String name, Map<String, Object> params, List<String> monitorUrls) {
        keep(new Event(true, name, params, monitorUrls));
    }

    private void keep(Event event) {
        events.add(event);
        Log.i(TAG, "app " + configuration.getAppId() + ": " + event);
    }

    /** The events kept so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
