package ru.telvolin.sso.logger.services;

/** Facade used throughout the SDK for structured logging. */
public interface LogService {
}
