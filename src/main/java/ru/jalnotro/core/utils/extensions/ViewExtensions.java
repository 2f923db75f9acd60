/*
 * Declares an empty final class with no fields or methods.
 */
package ru.jalnotro.core.utils.extensions;

public final class ViewExtensions {
}
