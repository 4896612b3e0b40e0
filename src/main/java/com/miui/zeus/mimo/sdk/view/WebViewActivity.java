/*
 * Opens a landing page in an AdWebView. The Intent gives a URL, a key into AdInfoCache and a
 * download listener key. The ad found by that key supplies the ad info and, when the Intent has no
 * URL, the landing-page URL; with no URL at all the activity finishes at once.
 */
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.AdInfoCache;
import com.miui.zeus.mimo.sdk.AdWebView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import mimo_1011.text.codec.StringDecoder;

/**
 * The SDK's landing-page screen: shows a URL, or an ad's landing page with its download listener,
 * as {@link com.miui.zeus.mimo.sdk.AdLauncher} hands them over in the Intent.
 */
public class WebViewActivity extends Activity {
    // the extra keys AdLauncher writes (hidden there, so hidden here too)
    private static final String EXTRA_URL = StringDecoder.decode(new byte[]{}, "");
    private static final String EXTRA_AD_KEY = StringDecoder.decode(new byte[]{}, "");
    private static final String EXTRA_LISTENER_KEY = StringDecoder.decode(new byte[]{}, "");

    private AdWebView webView;
    private String adKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new AdWebView(this);
        setContentView(webView);

        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        adKey = intent.getStringExtra(EXTRA_AD_KEY);
        String listenerKey = intent.getStringExtra(EXTRA_LISTENER_KEY);

        BaseAdInfo adInfo = AdInfoCache.get(adKey);
        if (!TextUtils.isEmpty(listenerKey)) {
            webView.setDownloadID(listenerKey);
        }
        if (adInfo != null) {
            webView.setAdInfo(adInfo);
            // An explicit URL from the Intent wins over the ad's landing page.
            if (TextUtils.isEmpty(url)) {
                url = adInfo.getLandingPageUrl();
            }
        }
        if (TextUtils.isEmpty(url)) {
            // Finishing here still leads to onDestroy, which destroys the web view created above.
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is only being recreated, as on a configuration
        // change, so the cached ad is kept for the new instance and removed only on a real close.
        if (isFinishing()) {
            AdInfoCache.remove(adKey);
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
