/*
 * Flow collector that turns each WebGamesAction from the catalog into a side effect on the
 * fragment. PlayGame starts PlayGamesActivity with the game arguments, and ShowAskLoginDialog
 * navigates to the login prompt. SelectCategory queues a filter-list scroll for the next pre-draw.
 * Any other action type does nothing and only Unit is returned. emit(Object) casts the raw value
 * and delegates to the typed emit.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.R;
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments;
import ru.jalnotro.main.feature.webgames.play.domain.entity.PlayGamesArguments;
import ru.jalnotro.main.feature.webgames.play.presentation.PlayGamesActivity;
import lorsarel.WebGamesAction;

/**
 * Handles catalog actions: opens a game, asks for login or scrolls to a selected category.
 */
public final class WebGamesCatalogEventCollector<T> implements FlowCollector {
    public final WebGamesCatalogFragment fragment;

    public final Object emit(WebGamesAction webGamesAction, Continuation<? super Unit> continuation) {
        if (webGamesAction instanceof WebGamesAction.PlayGame) {
            PlayGamesArguments args = ((WebGamesAction.PlayGame)webGamesAction).args;
            try {
                // Building the intent and starting it both sit inside the try, so anything either
                // step throws is swallowed and collection continues.
                Intent intent = new Intent(this.fragment.getContext(), PlayGamesActivity.class);
                // The game arguments travel as the "args" extra, so the activity must read them
                // under the same key.
                intent.putExtra("args", args);
                Context context = this.fragment.getContext();
                // A fragment with no context starts nothing and raises no error.
                if (context != null) {
                    context.startActivity(intent);
                }
            }
            catch (Throwable th) {
                // A failure to open the game screen is ignored.
            }
        } else if (webGamesAction instanceof WebGamesAction.ShowAskLoginDialog) {
            AskLoginDialogArguments args = ((WebGamesAction.ShowAskLoginDialog)webGamesAction).args;
            FragmentActivity fragmentActivity = this.fragment.getActivity();
            // The controller is found on the activity's nav_container view. With no activity, the
            // login prompt is skipped, and Navigation throws if that view has no controller.
            NavController navController = fragmentActivity != null ? Navigation.findNavController(fragmentActivity, R.id.nav_container) : null;
            if (navController != null) {
                // The login arguments go into a bundle under "args", and no navigation options are
                // passed.
                navController.navigate(R.id.nav_ask_login, androidx.core.os.BundleKt.bundleOf(TuplesKt.to("args", args)), null);
            }
        } else if (webGamesAction instanceof WebGamesAction.SelectCategory) {
            int position = ((WebGamesAction.SelectCategory)webGamesAction).position;
            View view = this.fragment.getView();
            ViewParent parent = view != null ? view.getParent() : null;
            // The scroll is anchored on the parent of the fragment's root view. With no view, or a
            // parent that is not a ViewGroup, the selection is dropped.
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            if (group != null) {
                // The listener fires once, on the next pre-draw of the group, and then removes
                // itself. That way the position is checked against the adapter after the pending
                // layout pass.
                OneShotPreDrawListener.add(group, new ScrollToPositionRunnable(group, position, this.fragment));
            }
        }
        return Unit.INSTANCE;
    }

    public WebGamesCatalogEventCollector(WebGamesCatalogFragment webGamesCatalogFragment) {
        this.fragment = webGamesCatalogFragment;
    }

    /**
     * This is the bridge for the raw FlowCollector interface; a value that is not a WebGamesAction
     * throws ClassCastException.
     */
    public Object emit(Object value, Continuation continuation) {
        return this.emit((WebGamesAction)value, continuation);
    }
}
