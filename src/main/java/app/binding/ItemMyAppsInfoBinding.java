package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

/** Views of layout adapter_item_my_apps_info, one row of my apps; registerMyAppsInfoViewHolder finds them. */
public final class ItemMyAppsInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnCoupon;
    @NonNull
    public final AppDownloadButton btnDownload;
    @NonNull
    public final ImageView icLogo;
    @NonNull
    public final TextView tvAppTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvSummaryCollapse;
    @NonNull
    public final TextView tvSummaryExpand;
    @NonNull
    public final TextView tvVersionInfo;
    @NonNull
    public final View vExpandCollapse;

    public ItemMyAppsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCoupon,
            @NonNull AppDownloadButton btnDownload, @NonNull ImageView icLogo, @NonNull TextView tvAppTitle,
            @NonNull TextView tvSubtitle, @NonNull TextView tvSummary, @NonNull TextView tvSummaryCollapse,
            @NonNull TextView tvSummaryExpand, @NonNull TextView tvVersionInfo, @NonNull View vExpandCollapse) {
        this.rootView = rootView;
        this.btnCoupon = btnCoupon;
        this.btnDownload = btnDownload;
        this.icLogo = icLogo;
        this.tvAppTitle = tvAppTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvSummary = tvSummary;
        this.tvSummaryCollapse = tvSummaryCollapse;
        this.tvSummaryExpand = tvSummaryExpand;
        this.tvVersionInfo = tvVersionInfo;
        this.vExpandCollapse = vExpandCollapse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
