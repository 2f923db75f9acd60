/*
 * Immutable holder of a single loading flag with value-based equality; the no-argument constructor
 * starts it as not loading.
 */
package app.auth.result;

import org.jetbrains.annotations.NotNull;

public final class WizardUiState {

    public final boolean isLoading;

    public WizardUiState() {
        this(false);
    }

    public WizardUiState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WizardUiState)) {
            return false;
        }
        WizardUiState other = (WizardUiState) o;
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // These are the values Boolean.hashCode uses, so equal states hash alike.
        return isLoading ? 1231 : 1237;
    }

    @Override
    @NotNull
    public final String toString() {
        // The printed label differs from the class name.
        return "RtkWizardUIState(isLoading=" + isLoading + ")";
    }
}
