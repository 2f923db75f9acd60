package ru.jalnotro.common.domain.usecase;

import kotlin.collections.CollectionsKt;

public final class SectionsUseCaseFactory implements mh.c_2 {

  /**
   * Each call returns a new CompositeLogger that lists d_2 before a_2.
   */
  public static CompositeLogger newInstance(PlatformInfoProvider platformInfoProvider) {
    return new CompositeLogger(CollectionsKt.listOf(new el.b_2[]{new el.d_2(), new el.a_2()}));
  }
}
