/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package ru.jalnotro.core.domain;

public interface ResultWrapper {
}
