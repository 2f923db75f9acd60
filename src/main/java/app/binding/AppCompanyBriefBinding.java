package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

/**
 * Views of adapter_item_app_company_brief: the icon, name and promo title of an app with its
 * coupon and download buttons.
 */
public final class AppCompanyBriefBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton btnCoupon;
    @NonNull
    public final AppDownloadButton btnDownload;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivPromoAplus;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPromoTitle;

    public AppCompanyBriefBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnCoupon,
                                  @NonNull AppDownloadButton btnDownload, @NonNull ImageView ivIcon,
                                  @NonNull ImageView ivPromoAplus, @NonNull TextView tvName,
                                  @NonNull TextView tvPromoTitle) {
        this.root = root;
        this.btnCoupon = btnCoupon;
        this.btnDownload = btnDownload;
        this.ivIcon = ivIcon;
        this.ivPromoAplus = ivPromoAplus;
        this.tvName = tvName;
        this.tvPromoTitle = tvPromoTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
