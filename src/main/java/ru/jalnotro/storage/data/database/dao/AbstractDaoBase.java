/*
 * An empty abstract class that declares no fields or methods.
 */
package ru.jalnotro.storage.data.database.dao;

public abstract class AbstractDaoBase {
}
