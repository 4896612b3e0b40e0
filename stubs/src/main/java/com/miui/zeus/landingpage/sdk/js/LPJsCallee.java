// Stand-in for the landing-page SDK's JavaScript callee (another product's code, not in this tree).
// The page reports download and install events through the bridge object; each event reaches the
// overridable method of the same name. The base methods only log the event.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class LPJsCallee {
    public static final String BRIDGE_NAME = "LPJsCallee";

    private Context context;
    private WebView webView;
    private final Bridge bridge = new Bridge();

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public Object getBridge() {
        return bridge;
    }

    private void log(String url, String state) {
        Log.i(BRIDGE_NAME, state + " " + url);
    }

    public void downloadStart(String url) {
        log(url, "downloadStart");
    }

    public void downloadProgressUpdated(String url, int progress) {
        log(url, "downloadProgressUpdated:" + progress);
    }

    public void downloadPaused(String url) {
        log(url, "downloadPaused");
    }

    public void downloadCancel(String url) {
        log(url, "downloadCancel");
    }

    public void downloadFailed(String url, int code) {
        log(url, "downloadFailed:" + code);
    }

    public void downloadFinished(String url) {
        log(url, "downloadFinished");
    }

    public void installStart(String url) {
        log(url, "installStart");
    }

    public void installFailed(String url, int code) {
        log(url, "installFailed:" + code);
    }

    public void installSuccess(String url) {
        log(url, "installSuccess");
    }

    public void onDestroy() {
        context = null;
        webView = null;
    }

    /** The object the page calls; forwards to the (possibly overridden) methods above. */
    private final class Bridge {
        @JavascriptInterface
        public void downloadStart(String url) {
            LPJsCallee.this.downloadStart(url);
        }

        @JavascriptInterface
        public void downloadProgressUpdated(String url, int progress) {
            LPJsCallee.this.downloadProgressUpdated(url, progress);
        }

        @JavascriptInterface
        public void downloadPaused(String url) {
            LPJsCallee.this.downloadPaused(url);
        }

        @JavascriptInterface
        public void downloadCancel(String url) {
            LPJsCallee.this.downloadCancel(url);
        }

        @JavascriptInterface
        public void downloadFailed(String url, int code) {
            LPJsCallee.this.downloadFailed(url, code);
        }

        @JavascriptInterface
        public void downloadFinished(String url) {
            LPJsCallee.this.downloadFinished(url);
        }

        @JavascriptInterface
        public void installStart(String url) {
            LPJsCallee.this.installStart(url);
        }

        @JavascriptInterface
        public void installFailed(String url, int code) {
            LPJsCallee.this.installFailed(url, code);
        }

        @JavascriptInterface
        public void installSuccess(String url) {
            LPJsCallee.this.installSuccess(url);
        }
    }
}
