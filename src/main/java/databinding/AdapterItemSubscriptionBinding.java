package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;

/** Views of layout adapter_item_subscription: a subscription's app icon and name, plan, date and test badge. */
public final class AdapterItemSubscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icIcon;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvSubscriptionName;
    @NonNull
    public final TextView tvSubscriptionDate;
    @NonNull
    public final TextView tvTestSubscription;

    public AdapterItemSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icIcon,
            @NonNull TextView tvAppName, @NonNull TextView tvSubscriptionName, @NonNull TextView tvSubscriptionDate,
            @NonNull TextView tvTestSubscription) {
        this.rootView = rootView;
        this.icIcon = icIcon;
        this.tvAppName = tvAppName;
        this.tvSubscriptionName = tvSubscriptionName;
        this.tvSubscriptionDate = tvSubscriptionDate;
        this.tvTestSubscription = tvTestSubscription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.icIcon;
        ImageView icIcon = ViewBindings.findChildViewById(root, id);
        if (icIcon != null) {
            id = R.id.tvAppName;
            TextView tvAppName = ViewBindings.findChildViewById(root, id);
            if (tvAppName != null) {
                id = R.id.tvSubscriptionName;
                TextView tvSubscriptionName = ViewBindings.findChildViewById(root, id);
                if (tvSubscriptionName != null) {
                    id = R.id.tvSubscriptionDate;
                    TextView tvSubscriptionDate = ViewBindings.findChildViewById(root, id);
                    if (tvSubscriptionDate != null) {
                        id = R.id.tvTestSubscription;
                        TextView tvTestSubscription = ViewBindings.findChildViewById(root, id);
                        if (tvTestSubscription != null) {
                            return new AdapterItemSubscriptionBinding((ConstraintLayout) root, icIcon, tvAppName,
                                    tvSubscriptionName, tvSubscriptionDate, tvTestSubscription);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
