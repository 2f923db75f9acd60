/*
 * Builds a center-aligned Material 3 top app bar with a title resolved from a StringValue and an
 * optional back-arrow button. By default, the title style and all bar colors come from the app
 * theme through currentTextStyle and currentColors. Callers can override the scroll behavior,
 * window insets and colors. The title lambda is only called inside the title slot, so it runs when
 * that slot composes, not when the bar is created.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle

import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.R

/**
 * The default colors set scrolledContainerColor to the same value as containerColor, so the
 * background does not change when a scrollBehavior reports scrolled content. A title that returns
 * null still shows the bar, with an empty text, and TextOverflow.Visible lets a long title draw
 * past its slot instead of being cut off.
 */
@Composable
@ExperimentalMaterial3Api
fun SmallCenteredTopBar(
    modifier: Modifier = Modifier,
    title: () -> StringValue? = { null },
    titleStyle: TextStyle = currentTextStyle().header.h3Demibold,
    enableNavigationIcon: Boolean = true,
    onNavigationClicked: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = currentColors().background.primary,
        navigationIconContentColor = currentColors().text.primary,
        titleContentColor = currentColors().text.primary,
        scrolledContainerColor = currentColors().background.primary
    ),
) = CenterAlignedTopAppBar(
    modifier = modifier,
    scrollBehavior = scrollBehavior,
    windowInsets = windowInsets,
    colors = colors,
    title = {
        Text(
            text = title()?.resolve(LocalContext.current) ?: "",
            modifier = Modifier,
            overflow = TextOverflow.Visible,
            style = titleStyle
        )
    },
    navigationIcon = {
        if (enableNavigationIcon) {
            // The button with the left-arrow drawable is placed only when enableNavigationIcon is
            // true; otherwise the slot stays empty. Clicks go straight to onNavigationClicked,
            // whose default does nothing.
            IconButton(
                onClick = onNavigationClicked,
                content = {
                    Icon(
                        modifier = Modifier,
                        painter = painterResource(R.drawable.pic_arrow_left),
                        contentDescription = ""
                    )
                }
            )
        }
    }
)
