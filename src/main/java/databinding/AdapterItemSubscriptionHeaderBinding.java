package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.R;

/** Views of layout adapter_item_subscription_header: the group's heading is the row itself. */
public final class AdapterItemSubscriptionHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView subtitle;

    public AdapterItemSubscriptionHeaderBinding(@NonNull TextView rootView, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemSubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        TextView root = (TextView) inflater.inflate(R.layout.adapter_item_subscription_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AdapterItemSubscriptionHeaderBinding(root, root);
    }
}
