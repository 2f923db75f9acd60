package ru.telvolin.sso.logger.detectors;

/** Result of a detection check; may be null. */
public interface DetectionStatus {
    /**
     * Boxed result: null is a third outcome besides true and false.
     */
    Boolean detect();
}
