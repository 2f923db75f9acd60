/*
 * An empty final class with no fields or methods at all.
 */
package ru.jalnotro.product.domain.manager;

public final class InstallSessionHelper {
}
