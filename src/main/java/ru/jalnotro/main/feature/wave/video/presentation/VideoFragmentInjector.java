/*
 * Injection hook that VideoFragmentBase calls once, on its first attach, passing itself as the
 * VideoFragment.
 */
package ru.jalnotro.main.feature.wave.video.presentation;

public interface VideoFragmentInjector {

  public void inject(VideoFragment fragment);
}
