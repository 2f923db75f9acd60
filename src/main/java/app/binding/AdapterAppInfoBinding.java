package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the app details stats row: downloads, size and age rating with their delimiters.
 */
public final class AdapterAppInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView ivAge;
    @NonNull
    public final Space sAge;
    @NonNull
    public final Space sDownloads;
    @NonNull
    public final AppCompatTextView tvAge;
    @NonNull
    public final AppCompatTextView tvDownloadCount;
    @NonNull
    public final AppCompatTextView tvDownloadCountTitle;
    @NonNull
    public final AppCompatTextView tvDownloads;
    @NonNull
    public final AppCompatTextView tvSize;
    @NonNull
    public final AppCompatTextView tvSizeCountTitle;
    @NonNull
    public final View sAgeClick;
    @NonNull
    public final View vDelimiter1;
    @NonNull
    public final View vDelimiter2;

    public AdapterAppInfoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivAge,
                                 @NonNull Space sAge, @NonNull Space sDownloads,
                                 @NonNull AppCompatTextView tvAge,
                                 @NonNull AppCompatTextView tvDownloadCount,
                                 @NonNull AppCompatTextView tvDownloadCountTitle,
                                 @NonNull AppCompatTextView tvDownloads,
                                 @NonNull AppCompatTextView tvSize,
                                 @NonNull AppCompatTextView tvSizeCountTitle,
                                 @NonNull View sAgeClick, @NonNull View vDelimiter1,
                                 @NonNull View vDelimiter2) {
        this.root = root;
        this.ivAge = ivAge;
        this.sAge = sAge;
        this.sDownloads = sDownloads;
        this.tvAge = tvAge;
        this.tvDownloadCount = tvDownloadCount;
        this.tvDownloadCountTitle = tvDownloadCountTitle;
        this.tvDownloads = tvDownloads;
        this.tvSize = tvSize;
        this.tvSizeCountTitle = tvSizeCountTitle;
        this.sAgeClick = sAgeClick;
        this.vDelimiter1 = vDelimiter1;
        this.vDelimiter2 = vDelimiter2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
