package app.update.critical

import ru.jalnotro.R

/**
 * What the critical update screen shows: its title (text), its subtitle (progress, 0 for none)
 * and its picture. Update shows the update button, Downloading the cancel button, Ready the
 * install button.
 */
sealed class UpdateButtonState(val text: Int, val progress: Int, val iconRes: Int) {
    object Idle : UpdateButtonState(R.string.text_update_jalnotro, 0, R.drawable.img_bg_update)

    object Update : UpdateButtonState(R.string.text_update_jalnotro, R.string.common_new_version_available, R.drawable.img_bg_update)

    data class Downloading(val downloaded: Long, val total: Long) :
        UpdateButtonState(R.string.text_updating_jalnotro, 0, R.drawable.img_bg_update)

    object Ready : UpdateButtonState(R.string.text_update_ready, R.string.text_need_install_only, R.drawable.img_update_ready)
}
