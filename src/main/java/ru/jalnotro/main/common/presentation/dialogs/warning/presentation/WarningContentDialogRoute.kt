/*
 * Renders a bottom-sheet warning dialog from a WarningContent. WarningContentDialogRoute wraps
 * each field of the content in a lambda and passes it to WarningContentDialogScreen. The screen
 * calls those lambdas during composition to get drawable and string resource ids and the button
 * text. It stacks a drag handle, image, title, description and primary button from top to bottom
 * in a ConstraintLayout, each anchored below the previous one, with a close icon at the top end.
 * The route passes the same callback to the close icon and the primary button, so both run
 * identical code.
 */
package ru.jalnotro.main.common.presentation.dialogs.warning.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryLarge
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.uikit.dialog.BottomSheetDragHandle
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * The close icon and the primary button both invoke buttonClicked, so a caller cannot tell which
 * one was pressed.
 */
@Composable
fun WarningContentDialogRoute(
    warningContent: WarningContent,
    buttonClicked: () -> Unit = {}
) {
    WarningContentDialogScreen(
        imageContent = { warningContent.iconResId },
        textContent = { warningContent.titleResId },
        descriptionContent = { warningContent.hintResId },
        buttonContent = { warningContent.buttonText },
        buttonClicked = buttonClicked,
        closeClicked = buttonClicked
    )
}

/**
 * Stateless layout whose resource ids are read on every composition. A null description or button
 * text is shown as an empty string; the element is not removed.
 */
@Composable
fun WarningContentDialogScreen(
    modifier: Modifier = Modifier,
    imageContent: () -> Int,
    textContent: () -> Int,
    descriptionContent: () -> Int? = { null },
    buttonContent: () -> StringValue? = { null },
    buttonClicked: () -> Unit = {},
    closeClicked: () -> Unit = {}
) {
    // The context is used both by Coil's ImageRequest builder and by StringValue.resolve for the
    // button label.
    val context = LocalContext.current
    // Only the top corners are rounded, matching a sheet that rises from the bottom edge.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
    ) {
        val (dragHandle, image, title, description, button, closeButton) = createRefs()

        BottomSheetDragHandle(modifier = Modifier.constrainAs(dragHandle) {
            top.linkTo(parent.top, 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        })

        IconButton(
            onClick = closeClicked,
            modifier = Modifier
                .size(44.dp)
                .constrainAs(closeButton) {
                    // The icon is aligned to the handle's top instead of the parent's, so it
                    // follows the handle's 8 dp offset.
                    top.linkTo(dragHandle.top)
                    end.linkTo(parent.end, 6.dp)
                }
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

        // The model is an Int drawable resource id, which Coil loads as a local resource;
        // crossfade fades it in once it is decoded.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageContent())
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .size(120.dp)
                .fillMaxWidth()
                .constrainAs(image) {
                    top.linkTo(dragHandle.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clip(currentShapes().radiusL),
            contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(textContent()),
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(title) {
                    top.linkTo(image.bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = currentColors().text.primary,
            style = currentTextStyle().header.h4Demibold,
            textAlign = TextAlign.Center,
        )

        // With a null id this Text still keeps its 16 dp padding, so the gap between title and
        // button does not collapse.
        Text(
            text = descriptionContent()?.let { stringResource(it) } ?: "",
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(description) {
                    // fillToConstraints stretches the description between parent start and end, so
                    // long text wraps and centres within the full width.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                    top.linkTo(title.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = currentColors().text.secondary,
            style = currentTextStyle().paragraph.p2Medium,
            textAlign = TextAlign.Center,
        )

        ButtonPrimaryLarge(
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(button) {
                    top.linkTo(description.bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the bottom to the parent closes the vertical chain, so the dialog's
                    // height is all items stacked plus 32 dp below the button.
                    bottom.linkTo(parent.bottom, 32.dp)
                },
            text = buttonContent()?.resolve(context = context) ?: "",
            onClick = buttonClicked
        )
    }
}
