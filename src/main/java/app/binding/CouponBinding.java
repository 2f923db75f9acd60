package app.binding;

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

/**
 * Views of adapter_item_coupon: the coupon's logo, name, kind and prices with its buy and
 * out-of-stock buttons.
 */
public final class CouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton btnBuyCoupon;
    @NonNull
    public final MaterialButton btnCouponOutStock;
    @NonNull
    public final ImageView ivCouponLogo;
    @NonNull
    public final TextView tvCouponName;
    @NonNull
    public final TextView tvDescriptionText;
    @NonNull
    public final TextView tvGuide;

    public CouponBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnBuyCoupon,
                         @NonNull MaterialButton btnCouponOutStock, @NonNull ImageView ivCouponLogo,
                         @NonNull TextView tvCouponName, @NonNull TextView tvDescriptionText,
                         @NonNull TextView tvGuide) {
        this.root = root;
        this.btnBuyCoupon = btnBuyCoupon;
        this.btnCouponOutStock = btnCouponOutStock;
        this.ivCouponLogo = ivCouponLogo;
        this.tvCouponName = tvCouponName;
        this.tvDescriptionText = tvDescriptionText;
        this.tvGuide = tvGuide;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_item_coupon, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CouponBinding bind(@NonNull View view) {
        int id = R.id.btnBuyCoupon;
        MaterialButton btnBuyCoupon = ViewBindings.findChildViewById(view, id);
        if (btnBuyCoupon != null) {
            id = R.id.btnCouponOutStock;
            MaterialButton btnCouponOutStock = ViewBindings.findChildViewById(view, id);
            if (btnCouponOutStock != null) {
                id = R.id.ivCouponLogo;
                ImageView ivCouponLogo = ViewBindings.findChildViewById(view, id);
                if (ivCouponLogo != null) {
                    id = R.id.tvCouponTitle;
                    TextView tvCouponName = ViewBindings.findChildViewById(view, id);
                    if (tvCouponName != null) {
                        id = R.id.tvDescriptionText;
                        TextView tvDescriptionText = ViewBindings.findChildViewById(view, id);
                        if (tvDescriptionText != null) {
                            id = R.id.tvPromoTitle;
                            TextView tvGuide = ViewBindings.findChildViewById(view, id);
                            if (tvGuide != null) {
                                return new CouponBinding((ConstraintLayout) view, btnBuyCoupon,
                                        btnCouponOutStock, ivCouponLogo, tvCouponName,
                                        tvDescriptionText, tvGuide);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
