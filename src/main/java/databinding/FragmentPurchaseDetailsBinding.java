package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.jalnotro.R;

/** Views of layout fragment_purchase_details: toolbar, icon, price and title, and the rows list. */
public final class FragmentPurchaseDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialToolbar tbToolbar;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final RecyclerView rvContent;

    public FragmentPurchaseDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialToolbar tbToolbar,
            @NonNull ImageView ivIcon, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull RecyclerView rvContent) {
        this.rootLayout = rootLayout;
        this.tbToolbar = tbToolbar;
        this.ivIcon = ivIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPurchaseDetailsBinding bind(@NonNull View root) {
        int id = R.id.tbToolbar;
        MaterialToolbar tbToolbar = ViewBindings.findChildViewById(root, id);
        if (tbToolbar != null) {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(root, id);
            if (ivIcon != null) {
                id = R.id.firstText;
                TextView firstText = ViewBindings.findChildViewById(root, id);
                if (firstText != null) {
                    id = R.id.secondText;
                    TextView secondText = ViewBindings.findChildViewById(root, id);
                    if (secondText != null) {
                        id = R.id.rvContent;
                        RecyclerView rvContent = ViewBindings.findChildViewById(root, id);
                        if (rvContent != null) {
                            return new FragmentPurchaseDetailsBinding((ConstraintLayout) root, tbToolbar, ivIcon,
                                    firstText, secondText, rvContent);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
