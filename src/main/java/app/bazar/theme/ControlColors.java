package app.bazar.theme;

/**
 * Exposes only inactive and primaryActive; other control fields need the concrete type.
 */
public interface ControlColors {

    long getInactive();

    long getPrimaryActive();
}
