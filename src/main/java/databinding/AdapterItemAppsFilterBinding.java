package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of layout adapter_item_apps_filter: the filter's text is the row itself. */
public final class AdapterItemAppsFilterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView secondText;

    public AdapterItemAppsFilterBinding(@NonNull TextView rootView, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
