package ru.jalnotro.compose_demo

import androidx.compose.runtime.Composable
import com.jalnotro.compose.core.theme.JalnoTroTheme

// Empty demo content.
internal val composeDemoLambda: @Composable () -> Unit = {}

/**
 * Renders the empty demo inside JalnoTroTheme.
 */
internal val themedComposeDemoLambda: @Composable () -> Unit = {
    JalnoTroTheme(content = composeDemoLambda)
}
