package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.jalnotro.R;

/**
 * Views of dialog_subscription_flow_pay: the plan's title, app, user, price and date lines, its
 * advantages with their expand chevron, and the pay, cancel and close buttons.
 */
public final class SubscriptionPayDialogBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final MaterialButton btnClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvSubscriptionName;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceSub;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final ImageView ivExpand;
    @NonNull
    public final RecyclerView rvAdvantages;
    @NonNull
    public final MaterialButton btPay;
    @NonNull
    public final CircularProgressIndicator pbLoading;
    @NonNull
    public final MaterialButton btCancel;

    private SubscriptionPayDialogBinding(@NonNull View root, @NonNull View[] views) {
        this.root = root;
        this.btnClose = (MaterialButton) views[0];
        this.tvTitle = (TextView) views[1];
        this.ivIcon = (ImageView) views[2];
        this.tvAppName = (TextView) views[3];
        this.tvSubscriptionName = (TextView) views[4];
        this.tvUser = (TextView) views[5];
        this.tvLabel = (TextView) views[6];
        this.tvPrice = (TextView) views[7];
        this.tvPriceSub = (TextView) views[8];
        this.tvDate = (TextView) views[9];
        this.tvDescription = (TextView) views[10];
        this.ivExpand = (ImageView) views[11];
        this.rvAdvantages = (RecyclerView) views[12];
        this.btPay = (MaterialButton) views[13];
        this.pbLoading = (CircularProgressIndicator) views[14];
        this.btCancel = (MaterialButton) views[15];
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Fails with the missing view's resource name, as generated bindings do. */
    @NonNull
    public static SubscriptionPayDialogBinding bind(@NonNull View view) {
        int[] ids = {R.id.btnClose, R.id.tvTitle, R.id.ivIcon, R.id.tvAppName, R.id.tvSubscriptionName,
                R.id.tvUser, R.id.tvLabel, R.id.tvPrice, R.id.tvPriceSub, R.id.tvDate, R.id.tvDescription,
                R.id.ivExpand, R.id.rvAdvantages, R.id.btPay, R.id.pbLoading, R.id.btCancel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new SubscriptionPayDialogBinding(view, views);
    }
}
