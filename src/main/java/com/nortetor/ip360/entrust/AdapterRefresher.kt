/*
 * Callback that redraws the list row at the fragment's last clicked position and ignores its
 * Boolean argument.
 */
package com.nortetor.ip360.entrust

class AdapterRefresher (private val fragment: EntrustTaskListFragment) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        fragment.entrustTaskListAdapter?.notifyItemChanged(fragment.onClickPosition)
    }
}
