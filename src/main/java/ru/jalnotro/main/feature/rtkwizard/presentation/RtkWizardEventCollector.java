/*
 * Flow collector that reacts to AuthResult values for RtkWizardFragment. UserAuthorized and Skip
 * both supply ArticleFragmentArguments, which are packed under the key "args" and sent to the
 * nav_article destination. Idle shows the common_error_login text in a MsgBar over the fragment's
 * view. Every other result is ignored.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.auth.result.AuthResult;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.navigation3.NavControllerKt;

import ru.jalnotro.R;
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments;
import ru.jalnotro.views.presentation.views.msg.MsgBar;

public final class RtkWizardEventCollector<T> implements FlowCollector {
    public final RtkWizardFragment fragment;

    public RtkWizardEventCollector(RtkWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ArticleFragmentArguments articleFragmentArguments;
        // The cast assumes every emitted value is an AuthResult.
        AuthResult authResult = (AuthResult) value;
        if (authResult instanceof AuthResult.UserAuthorized) {
            articleFragmentArguments = ((AuthResult.UserAuthorized) authResult).getArgs();
        } else if (authResult instanceof AuthResult.Skip) {
            articleFragmentArguments = ((AuthResult.Skip) authResult).getArgs();
        } else {
            // A result that is none of UserAuthorized, Skip or Idle ends here with no effect.
            if (!(authResult instanceof AuthResult.Idle)) {
                return Unit.INSTANCE;
            }
            // With no view, or when MsgBar.createOrNull returns null, the error message is silently
            // dropped.
            View view = this.fragment.getView();
            if (view != null) {
                MsgBar msgBar = MsgBar.Factory.createOrNull(view);
                if (msgBar != null) {
                    msgBar.getMessageView().setText(R.string.common_error_login);
                    msgBar.show();
                }
            }
            return Unit.INSTANCE;
        }
        RtkWizardFragment rtkWizardFragment = this.fragment;
        // The nav controller is checked against the rtkWizardFragment destination id. A null from
        // ifOnDestination skips navigation entirely.
        NavController navControllerIfOnDestination = NavControllerKt.ifOnDestination(FragmentKt.findNavController(rtkWizardFragment), R.id.rtkWizardFragment);
        if (navControllerIfOnDestination != null) {
            // The arguments travel in a Bundle under the key "args", and no NavOptions are passed.
            navControllerIfOnDestination.navigate(R.id.nav_article, androidx.core.os.BundleKt.bundleOf(TuplesKt.to("args", articleFragmentArguments)), null);
        }
        return Unit.INSTANCE;
    }
}
