/*
 * A final class with no fields, constructors or methods beyond the implicit default.
 */
package ru.telvolin.analytics.sdk;

public final class PlaceholderModel {}
