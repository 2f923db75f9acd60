package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

/**
 * Views of adapter_item_feed_page_app: the card of one app in the feed with its screenshots,
 * texts and coupon and download buttons. The card is both the root and cvCard.
 */
public final class FeedPageAppBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final MaterialButton btnCoupon;
    @NonNull
    public final AppDownloadButton btnDownload;
    @NonNull
    public final MaterialCardView cvCard;
    @NonNull
    public final ImageView icLogo;
    @NonNull
    public final RecyclerView rcScreenshots;
    @NonNull
    public final TextView tvAppTitle;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvPromoTitle;
    @NonNull
    public final TextView tvTitle;

    public FeedPageAppBinding(@NonNull MaterialCardView root, @NonNull MaterialButton btnCoupon,
                              @NonNull AppDownloadButton btnDownload, @NonNull MaterialCardView cvCard,
                              @NonNull ImageView icLogo, @NonNull RecyclerView rcScreenshots,
                              @NonNull TextView tvAppTitle, @NonNull TextView tvCategory,
                              @NonNull TextView tvDescription, @NonNull TextView tvPromoTitle,
                              @NonNull TextView tvTitle) {
        this.root = root;
        this.btnCoupon = btnCoupon;
        this.btnDownload = btnDownload;
        this.cvCard = cvCard;
        this.icLogo = icLogo;
        this.rcScreenshots = rcScreenshots;
        this.tvAppTitle = tvAppTitle;
        this.tvCategory = tvCategory;
        this.tvDescription = tvDescription;
        this.tvPromoTitle = tvPromoTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
