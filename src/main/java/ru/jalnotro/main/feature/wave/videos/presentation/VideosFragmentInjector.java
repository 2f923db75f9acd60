/*
 * Injection hook that VideosFragmentBase casts its component to and calls on its first attach.
 */
package ru.jalnotro.main.feature.wave.videos.presentation;

public interface VideosFragmentInjector {

  public void inject();
}
