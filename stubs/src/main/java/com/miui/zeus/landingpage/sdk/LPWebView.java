// Stand-in for the landing-page SDK's WebView (another product's code, not in this tree).
// A plain WebView with JavaScript on, that hands the page the JS callee of getLPJsCallee and
// releases it on destroy.
package com.miui.zeus.landingpage.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;

public class LPWebView extends WebView {
    private LPJsCallee jsCallee;

    public LPWebView(Context context) {
        super(context);
        init(context);
    }

    public LPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LPWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        jsCallee = getLPJsCallee(context);
        if (jsCallee != null) {
            addJavascriptInterface(jsCallee.getBridge(), LPJsCallee.BRIDGE_NAME);
        }
    }

    public LPJsCallee getLPJsCallee(Context context) {
        return new LPJsCallee(context, this);
    }

    @Override
    public void destroy() {
        removeJavascriptInterface(LPJsCallee.BRIDGE_NAME);
        if (jsCallee != null) {
            jsCallee.onDestroy();
            jsCallee = null;
        }
        super.destroy();
    }
}
