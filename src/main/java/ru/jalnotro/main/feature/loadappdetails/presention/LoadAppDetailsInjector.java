/*
 * Declares the injection entry point for LoadAppDetailsDialog.
 */
package ru.jalnotro.main.feature.loadappdetails.presention;

public interface LoadAppDetailsInjector {
    void inject();
}
