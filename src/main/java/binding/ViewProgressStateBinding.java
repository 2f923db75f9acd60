package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.jalnotro.views.presentation.views.rectprogress.RectProgress;

/** Views of layout view_dowload_button that the download button drives. */
public final class ViewProgressStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final RectProgress rectProgress;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ViewProgressStateBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
            @NonNull Group group, @NonNull ImageView iconImage,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull RectProgress rectProgress,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.group = group;
        this.iconImage = iconImage;
        this.progressIndicator = progressIndicator;
        this.rectProgress = rectProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
