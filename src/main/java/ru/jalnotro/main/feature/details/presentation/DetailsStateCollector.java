/*
 * Applies each DetailsState emitted by a flow to the views of its DetailsFragment. emit() updates
 * the screen in a fixed order: image visibility and height, the Glide image load, the app bar's
 * expanded or collapsed state, the titles, the share item, the download button, the list contents
 * and the warning view. Every view step re-reads fragment.binding and is skipped when it is null,
 * while the adapter still gets its combined list. The fragment's isInitialized flag is shared
 * state: it makes the saved collapse state apply only once.
 */
package ru.jalnotro.main.feature.details.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.callbacks3.AdapterItem;
import app.callbacks3.DelegateListAdapter;
import app.binding.AppDetailScreenBinding;
import app.mapper2.AppInfoMapper;
import app.model4.ApplicationDetails;
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsState;
import app.navigation.TitleInfoState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.R;
import ru.jalnotro.core.presentation.entity.MediaMetadata;
import ru.jalnotro.core.utils.extensions.NullableNumberExtensionsKt;
import ru.jalnotro.main.common.presentation.views.appbutton.BaseAppDowloadButton;
import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;
import ru.jalnotro.views.utils.extensions.ContextExtensionsKt;

public final class DetailsStateCollector<T> implements FlowCollector {
    public final DetailsFragment fragment;

    public DetailsStateCollector(DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ImageView imageView;
        DetailsState detailsUiState = (DetailsState) value;
        MediaMetadata mediaMetadata = detailsUiState.getMetadata();
        DetailsFragment detailsFragment = this.fragment;
        // Metadata presence controls image visibility, sizing and the collapse branch below, and
        // it also decides whether the collapsing title is enabled.
        boolean hasMedia = mediaMetadata != null;
        AppDetailScreenBinding appDetailScreenBinding = detailsFragment.binding;
        View view = appDetailScreenBinding != null ? appDetailScreenBinding.primaryImage : null;
        if (view != null) {
            // Both images show only when metadata is present.
            view.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        }
        AppDetailScreenBinding appDetailScreenBinding2 = detailsFragment.binding;
        View view2 = appDetailScreenBinding2 != null ? appDetailScreenBinding2.secondaryImage : null;
        if (view2 != null) {
            view2.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        }
        if (mediaMetadata != null) {
            Context context = detailsFragment.getContext();
            // Uses the screen width from getScreenWidth, or 0 when the fragment has no context,
            // which makes the computed image height 0.
            int intOrZero = NullableNumberExtensionsKt.intOrZero(context != null ? Integer.valueOf(ContextExtensionsKt.getScreenWidth(context)) : null);
            // Keeps the media aspect ratio with integer division: for example, 1200 wide by 800
            // high on a 1080 screen gives 800*1080/1200 = 720, and 1000 by 333 gives 359 after
            // truncation.
            int imageHeight = mediaMetadata.getHeight();
            int imageWidth = mediaMetadata.getWidth();
            // Scales the media height to the screen width
            imageHeight = (imageHeight * intOrZero) / imageWidth;
            AppDetailScreenBinding appDetailScreenBinding3 = detailsFragment.binding;
            if (appDetailScreenBinding3 != null) {
                // Both images get the same height through their layout params, so the next layout
                // pass sizes them alike.
                ViewGroup.LayoutParams layoutParams = appDetailScreenBinding3.primaryImage.getLayoutParams();
                layoutParams.height = imageHeight;
                appDetailScreenBinding3.primaryImage.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams2 = appDetailScreenBinding3.secondaryImage.getLayoutParams();
                layoutParams2.height = imageHeight;
                appDetailScreenBinding3.secondaryImage.setLayoutParams(layoutParams2);
            }
            AppDetailScreenBinding appDetailScreenBinding4 = detailsFragment.binding;
            if (!(appDetailScreenBinding4 == null || (imageView = appDetailScreenBinding4.primaryImage) == null)) {
                // Only the primary image is loaded here; the secondary image gets just its size
                // and visibility.
                RequestBuilder<Drawable> request = Glide.with(imageView).load(mediaMetadata.getUrl()).centerCrop();
                // A 300 millisecond cross-fade replaces whatever drawable the view showed before.
                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);
                request.transition(transitionOptions).into(imageView);
            }
        }
        if (hasMedia) {
            // The stored collapse state is restored only on the first emission with media; later
            // emissions with media leave the app bar where the user scrolled it.
            if (!detailsFragment.isInitialized) {
                boolean isCollapsed = detailsUiState.isCollapsed();
                AppDetailScreenBinding appDetailScreenBinding5 = detailsFragment.binding;
                if (!(appDetailScreenBinding5 == null || appDetailScreenBinding5.appBar == null)) {
                    // Animation is off, so the bar jumps straight to the restored state instead of
                    // sliding there.
                    appDetailScreenBinding5.appBar.setExpanded(!isCollapsed, false);
                }
                // When collapsed, scrims are shown without animation, and both the content and
                // status bar scrims take the fragment's background color.
                if (isCollapsed) {
                    AppDetailScreenBinding appDetailScreenBinding6 = detailsFragment.binding;
                    if (!(appDetailScreenBinding6 == null || appDetailScreenBinding6.collapsingToolbar == null)) {
                        appDetailScreenBinding6.collapsingToolbar.setScrimsShown(true, false);
                    }
                    int backgroundColor = detailsFragment.getBackgroundColor();
                    AppDetailScreenBinding appDetailScreenBinding7 = detailsFragment.binding;
                    if (!(appDetailScreenBinding7 == null || appDetailScreenBinding7.collapsingToolbar == null)) {
                        appDetailScreenBinding7.collapsingToolbar.setContentScrimColor(backgroundColor);
                    }
                    AppDetailScreenBinding appDetailScreenBinding8 = detailsFragment.binding;
                    if (!(appDetailScreenBinding8 == null || appDetailScreenBinding8.collapsingToolbar == null)) {
                        appDetailScreenBinding8.collapsingToolbar.setStatusBarScrimColor(backgroundColor);
                    }
                }
                detailsFragment.isInitialized = true;
            }
        } else {
            // Without media, scrims are shown and the bar is expanded at once; isInitialized is
            // left unchanged, so media that arrives later still gets its one-time restore.
            AppDetailScreenBinding appDetailScreenBinding9 = detailsFragment.binding;
            if (!(appDetailScreenBinding9 == null || appDetailScreenBinding9.collapsingToolbar == null)) {
                appDetailScreenBinding9.collapsingToolbar.setScrimsShown(true, false);
            }
            AppDetailScreenBinding appDetailScreenBinding10 = detailsFragment.binding;
            if (!(appDetailScreenBinding10 == null || appDetailScreenBinding10.appBar == null)) {
                appDetailScreenBinding10.appBar.setExpanded(true, false);
            }
        }
        // The collapsing layout's title is enabled only with media, while the plain toolbar always
        // receives the title text.
        boolean titleEnabled = detailsUiState.getMetadata() != null;
        AppDetailScreenBinding appDetailScreenBinding11 = detailsFragment.binding;
        CollapsingToolbarLayout collapsingToolbarLayout = appDetailScreenBinding11 != null ? appDetailScreenBinding11.collapsingToolbar : null;
        TitleInfoState titleInfoState = detailsUiState.getInfo();
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(titleInfoState.getTitle());
        }
        AppDetailScreenBinding appDetailScreenBinding12 = detailsFragment.binding;
        CollapsingToolbarLayout collapsingToolbarLayout2 = appDetailScreenBinding12 != null ? appDetailScreenBinding12.collapsingToolbar : null;
        if (collapsingToolbarLayout2 != null) {
            collapsingToolbarLayout2.setTitleEnabled(titleEnabled);
        }
        AppDetailScreenBinding appDetailScreenBinding13 = detailsFragment.binding;
        Toolbar toolbar = appDetailScreenBinding13 != null ? appDetailScreenBinding13.toolbar : null;
        if (toolbar != null) {
            toolbar.setTitle(titleInfoState.getTitle());
        }
        AppDetailScreenBinding appDetailScreenBinding14 = detailsFragment.binding;
        if (!(appDetailScreenBinding14 == null || appDetailScreenBinding14.recyclerView == null)) {
            RecyclerView recyclerView = appDetailScreenBinding14.recyclerView;
            // The top padding is reset to padding_s on each emission; left, right and bottom
            // padding are kept as they are.
            int dimensionPixelSize = detailsFragment.requireContext().getResources().getDimensionPixelSize(R.dimen.padding_s);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), dimensionPixelSize, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        }
        AppDetailScreenBinding appDetailScreenBinding15 = detailsFragment.binding;
        // The share menu item stays disabled until the state reports that loading has finished.
        View findViewById = (appDetailScreenBinding15 == null || appDetailScreenBinding15.toolbar == null) ? null : appDetailScreenBinding15.toolbar.findViewById(R.id.mShare);
        if (findViewById != null) {
            findViewById.setEnabled(detailsUiState.isLoaded());
        }
        AppDetailScreenBinding appDetailScreenBinding16 = detailsFragment.binding;
        View view3 = appDetailScreenBinding16 != null ? appDetailScreenBinding16.contentFrame : null;
        ApplicationDetails applicationDetails = detailsUiState.getAppDetails();
        if (view3 != null) {
            // Visible only when app details exist and carry a published version, which is the same
            // condition that guards the download button setup below.
            view3.setVisibility(((applicationDetails != null ? applicationDetails.getPublishedVersion() : null) == null ? 0 : 1) != 0 ? View.VISIBLE : View.GONE);
        }
        // The version id, moder token and mapped AppInfo reach the button only with a published
        // version; otherwise the button keeps whatever it was given before.
        if (!(applicationDetails == null || applicationDetails.getPublishedVersion() == null)) {
            AppDetailScreenBinding appDetailScreenBinding17 = detailsFragment.binding;
            BaseAppDowloadButton baseAppDowloadButton = appDetailScreenBinding17 != null ? appDetailScreenBinding17.downloadButton : null;
            if (baseAppDowloadButton != null) {
                baseAppDowloadButton.setVersionId(detailsUiState.getVersionId());
            }
            AppDetailScreenBinding appDetailScreenBinding18 = detailsFragment.binding;
            BaseAppDowloadButton baseAppDowloadButton2 = appDetailScreenBinding18 != null ? appDetailScreenBinding18.downloadButton : null;
            if (baseAppDowloadButton2 != null) {
                baseAppDowloadButton2.setModerToken(detailsUiState.getModerToken());
            }
            AppDetailScreenBinding appDetailScreenBinding19 = detailsFragment.binding;
            BaseAppDowloadButton baseAppDowloadButton3 = appDetailScreenBinding19 != null ? appDetailScreenBinding19.downloadButton : null;
            if (baseAppDowloadButton3 != null) {
                baseAppDowloadButton3.setAppInfo(AppInfoMapper.toAppInfo(applicationDetails));
            }
        }
        // Null lists count as empty, and developer apps follow the main items; for example, 3 item
        // rows and 2 developer apps give a 5-item list.
        DelegateListAdapter listAdapter = detailsFragment.adapterLazy.getValue();
        List<AdapterItem> list = detailsUiState.getItems();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        List<AdapterItem> list2 = detailsUiState.getDeveloperAppsItems();
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        listAdapter.submitList(CollectionsKt.plus(list, list2));
        AppDetailScreenBinding appDetailScreenBinding20 = detailsFragment.binding;
        View view4 = appDetailScreenBinding20 != null ? appDetailScreenBinding20.warningView : null;
        // The warning view is hidden when there is no warning, and its content is replaced only
        // when a warning exists.
        WarningContent warningContent = detailsUiState.getWarning();
        if (view4 != null) {
            view4.setVisibility(warningContent == null ? View.GONE : View.VISIBLE);
        }
        if (warningContent != null) {
            AppDetailScreenBinding appDetailScreenBinding21 = detailsFragment.binding;
            WarningView warningView = appDetailScreenBinding21 != null ? appDetailScreenBinding21.warningView : null;
            if (warningView != null) {
                warningView.setContent(warningContent);
            }
        }
        return Unit.INSTANCE;
    }
}
