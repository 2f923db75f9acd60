package app.bazar.theme;

/**
 * Exposes four of TextDark's ten fields; headline, positive, negative and the link colors need the
 * concrete type.
 */
public interface TextColors {

    long getInverted();

    long getPrimary();

    long getSecondary();

    long getTertiary();
}
