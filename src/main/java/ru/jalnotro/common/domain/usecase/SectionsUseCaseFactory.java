package ru.jalnotro.common.domain.usecase;

import app.logging.CrashlyticsLogger;
import app.logging.YandexMetricaLogger;
import kotlin.collections.CollectionsKt;
import mm.ErrorLogger;

public final class SectionsUseCaseFactory {

  /**
   * Each call returns a new CompositeLogger that lists the AppMetrica logger before Crashlytics.
   */
  public static CompositeLogger newInstance(PlatformInfoProvider platformInfoProvider) {
    return new CompositeLogger(CollectionsKt.listOf(new ErrorLogger[]{new YandexMetricaLogger(), new CrashlyticsLogger()}));
  }
}
