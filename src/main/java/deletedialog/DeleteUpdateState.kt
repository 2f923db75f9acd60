package deletedialog

/** One-shot outcomes of the delete-update dialog's delete; Completed follows each of the others. */
sealed interface DeleteUpdateState {
    data object Deleted : DeleteUpdateState
    data object NotEnoughSpace : DeleteUpdateState
    data object Failed : DeleteUpdateState
    data object Completed : DeleteUpdateState
}
