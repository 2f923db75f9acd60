/*
 * Diff rules for the bank list, where both checks use SBPBankInfo equality.
 */
package sbp.banks.ui

import androidx.recyclerview.widget.DiffUtil
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

/**
 * Because identity is also full equality, a bank whose fields change counts as a removed item plus
 * an inserted one, not an in-place update.
 */
class SbpBankDiffCallback : DiffUtil.ItemCallback<SBPBankInfo>() {

    override fun areItemsTheSame(oldItem: SBPBankInfo, newItem: SBPBankInfo): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: SBPBankInfo, newItem: SBPBankInfo): Boolean =
        oldItem == newItem
}
