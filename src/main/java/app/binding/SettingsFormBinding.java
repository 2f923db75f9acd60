/*
 * Holds the views of a scrollable form with a ScrollView as the root view. The form has three
 * autocomplete dropdowns, three TextInputLayouts, a save button, a Spinner and two switches. Every
 * view comes in through one positional constructor, and nothing is looked up or checked here.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding implements ViewBinding {

    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final MaterialAutoCompleteTextView categoryDropdown;

    @NonNull
    public final MaterialAutoCompleteTextView typeDropdown;

    @NonNull
    public final MaterialAutoCompleteTextView sizeDropdown;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final Spinner unitSpinner;

    @NonNull
    public final MaterialSwitch notifySwitch;

    @NonNull
    public final MaterialSwitch enabledSwitch;

    @NonNull
    public final TextInputLayout categoryLayout;

    @NonNull
    public final TextInputLayout typeLayout;

    @NonNull
    public final TextInputLayout sizeLayout;

    /**
     * Twelve arguments include runs of one type: three dropdowns, two buttons, two switches and
     * three input layouts. A misordered call within a run still compiles. saveButton is the sixth
     * argument. The dropdowns map in order to category, type and size, and so do the three
     * layouts.
     */
    public SettingsFormBinding(
            @NonNull ScrollView scrollRoot,
            @NonNull MaterialAutoCompleteTextView categoryDropdown,
            @NonNull MaterialAutoCompleteTextView typeDropdown,
            @NonNull MaterialAutoCompleteTextView sizeDropdown,
            @NonNull MaterialButton button,
            @NonNull MaterialButton saveButton,
            @NonNull Spinner unitSpinner,
            @NonNull MaterialSwitch notifySwitch,
            @NonNull MaterialSwitch enabledSwitch,
            @NonNull TextInputLayout categoryLayout,
            @NonNull TextInputLayout typeLayout,
            @NonNull TextInputLayout sizeLayout
    ) {
        this.scrollRoot = scrollRoot;
        this.categoryDropdown = categoryDropdown;
        this.typeDropdown = typeDropdown;
        this.sizeDropdown = sizeDropdown;
        this.saveButton = saveButton;
        this.unitSpinner = unitSpinner;
        this.notifySwitch = notifySwitch;
        this.enabledSwitch = enabledSwitch;
        this.categoryLayout = categoryLayout;
        this.typeLayout = typeLayout;
        this.sizeLayout = sizeLayout;
    }

    /**
     * The ScrollView is the view a caller attaches. All other views are reached through the
     * fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return scrollRoot;
    }
}
