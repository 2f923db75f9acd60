/*
 * Contract for objects that are switched on and off through paired calls.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter;

public interface Activatable {

    void activate();

    void deactivate();
}
