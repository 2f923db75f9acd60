package ru.jalnotro.main.feature.settings.presentation.adapter

import android.view.View
import app.binding.ThreeTextsBinding
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.views.adapters.BindingViewHolder
import ru.jalnotro.views.utils.extensions.setClickListener

/**
 * @property onItemClick Лямбда-функция, которая вызывается при нажатии на элемент списка.
 *
 * Принимает один параметр типа [SettingSystemName].
 **/
class SettingViewHolder(
    binding: ThreeTextsBinding,
    val onItemClick: (SettingSystemName) -> Unit
) : BindingViewHolder<ThreeTextsBinding, SettingsSelectionItem>(binding) {

    /**
     * Привязывает данные настройки к элементам пользовательского интерфейса.
     *
     * @param item Настройка текущего элемента для привязки.
     *
     * Привязывает `secondText`, `firstText` (описание) и `thirdText`.
     *
     * Описание скрывается, если у настройки его нет.
     */
    override fun bindItem(item: SettingsSelectionItem) {
        // Set on every bind, so a recycled holder reports the item it currently shows.
        binding.root.setClickListener(SettingItemClickListener(this, item))

        with(binding) {
            secondText.setText(item.uiNameResId)
            with(firstText) {
                val descriptionResId = item.descriptionResId
                // 0 means no description. Visibility is set both ways because recycled views keep
                // the previous item's state, and 0 is never passed to setText.
                visibility = if (descriptionResId != 0) View.VISIBLE else View.GONE
                if (descriptionResId != 0) setText(descriptionResId)
            }
            thirdText.setText(item.value.getTitleRes())
        }
    }
}
