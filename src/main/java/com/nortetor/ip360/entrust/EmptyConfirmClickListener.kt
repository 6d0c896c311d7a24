/*
 * Confirm listener whose onConfirm does nothing, for dialogs that need no action on confirm.
 */
package com.nortetor.ip360.entrust

class EmptyConfirmClickListener: EntrustHintDialog.ConfirmClickListener {
    override fun onConfirm() {

    }
}
