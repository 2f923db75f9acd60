package ru.telvolin.paysdkcore.data.network;

import okhttp3.Interceptor;

/**
 * Network settings: an optional mock interceptor and whether logs are shown.
 */
public abstract class NetworkConfig {

  /**
   * Default settings have no mock interceptor, and logs stay off unless the one-argument
   * constructor turns them on.
   */
  public static final class DefaultNetworkConfig extends NetworkConfig {

    public DefaultNetworkConfig() {
      super(null, false);
    }

    public DefaultNetworkConfig(boolean showLog) {
      super(null, showLog);
    }
  }

  public static final class LoggingNetworkConfig extends NetworkConfig {

    public LoggingNetworkConfig(boolean showLog) {
      super(null, showLog);
    }
  }

  /**
   * Stage settings with logs shown; the stage URL is the API host, none by default.
   */
  public static final class StageNetworkConfig extends NetworkConfig {

    private final String stageUrl;

    public StageNetworkConfig() {
      this(null);
    }

    public StageNetworkConfig(String stageUrl) {
      super(null, true);
      this.stageUrl = stageUrl;
    }

    public final String getStageUrl() {
      return stageUrl;
    }
  }

  private final Interceptor mockInterceptor;

  private final boolean showLog;

  /**
   * The mock interceptor may be null. Every subclass shown here passes null, so getMockInterceptor
   * returns null for them.
   */
  public NetworkConfig(Interceptor mockInterceptor, boolean showLog) {
    this.mockInterceptor = mockInterceptor;
    this.showLog = showLog;
  }

  public final Interceptor getMockInterceptor() {
    return mockInterceptor;
  }

  public final boolean getShowLog() {
    return showLog;
  }
}
