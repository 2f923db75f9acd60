package ru.telvolin.sso.logger.services;

/** Default log service implementation. */
public final class DefaultLogService implements LogService {}
