package ru.jalnotro.main.feature.coupons.instruction.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.uikit.dialog.BottomSheetDragHandle
import ru.jalnotro.main.feature.coupons.instruction.presentation.entity.CouponInstructionArguments

/** The instruction sheet: the coupon's picture when it has one, its text, and a cancel button. */
@Composable
fun CouponInstructionRoute(args: CouponInstructionArguments, navigateAction: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            BottomSheetDragHandle(modifier = Modifier.align(Alignment.TopCenter).padding(top = 8.dp))
            IconButton(onClick = navigateAction, modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp)) {
                ComposableSingletons.cancelIcon()
            }
        }
        args.image?.let { image ->
            AsyncImage(
                model = image,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(16.dp)),
            )
        }
        Text(
            text = args.text,
            color = currentColors().text.primary,
            style = currentTextStyle().paragraph.p2Medium,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
