// Stand-in for the UpdateAppUtils library (packages update, model, constant), which no registry serves:
// the members the helper app calls.
package constant

/** The look of the update dialog. */
object UiType {
    const val SIMPLE = "SIMPLE"
    const val PLENTIFUL = "PLENTIFUL"
}
