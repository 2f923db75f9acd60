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

import com.google.android.material.button.MaterialButton;

import ru.jalnotro.R;

/** Views of layout adapter_item_purchase_coupon: a bought coupon's code, its copy icon and instruction button. */
public final class AdapterItemPurchaseCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView numberCoupon;
    @NonNull
    public final ImageView ivCopyCoupon;
    @NonNull
    public final MaterialButton btnCouponInstruction;

    public AdapterItemPurchaseCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView numberCoupon,
            @NonNull ImageView ivCopyCoupon, @NonNull MaterialButton btnCouponInstruction) {
        this.rootView = rootView;
        this.numberCoupon = numberCoupon;
        this.ivCopyCoupon = ivCopyCoupon;
        this.btnCouponInstruction = btnCouponInstruction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemPurchaseCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_purchase_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.numberCoupon;
        TextView numberCoupon = ViewBindings.findChildViewById(root, id);
        if (numberCoupon != null) {
            id = R.id.ivCopyCoupon;
            ImageView ivCopyCoupon = ViewBindings.findChildViewById(root, id);
            if (ivCopyCoupon != null) {
                id = R.id.btnCouponInstruction;
                MaterialButton btnCouponInstruction = ViewBindings.findChildViewById(root, id);
                if (btnCouponInstruction != null) {
                    return new AdapterItemPurchaseCouponBinding((ConstraintLayout) root, numberCoupon, ivCopyCoupon,
                            btnCouponInstruction);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
