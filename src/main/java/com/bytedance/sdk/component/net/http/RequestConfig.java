/*
 * Holds the parameters of one network request: the URL, whether caching is wanted, whether a
 * refresh is forced, and a listener. The values are fixed at construction and only read
 * afterwards. HttpFetcher uses the URL to connect and the caching flag to decide whether to read
 * response headers.
 */
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.image.NetRequest;
import com.bytedance.sdk.component.image.RequestListener;

public class RequestConfig implements NetRequest {

    private String url;

    private boolean cacheEnabled;

    private boolean forceRefresh;

    private RequestListener listener;

    public RequestConfig(String url, boolean useCache, boolean forceRefresh, RequestListener listener) {
        this.url = url;
        this.cacheEnabled = useCache;
        this.forceRefresh = forceRefresh;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    @Override
    public boolean isForceRefresh() {
        return this.forceRefresh;
    }

    @Override
    public RequestListener getListener() {
        return this.listener;
    }
}
