/*
 * Builds the account list for a refill from the payer profile stored in the shared session store,
 * and exposes the profile phone as the account id.
 */
package ru.telvolin.paysdk.domain.usecase

import app.account.AccountViewModel
import ru.telvolin.paysdk.presentation.service.model.AccountVHType
import app.pay.PaySessionStore

internal class RefillAccountsUseCaseImpl(
    shareDataRepository: PaySessionStore,
) : AccountsProvider {
    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * If the init data, payer data, profile or phone is null, the result is an empty string.
     */
    override fun getAccountId(): String =
        shareDataRepository.sharedData.simpleRefillInit?.payerData?.profile?.phone.orEmpty()

    /**
     * The order is the profile entry (selected), then each slave, then the PHONE and BILL entries.
     * With no profile, only those last two entries are returned.
     */
    override fun getAccounts(): ArrayList<AccountViewModel> {
        val accounts = arrayListOf<AccountViewModel>()
        shareDataRepository.sharedData.simpleRefillInit?.payerData?.profile?.let { profile ->
            accounts.add(
                AccountViewModel(
                    title = profile.title,
                    subtitle = profile.subTitle,
                    description = profile.balance,
                    image = profile.image,
                    type = AccountVHType.ACCOUNT,
                    selected = true,
                    iconUrl = profile.phone
                )
            )
            // Slave entries carry no description, are never selected and take their bill as
            // actionUrl.
            profile.slaves?.forEach {
                accounts.add(
                    AccountViewModel(
                        title = it.title,
                        subtitle = it.subTitle,
                        image = it.image,
                        type = AccountVHType.ACCOUNT,
                        selected = false,
                        iconUrl = it.phone,
                        actionUrl = it.bill
                    )
                )
            }
        }
        // These two entries are always appended, whatever the profile holds.
        accounts.add(AccountViewModel(type = AccountVHType.PHONE))
        accounts.add(AccountViewModel(type = AccountVHType.BILL))
        return accounts
    }
}
