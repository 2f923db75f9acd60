package ru.jalnotro.main.feature.standselector.presentation

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import app.config.ApiEnvironment
import app.stand.StandSelection
import app.binding.SettingsFormBinding
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import androidx.viewbinding.ViewBindings

/**
 * @property viewModel Вью модель [StandSelectorViewModel], присоединенная к жизненному циклу [StandSelectorFragment]
 * @property standAdapter Адаптер для стендов, ленивая инициализация
 * создаёт список названий стендов из ApiEnvironment
 */
class StandSelectorFragment : StandSelectorFragmentBase() {

    val viewModel by viewModels<StandSelectorViewModel>()

    /**
     * @property binding Связанный объект для макета фрагмента, существует между
     * [onViewCreated] и [onDestroyView].
     *
     */
    @JvmField
    var binding: SettingsFormBinding? = null

    /**
     * Находит view макета, создаёт [binding] и назначает обработчики.
     *
     * @param view Корневое представление макета фрагмента.
     * @param savedInstanceState Последнее сохраненное состояние или null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Обязательная view макета; при её отсутствии бросается NullPointerException с именем ресурса
        fun <T : View> requireChild(id: Int): T {
            // The cast is unchecked: a view of the wrong type fails with ClassCastException at the
            // assignment below, not here.
            @Suppress("UNCHECKED_CAST")
            val child = ViewBindings.findChildViewById(view, id) as T?
            return child ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        val url: MaterialAutoCompleteTextView
        val clientId: MaterialAutoCompleteTextView
        val redirectUrl: MaterialAutoCompleteTextView
        val clearInitialData: MaterialButton
        val save: MaterialButton
        val stands: Spinner
        val switchAutoUpdate: MaterialSwitch
        val switchStatePay: MaterialSwitch
        val urlLayout: TextInputLayout
        val clientIdLayout: TextInputLayout
        val redirectUrlLayout: TextInputLayout

        // Поиск view по ID из R
        url = requireChild(R.id.acBaseUrl)
        clientId = requireChild(R.id.acClientId)
        redirectUrl = requireChild(R.id.acRedirectUrl)
        clearInitialData = requireChild(R.id.btnClearInitialData)
        save = requireChild(R.id.btnSave)
        stands = requireChild(R.id.spStands)
        switchAutoUpdate = requireChild(R.id.swStateAutoUpdate)
        switchStatePay = requireChild(R.id.swStatePay)
        urlLayout = requireChild(R.id.tilBaseUrl)
        clientIdLayout = requireChild(R.id.tilClientId)
        redirectUrlLayout = requireChild(R.id.tilRedirectUrl)
        // Only checked for presence; this view is not passed to the binding.
        requireChild<TextView>(R.id.tvListName)

        // The root view must be a ScrollView. binding is assigned before the listeners below,
        // which all read it with !!.
        binding = SettingsFormBinding(
            view as ScrollView, url, clientId, redirectUrl, clearInitialData, save,
            stands, switchAutoUpdate, switchStatePay, urlLayout, clientIdLayout, redirectUrlLayout
        )

        with(stands) {
            // Null when there was no context at first read; lazy keeps that null for this fragment
            // instance.
            adapter = standAdapter.value
            onItemSelectedListener = StandSelectorItemSelectedListener(this@StandSelectorFragment)
        }

        // Listeners keep the binding instance passed here, so they still hold it after
        // onDestroyView clears the property.
        save.setOnClickListener(
            SaveClickListener(this, binding!!)
        )

        clearInitialData.setOnClickListener(
            ClearDataClickListener(this)
        )

        url.setOnClickListener(
            DropDownClickListener(binding!!)
        )
        url.onFocusChangeListener = DropDownFocusListener(binding!!)

        clientId.setOnClickListener(
            ClickDispatcher(binding!!, NO_ID)
        )
        clientId.onFocusChangeListener = ClientIdFocusListener(binding!!)

        redirectUrl.setOnClickListener(
            ClickActionListener(binding!!, NO_ID)
        )
        redirectUrl.onFocusChangeListener = RedirectUrlFocusListener(binding!!)

        // Both collectors are started only after binding and the spinner adapter are set up.
        viewModel.eventFlow.repeatWhenResumed(StandSelectorUiStateCollector<StandSelection>(this))
        viewModel.state.repeatWhenResumed(StandSelectorStateCollector(this))
    }

    /**
     * Вызывается при уничтожении представления фрагмента. Очищает ссылку на [binding].
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view; clearing drops the fragment's reference to the
        // destroyed views.
        binding = null
    }

    /**
     * [ArrayAdapter] содержит список стендов с их названиями.
     *
     */
    val standAdapter: Lazy<ArrayAdapter<String>?> = lazy {
        // Items follow the order of ApiEnvironment.ApiEnvironmentList.environments, so a spinner position is an
        // index into that list.
        return@lazy context?.let { context ->
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line,
                ApiEnvironment.ApiEnvironmentList.environments.map { context.getString(it.titleResId) }
            )
        }
    }

    companion object {
        /**
         * Передаётся в обработчики нажатий полей clientId и redirectUrl.
         */
        const val NO_ID = 0
    }
}
