package com.miui.zeus.mimo.sdk;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * A proxy selector that connects directly to the configured host and port
 * and delegates every other URI to the wrapped selector.
 */
public class ProxyRouter extends ProxySelector {

  /**
   * Install a new proxy router as the default proxy selector.
   */
  public static void installDefault(final String host, final int port) {
    ProxySelector delegate = ProxySelector.getDefault();
    ProxySelector.setDefault(new ProxyRouter(delegate, host, port));
  }

  private final ProxySelector delegate;
  private final String host;
  private final int port;

  public ProxyRouter(ProxySelector delegate, String host, int port) {
    this.delegate = Preconditions.checkNotNull(delegate);
    this.host = Preconditions.checkNotNull(host);
    this.port = port;
  }

  private static final List<Proxy> noProxyList = Arrays.asList(Proxy.NO_PROXY);


  @Override
  public void connectFailed(URI uri, SocketAddress address, IOException e) {
    delegate.connectFailed(uri, address, e);
  }

  @Override
  public List<Proxy> select(URI uri) {
    boolean routedProxy = host.equals(uri.getHost()) && port == uri.getPort();
    return routedProxy ? noProxyList : delegate.select(uri);
  }
}
