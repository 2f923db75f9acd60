/*
 * Builds a binding for the adapter_item_search_suggest row, a LinearLayout root holding a
 * MaterialButton and two TextViews. inflate creates the row and attaches it if asked. It then
 * looks up btnAction, tvDescription and tvTitle in that order and stops at the first one it cannot
 * find. The variable id tracks the current lookup, so the thrown message names exactly the view
 * that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ButtonTextPairBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** The suggestion row with a button (adapter_item_search_suggest): title, description, button. */
    @NonNull
    public static ButtonTextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_item_search_suggest, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        // id is reassigned before each lookup, so when a lookup fails and control falls out of the
        // nested ifs it still holds the id just tried.
        int id = R.id.btnAction;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.tvDescription;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = R.id.tvTitle;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // firstText receives the tvDescription view and secondText the tvTitle view,
                    // following the constructor's parameter order.
                    return new ButtonTextPairBinding((LinearLayout) view, button, description, title);
                }
            }
        }
        // Reached only when a lookup returns null. For example, if btnAction and tvDescription are
        // found but tvTitle is not, id equals R.id.tvTitle and that resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
