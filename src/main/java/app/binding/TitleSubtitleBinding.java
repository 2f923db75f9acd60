/*
 * Holds a title and a subtitle AppCompatTextView with no container; the constructor takes the
 * title first, and getRoot returns the title view alone.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    public TitleSubtitleBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return title;
    }
}
