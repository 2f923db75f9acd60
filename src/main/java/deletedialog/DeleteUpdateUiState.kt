package deletedialog

/** Whether the dialog deletes a downloaded update (true) or the app's download (false). */
data class DeleteUpdateUiState(val isUpdate: Boolean)
