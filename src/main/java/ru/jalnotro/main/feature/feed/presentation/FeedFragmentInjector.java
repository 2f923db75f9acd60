/*
 * Declares the single injection entry point for FeedFragment instances.
 */
package ru.jalnotro.main.feature.feed.presentation;

public interface FeedFragmentInjector {
    void inject(FeedFragment fragment);
}
