package app.bazar.theme;

/**
 * Three getters, implemented by both IconDark and IconLight with fixed values.
 */
public interface IconColors {

    long getPrimary();

    long getSecondary();

    long getTertiary();
}
