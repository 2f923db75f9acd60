package ru.telvolin.sso.data.filters

import android.content.Context
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.model.SSOApplicationInfo
import ru.telvolin.sso.utils.AppSignatureUtils

/** Applies each filter in turn to what the previous one kept. */
internal class AccountFilters(private val filters: List<AccountFilter>) : AccountFilter {
    override fun filter(applications: List<SSOApplicationInfo>, criteria: FilterCriteria): List<SSOApplicationInfo> =
        filters.fold(applications) { apps, f -> f.filter(apps, criteria) }
}

/** Keeps the apps whose signature hash is the one the criteria ask for (all when none is asked). */
internal class SimpleAccountFilter : AccountFilter {
    override fun filter(applications: List<SSOApplicationInfo>, criteria: FilterCriteria): List<SSOApplicationInfo> {
        val sha = criteria.sha256 ?: return applications
        return applications.filter { it.sha256.equals(sha, ignoreCase = true) }
    }
}

/** Keeps the apps whose package passes [predicate]. */
internal class FiltersAccountFilter(private val predicate: StringPredicate) : AccountFilter {
    override fun filter(applications: List<SSOApplicationInfo>, criteria: FilterCriteria): List<SSOApplicationInfo> =
        applications.filter { predicate.accept(it.packageName) }
}

/** A package may serve as master app unless the host excluded it, and only when signed by the SDK vendor. */
internal class Filters(private val context: Context) : StringPredicate {
    override fun accept(s: String): Boolean =
        s !in SSOAccountDependencies.excludedPackages && AppSignatureUtils.isSignatureValid(context, s)
}
