package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.banner.Banner;

public interface BannerUseCase {
    /**
     * Not declared non-null, while isLewisOpenCard needs a non-null banner, so test for null first.
     */
    Banner getBanner();

    boolean isLewisOpenCard(@NotNull Banner banner);
}
