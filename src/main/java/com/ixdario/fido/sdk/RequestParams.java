/*
 * Collects the settings for one HTTP request: uri, parameter builder, proxy, timeouts, SSL
 * factory, cookies, caching, retry and priority values. prepare() resolves the final uri either
 * from an @HttpRequest annotation on the runtime subclass, whose builder class it instantiates, or
 * from the builder passed to the constructor, and lets that builder add parameters and a sign.
 * getHttpRequest() caches the annotation lookup, getCacheKey() derives the cache key lazily from
 * the same builder, and toString() runs prepare() before printing.
 */
package com.ixdario.fido.sdk;

import android.text.TextUtils;

import java.net.Proxy;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.common.task.Priority;
import org.xutils.http.annotation.HttpRequest;

/**
 * Request parameters, optionally configured through an {@link HttpRequest} annotation on a subclass.
 */
public class RequestParams extends BaseParams {
  /**
   * The uri given to the constructor; prepare() starts from it, and getUri() falls back to it
   * while uri is still empty.
   */
  public final String baseUri;
  public final String[] signs;
  public final String[] cacheKeys;
  /**
   * Set by the constructor, and replaced in prepare() by a new instance of the annotation's
   * builder class when the annotation exists.
   */
  public ParamsBuilder builder;

  /**
   * Filled lazily by getHttpRequest(); annotationChecked keeps the reflective lookup from running
   * more than once, even when it finds nothing.
   */
  public HttpRequest httpRequest;
  public boolean annotationChecked = false;
  /**
   * The resolved uri; once non-empty, prepare() returns at once.
   */
  public String uri;
  public String charset;
  public Proxy proxy;
  public SSLSocketFactory sslSocketFactory;
  public CookieStore cookieStore;
  public CallbackHandler callbackHandler;
  public ResponseParser responseParser;
  public Executor executor;
  public String cacheKey;
  public String tag;
  public long writeTimeout;
  public long readTimeout;
  public boolean followRedirects = true;
  public boolean useCookies = true;
  /**
   * Default = false
   */
  public boolean cancelled = false;
  public int cacheMaxAge = 300;
  /**
   * Default = 2次
   */
  public int maxRetries = 2;
  /**
   * Default = false
   */
  public boolean forceCache = false;
  public Priority priority = Priority.DEFAULT;
  /**
   * connect timeout
   */
  public int connectTimeout = 15000;

  public RequestParams() {
    this(null, null, null, null);
  }

  public RequestParams(String uri) {
    this(uri, null, null, null);
  }

  /**
   * A DefaultParamsBuilder is created only for a non-null uri with no builder, so the no-argument
   * constructor leaves builder null.
   */
  public RequestParams(String uri, ParamsBuilder builder, String[] signs, String[] cacheKeys) {
    this.baseUri = uri;
    if (uri != null && builder == null) {
      builder = new DefaultParamsBuilder();
    }
    this.signs = signs;
    this.cacheKeys = cacheKeys;
    this.builder = builder;
  }

  /**
   * The early return makes repeated calls cheap, which matters because toString() calls this too;
   * without it injectParams() and the builder would run again on the same object.
   */
  public void prepare() throws Throwable {
    if (!TextUtils.isEmpty(this.uri)) return;

    // With neither a base uri nor an annotation there is nothing to build a uri from, so this
    // fails before any state is changed.
    if (TextUtils.isEmpty(baseUri) && getHttpRequest() == null) {
      throw new IllegalStateException("uri is empty && @HttpRequest == null");
    }
    // Subclass parameters are added before any builder runs, so buildUri, buildParams and
    // buildSign see them.
    injectParams();
    this.uri = baseUri;

    HttpRequest httpRequest = getHttpRequest();
    if (httpRequest != null) {
      // The builder class is created reflectively through its no-argument constructor and
      // overrides any builder given to the constructor; reflection failures propagate out of
      // prepare().
      this.builder = (ParamsBuilder) httpRequest.builder().newInstance();
      this.uri = this.builder.buildUri(this, httpRequest);
      this.builder.buildParams(this);
      this.builder.buildSign(this, httpRequest.signs());
      // A factory set by the caller wins; the builder's factory is only a fallback.
      if (this.sslSocketFactory == null) {
        this.sslSocketFactory = this.builder.getSslSocketFactory();
      }
    } else if (builder != null) {
      this.builder.buildParams(this);
      this.builder.buildSign(this, signs);
      if (this.sslSocketFactory == null) {
        this.sslSocketFactory = this.builder.getSslSocketFactory();
      }
    }
  }

  public final void injectParams() {
    // Each name/value pair the injector reports for this runtime class is added as a request
    // parameter.
    ParamInjector.inject(this, getClass(), new ParamInjector.Callback() {
      @Override
      public void onParam(String name, Object value) {
        RequestParams.this.addParameter(name, value);
      }
    });
  }

  public String getCharset() {
    return charset;
  }

  /**
   * Computed once: a non-empty cacheKey is returned as is, and with no builder it stays whatever
   * was set, possibly null.
   */
  public String getCacheKey() {
    if (TextUtils.isEmpty(cacheKey) && this.builder != null) {
      HttpRequest httpRequest = this.getHttpRequest();
      if (httpRequest != null) {
        this.cacheKey = builder.buildCacheKey(this, httpRequest.cacheKeys());
      } else {
        this.cacheKey = builder.buildCacheKey(this, cacheKeys);
      }
    }
    return cacheKey;
  }

  public long getWriteTimeout() {
    return writeTimeout;
  }

  public long getReadTimeout() {
    return readTimeout;
  }

  public boolean getCancelled() {
    return cancelled;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public Executor getExecutor() {
    return executor;
  }

  public boolean getUseCookies() {
    return useCookies;
  }

  /**
   * A plain RequestParams cannot carry the annotation, so only subclasses are inspected;
   * annotationChecked is set first so a missing annotation is not searched for again.
   */
  public final HttpRequest getHttpRequest() {
    if (httpRequest == null && !annotationChecked) {
      annotationChecked = true;
      Class<?> clazz = this.getClass();
      if (clazz != RequestParams.class) {
        httpRequest = clazz.getAnnotation(HttpRequest.class);
      }
    }
    return httpRequest;
  }

  public ResponseParser getResponseParser() {
    return this.responseParser;
  }

  public int getCacheMaxAge() {
    return cacheMaxAge;
  }

  public boolean getForceCache() {
    return forceCache;
  }

  public int getMaxRetries() {
    return maxRetries;
  }

  public Priority getPriority() {
    return priority;
  }

  public Proxy getProxy() {
    return proxy;
  }

  public CookieStore getCookieStore() {
    return cookieStore;
  }

  public CallbackHandler getCallbackHandler() {
    return callbackHandler;
  }

  public String getTag() {
    return tag;
  }

  public boolean getFollowRedirects() {
    return followRedirects;
  }

  public SSLSocketFactory getSslSocketFactory() {
    return sslSocketFactory;
  }

  /**
   * Before prepare() has run, this returns the constructor's base uri.
   */
  public String getUri() {
    return TextUtils.isEmpty(uri) ? baseUri : uri;
  }

  @Override
  public String toString() {
    // Notice: prepare() would be called here
    try {
      // This changes state: it may inject parameters and set uri, and any failure is only logged
      // so toString() still returns a value.
      prepare();
    } catch (Throwable e) {
      Logger.d(e.getMessage(), e);
    }

    String result = getUri();
    return TextUtils.isEmpty(result) ? super.toString() : result + (result.contains("?") ? '&' : '?') + super.toString();
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  public void setUseCookies(boolean useCookies) {
    this.useCookies = useCookies;
  }

  public void setCharset(String charset) {
    this.charset = charset;
  }

  public void setWriteTimeout(long writeTimeout) {
    this.writeTimeout = writeTimeout;
  }

  public void setReadTimeout(long readTimeout) {
    this.readTimeout = readTimeout;
  }

  public void setForceCache(boolean forceCache) {
    this.forceCache = forceCache;
  }

  public void setFollowRedirects(boolean followRedirects) {
    this.followRedirects = followRedirects;
  }

  public void setConnectTimeout(int connectTimeout) {
    // Zero or negative values are ignored, keeping the previous timeout (15000 unless changed).
    if (connectTimeout > 0) {
      this.connectTimeout = connectTimeout;
    }
  }

  public void setExecutor(Executor executor) {
    this.executor = executor;
  }

  public void setResponseParser(ResponseParser responseParser) {
    this.responseParser = responseParser;
  }

  public void setCacheMaxAge(int cacheMaxAge) {
    this.cacheMaxAge = cacheMaxAge;
  }

  public void setMaxRetries(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  public void setPriority(Priority priority) {
    this.priority = priority;
  }

  public void setProxy(Proxy proxy) {
    this.proxy = proxy;
  }

  public void setCookieStore(CookieStore cookieStore) {
    this.cookieStore = cookieStore;
  }

  public void setCallbackHandler(CallbackHandler callbackHandler) {
    this.callbackHandler = callbackHandler;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }


  public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
    this.sslSocketFactory = sslSocketFactory;
  }
}
