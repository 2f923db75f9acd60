/*
 * One account plus the flags AccountItemBinder reads; isSelected, isBusy and hasError are mutable,
 * and isCurrent is fixed.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.SSOAccount

class AccountItemViewModel(
    val account: SSOAccount,
    var isSelected: Boolean,
    var isBusy: Boolean,
    val isCurrent: Boolean,
    var hasError: Boolean
)
