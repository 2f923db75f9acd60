package ru.jalnotro.main.common.presentation.dialogs.warning.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.l_2
import kotlin.jvm.internal.Intrinsics

object ConstrainScopeHelper {
    // Null-checks the receiver under the given parameter name, then applies the dimension to it.
    @JvmStatic
    fun ConstrainScope.constrainToParent(
        layoutDirection:String
    ){
        // layoutDirection only supplies the name shown in the failure message.
        Intrinsics.checkNotNullParameter(this, layoutDirection)
        d(l_2.a_2.a())
    }
}
