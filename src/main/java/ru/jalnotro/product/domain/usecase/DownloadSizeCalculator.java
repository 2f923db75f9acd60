/*
 * An empty final class; it has no members and no behaviour.
 */
package ru.jalnotro.product.domain.usecase;

public final class DownloadSizeCalculator {
}
