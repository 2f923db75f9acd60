/*
 * Empty final class that declares no fields or methods here.
 */
package ru.telvolin.sso.data.local;

public final class LocalStorage {
}
