/*
 * Implements EntrustHintDialog's confirm callback with an onConfirm that takes no action.
 */
package com.nortetor.ip360.entrust

class HintConfirmListener : EntrustHintDialog.ConfirmClickListener
{
    override fun onConfirm() {
    }

}
