package ru.jalnotro.feature.main.presentation;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class MainViewModelFactory {
}
