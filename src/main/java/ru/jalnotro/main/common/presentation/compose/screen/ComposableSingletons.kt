/*
 * Keeps composable lambdas as values on nested objects, so each lambda is created once when its
 * object initializes and is then shared by every use. The lambdas are grouped by the screen they
 * belong to. The top-bar group exposes a back-arrow icon, sized 24 dp and tinted with the theme's
 * primary icon color, and each group keeps a private preview that draws a sample inside a
 * full-size box. The file-level opt-in allows experimental Material 3 APIs inside these lambdas.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnotro.compose.core.theme.colors.currentColors

import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.feature.aplus.home.presentation.items.createAdvantageTextItem

object ComposableSingletons {
    object SmallCenteredTopBarKt {
        // Preview content: the top bar with a sample title inside a full-size box
        private val previewLambda: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The title is passed as a lambda that yields a StringValue.Str, so the text is
                // produced only when the bar asks for it.
                SmallCenteredTopBar(
                    title = { StringValue.Str("Внутриигровые покупки") },
                    showNavigationIcon = false
                )
            }
        }

        // Back arrow navigation icon
        val smallCenteredTopBarLambda: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = currentColors().icons.primary
            )
        }
    }

    /**
     * Holds the lambdas for the text screen, laid out like the top-bar group above.
     */
    object TextComposeKt {
        // Preview content: a sample text item inside a full-size box
        private val previewLambda: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The sample label is wrapped by the home feature's factory and then drawn through
                // TextComposeItem.
                TextComposeItem(createAdvantageTextItem(StringValue.Str("Моя библиотека")))
            }
        }

        val textComposeLambda1: @Composable () -> Unit = {}

        val textComposeLambda2: @Composable () -> Unit = {}
    }
}
