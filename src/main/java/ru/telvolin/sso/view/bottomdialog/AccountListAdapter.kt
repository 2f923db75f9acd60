package ru.telvolin.sso.view.bottomdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.sso.R
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItemViewModel
import ru.telvolin.sso.view.injector

/**
 * The accounts dialog's list: a row an account, drawn by [AccountItemBinder]; a tap on a row
 * selects its account, a tap on its menu asks to delete the row at that position.
 */
internal class AccountListAdapter(
    items: MutableList<AccountItemViewModel>,
    private val onItemSelected: (SSOAccount) -> Unit,
    private val onDeleteSelected: (Int) -> Unit,
) : ItemsAdapter<AccountItemViewModel>(items) {

    private class Holder(view: View, val binder: AccountItemBinder) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_sso_item_account, parent, false)
        val holder = Holder(view, AccountItemBinder(parent.injector.dataRepository, onItemSelected))
        view.requireViewById<View>(R.id.ivSdkSsoThreeDots).setOnClickListener {
            onDeleteSelected(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).binder(holder.itemView, items[position])
    }
}
