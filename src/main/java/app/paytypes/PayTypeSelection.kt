/*
 * Selection state: either nothing chosen or a pay type named by kind.
 */
package app.paytypes

interface PayTypeSelection {
  object None : PayTypeSelection
  data class SelectedPayType(val kind: String) : PayTypeSelection
}
