/*
 * Rewrites and checks ad URLs. It replaces query parameter values, substitutes click-coordinate
 * macros, and tests for intent URIs, known hosts and the presence of query parameters. Every
 * public method first hands its arguments to PatchProxy together with changeQuickRedirect and its
 * own method number. When the result is marked isSupported, the method returns that result instead
 * of running its body. appendParamsToUrls combines isKnownHost with replaceAllParams, which
 * applies replaceParamValue once per map entry. All host names, macro texts, regex pieces and
 * parameter names are StringDecoder results.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mimo_1011.text.codec.StringDecoder;

public class UrlUtils {
    /**
     * Every PatchProxy.proxy call below reads this static field. Each call passes it with a method
     * number from 2859 to 2865 and the method's argument and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isKnownHost accepts only hosts exactly equal to one of these two.
     */
    private static final String hostPrimary = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String hostSecondary = StringDecoder.decode(
            new byte[]{},
            ""
    );

    /**
     * Each coordinate has two macro spellings, and replaceMacros replaces both with the same
     * value.
     */
    private static final String macroX3 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroX3Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY3 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY3Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroX4 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroX4Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY4 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY4Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );

    private static final String macroX1 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroX1Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY1 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY1Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroX2 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroX2Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY2 = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String macroY2Alt = StringDecoder.decode(
            new byte[]{},
            ""
    );

    public static String replaceAllParams(String url, Map<String,String> params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 2859, new Class[]{String.class, Map.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty url or an empty or null parameter map returns the input unchanged.
        if (TextUtils.isEmpty(url)|| params == null || params.isEmpty()) {
            return url;
        }

        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry == null) {
                continue;
            }
            // Each replacement feeds the next in the map's iteration order, so when entries
            // overlap the result depends on that order.
            url = replaceParamValue(url, entry.getKey(), entry.getValue());
        }
        return url;
    }

    public static boolean isIntentUri(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2865, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = null;
        try {
            // A parse failure is swallowed and handled like a null Uri, which returns false.
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Both a scheme and a host are required. Only then is the text parsed as an Intent URI
        // with flags 0, and a successful parse alone gives true.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return false;
        }
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, 0);
        } catch (URISyntaxException e) {
        }
        return intent != null;
    }


    public static String replaceParamValue(String url, String paramName, String newValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, paramName, newValue}, null, changeQuickRedirect, true, 2860, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(paramName)) {
            // Without a url and a parameter name there is nothing to replace, so the input comes
            // back as given.
            return url;
        }
        String trimmedUrl = url.trim();
        String trimmedName = paramName.trim();
        if (TextUtils.isEmpty(trimmedUrl) || TextUtils.isEmpty(trimmedName)) {
            // A url or name made only of whitespace also returns the original, untrimmed url.
            return url;
        }
        // Pattern.quote makes the name match literally inside the decoded regex pieces.
        // Matcher.quoteReplacement stops any $ or backslash in the name or value from being read
        // as a group reference. A null newValue is written as the text null. The trimmed url is
        // returned even when nothing matches.
        return trimmedUrl.replaceAll(StringDecoder.decode(
                new byte[]{},
                ""
            ) + Pattern.quote(trimmedName) + StringDecoder.decode(
                new byte[]{},
                ""
            ),
            Matcher.quoteReplacement(trimmedName) + StringDecoder.decode(
                new byte[]{},
                ""
            ) + Matcher.quoteReplacement(String.valueOf(newValue))
        );
    }

    public static boolean hasQueryParam(String url, List<String> paramNames) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, paramNames}, null, changeQuickRedirect, true, 2861, new Class[]{String.class, List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(url) || paramNames == null || paramNames.isEmpty()) {
            return false;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        // getQueryParameterNames throws UnsupportedOperationException for opaque URIs such as
        // mailto:x, so those return false here first.
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames == null || queryParameterNames.isEmpty()) {
            return false;
        }
        boolean hasQuery = false;
        // The result is true as soon as any one listed name is present. For example, names [a, b]
        // against ?b=1 give true.
        for (String param : paramNames) {
            if (queryParameterNames.contains(param)) {
                hasQuery = true;
                break;
            }
        }
        return hasQuery;
    }

    public static List<String> appendParamsToUrls(List<String> urls, String paramValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urls, paramValue}, null, changeQuickRedirect, true, 2862, new Class[]{List.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null list returns null. Otherwise a new list of the same size and order is returned.
        if (urls == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        // Two parameters are set on known-host URLs: the first to a fixed decoded value, the
        // second to paramValue.
        params.put(StringDecoder.decode(
                new byte[]{},
                ""
            ), StringDecoder.decode(
                new byte[]{},
                ""
            ));
        params.put(StringDecoder.decode(
                new byte[]{},
                ""
            ), paramValue);
        List<String> adjustedUrls = new ArrayList<>();
        for (String url : urls) {
            // URLs of other hosts are copied unchanged, and so are null entries, because
            // isKnownHost returns false for null.
            if (isKnownHost(url)) {
                adjustedUrls.add(replaceAllParams(url, params));
            } else {
                adjustedUrls.add(url);
            }
        }
        return adjustedUrls;
    }

    public static boolean isKnownHost(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2863, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (url == null) {
            return false;
        }
        String host = null;
        try {
            // A relative or malformed url yields a null host, so the result is false.
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
        }
        if (host == null) {
            return false;
        }
        // The comparison is exact and case-sensitive, so a subdomain of either host does not
        // match.
        return TextUtils.equals(hostPrimary, host) || TextUtils.equals(hostSecondary, host);
    }

    /**
     * The fields x1 to x4 and y1 to y4 of clickInfo each feed two macro spellings, 16 replacements
     * in all.
     */
    public static String replaceMacros(Context context, String url, ClickInfo clickInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, clickInfo}, null, changeQuickRedirect, true, 2864, new Class[]{Context.class, String.class, ClickInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty url returns as given. Otherwise each macro is replaced literally at every
        // occurrence with String.replace, in the order written. Each coordinate is converted by
        // AndroidUtils.pxToDp and turned into text by String.valueOf. context is used only when
        // clickInfo is non-null.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Each value falls back to -999 when no click info is available
        url = (
                url.replace(macroX3,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x3) : -999)
                ).replace(macroX3Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x3) : -999)
                ).replace(macroY3,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y3) : -999)
                ).replace(macroY3Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y3) : -999)
                ).replace(macroX4,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x4) : -999)
                ).replace(macroX4Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x4) : -999)
                ).replace(macroY4,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y4) : -999)
                ).replace(macroY4Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y4) : -999)
                ).replace(macroX1,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x1) : -999)
                ).replace(macroX1Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x1) : -999)
                ).replace(macroY1,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y1) : -999)
                ).replace(macroY1Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y1) : -999)
                ).replace(macroX2,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x2) : -999)
                ).replace(macroX2Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.x2) : -999)
                ).replace(macroY2,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y2) : -999)
                ).replace(macroY2Alt,
                        String.valueOf(clickInfo != null ? AndroidUtils.pxToDp(context, clickInfo.y2) : -999)
                )
        );
        return url;
    }
}
