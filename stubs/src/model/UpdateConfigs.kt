// Stand-in for the UpdateAppUtils library (packages update, model, constant), which no registry serves:
// the members the helper app calls.
package model

import constant.UiType

/** The look of the update dialog. */
data class UiConfig(var uiType: String = UiType.SIMPLE)

/** force: the dialog has no cancel and cannot be closed. */
data class UpdateConfig(var force: Boolean = false)
