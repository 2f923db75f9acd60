/*
 * Exposes two read-only boolean flags, expanded and selected, with no setters.
 */
package app.contacts.provider;

public interface ToggleState {
    boolean isExpanded();
    boolean isSelected();
}
