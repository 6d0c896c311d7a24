/*
 * Routes a button tap on one row of the entrust task list to its action, chosen by a string type
 * code. invoke first stores the tapped position in the fragment's onClickPosition, which the
 * dialogs, AdapterRefresher and JoinGroupCallback later read back to find the same row. Each
 * listed branch reads the row from fragment.mList. It then shows a toast or dialog, opens another
 * screen with the task id, or hands off to a fragment method, and it returns. Any unlisted type
 * code falls through to the task details screen.
 */
package com.nortetor.ip360.entrust

import android.content.Intent
import app.calllog.DownloadDao
import app.calllog.EvidenceDao
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.rongyun.RongDetailsActivity
import com.nortetor.ip360.utils.MmkvHelper
import app.toast.ToastUtil

class EntrustTaskClickHandler(private val fragment: EntrustTaskListFragment) : Function2<Int, String, Unit> {
    override fun invoke(position: Int, type: String) {
        fragment.onClickPosition = position
        when (type) {
            /**继续拟入**/
            "1" -> {
                // The status checks come before the location check, so a task with status 7 or 5
                // is refused even when no city is known yet.
                if (fragment.mList[fragment.onClickPosition].status == "7") {
                    ToastUtil.showLongToast(fragment.mActivity, "无法继续取证")
                    return
                }
                if (fragment.mList[fragment.onClickPosition].status == "5") {
                    ToastUtil.showLongToast(fragment.mActivity, "已完成取证任务，无法继续取证")
                    return
                }
                // With no city code, the tap only asks for location permission, and the user must
                // tap again once a city is known.
                if (fragment.mActivity.entrustCityCode.isNullOrEmpty()) {
                    fragment.mActivity.requestLocationPermission()
                    return
                }
                // The city code is non-empty here, so a task whose locationCityId is null or
                // different always fails this check.
                if (fragment.mList[position].locationCityId != fragment.mActivity.entrustCityCode) {
                    fragment.showHintDialog("温馨提示", "当前位置与取证位置不匹配，无法取证！")
                    return
                }

                // Task id prefixed with a digit for the product type
                val bizIdWithProductType = when (fragment.mList[fragment.onClickPosition].productCode) {
                    "50001" -> "1${fragment.mList[fragment.onClickPosition].id}".toInt()

                    "50002" -> "2${fragment.mList[fragment.onClickPosition].id}".toInt()

                    else -> "3${fragment.mList[fragment.onClickPosition].id}".toInt()
                }
                // Both lookups take the prefixed id together with the raw task id, so for id "42"
                // and product 50002 the prefixed id is 242. toInt throws NumberFormatException
                // when the id is not numeric or the joined digits exceed the Int range.
                val fileList = DownloadDao.getInstance().queryByTask(bizIdWithProductType, fragment.mList[fragment.onClickPosition].id)
                val evidenceList =
                        EvidenceDao.getInstance().queryByTask(bizIdWithProductType, fragment.mList[fragment.onClickPosition].id)
                // Both branches for product 50001 return, so that product never reaches the
                // more-than-zero check further down.
                if (fragment.mList[fragment.onClickPosition].productCode == "50001"
                ) {
                    // An empty or "0" beyondDuration means the quota is amount alone. amount.toInt
                    // throws if amount is not numeric.
                    if (fragment.mList[fragment.onClickPosition].beyondDuration == "" || fragment.mList[fragment.onClickPosition].beyondDuration == "0") {
                        // The count adds local downloads, local evidence and the row's
                        // evidenceCount, treating a null evidenceCount as 0. Reaching the quota
                        // exactly already counts as done.
                        if (fileList.size + evidenceList.size + (fragment.mList[fragment.onClickPosition].evidenceCount ?: 0) >= fragment.mList[fragment.onClickPosition].amount.toInt()) {
                            ToastUtil.showLongToast(fragment.mActivity, "已完成取证要求的数量!")
                            return
                        } else {
                            // The start dialog shows only while isStartRequest is false; otherwise
                            // the tap just gets a short toast.
                            if (!fragment.isStartRequest) {
                                fragment.showStartTaskDialog("您确认开始当前取证任务？", "请按照任务要求进行取证，取证完成后，请及时上传证据")
                                return
                            }
                            ToastUtil.showShortToast(fragment.mActivity, "正在初始化数据，请等待")
                            return
                        }
                    } else {
                        // With 2 files, 1 evidence, evidenceCount 3, amount "5" and beyondDuration
                        // "2", the count is 6 and the quota is 7, so the task can still start.
                        if (fileList.size + evidenceList.size + (fragment.mList[fragment.onClickPosition].evidenceCount ?: 0) >= fragment.mList[fragment.onClickPosition].amount.toInt() + fragment.mList[fragment.onClickPosition].beyondDuration.toInt()) {
                            ToastUtil.showLongToast(fragment.mActivity, "已完成取证要求的数量!")
                            return
                        } else {
                            if (!fragment.isStartRequest) {
                                fragment.showStartTaskDialog("您确认开始当前取证任务？", "请按照任务要求进行取证，取证完成后，请及时上传证据")
                                return
                            }
                            ToastUtil.showShortToast(fragment.mActivity, "正在初始化数据，请等待")
                            return
                        }
                    }
                }

                // For products other than 50001, a single recorded item of any kind marks the task
                // as done.
                if (fileList.size + evidenceList.size + (fragment.mList[fragment.onClickPosition].evidenceCount ?: 0) > 0) {
                    ToastUtil.showLongToast(fragment.mActivity, "已完成取证要求的数量!")
                    return
                }

                if (!fragment.isStartRequest) {
                    fragment.showStartTaskDialog("您确认开始当前取证任务？", "请按照任务要求进行取证，取证完成后，请及时上传证据")
                    return
                }
                ToastUtil.showShortToast(fragment.mActivity, "正在初始化数据，请等待")
                return
            }

            /**点击群聊**/
            "2" -> {
                // The publisher of the task pairs with the executor, and anyone else pairs with
                // themselves. For id "7", userId "a" and current user "b", the id is "7_a_b".
                val groupId = if (fragment.mList[position].userId == fragment.currentUserId) {
                    if (fragment.mList[position].executeUserId.isNullOrEmpty()) {
                        ToastUtil.showShortToast(fragment.mActivity, "无人接单，无法发送消息")
                        return
                    } else {
                        fragment.mList[position].id + "_" + fragment.mList[position].userId + "_" + fragment.mList[position].executeUserId
                    }
                } else {
                    fragment.mList[position].id + "_" + fragment.mList[position].userId + "_" + fragment.currentUserId
                }
                // The value "1" under groupId in the "rongGroupIds" store is written by
                // JoinGroupCallback after a successful join. When it is present, the chat opens
                // directly and the group is not created again.
                if (MmkvHelper.getString(groupId, "rongGroupIds") == "1"
                ) {

                    // The unread count is cleared before the chat opens, and the row is redrawn in
                    // the callback so its unread badge can update.
                    RongConnectUtils.clearUnReadMessageCount(groupId) {
                        fragment.entrustTaskListAdapter?.notifyItemChanged(fragment.onClickPosition)
                    }

                    // These extras match the ones JoinGroupCallback sends, so both paths open the
                    // same chat screen.
                    val intent = Intent(fragment.activity, RongDetailsActivity::class.java)
                    intent.putExtra("ConversationType", "group")
                    intent.putExtra("title", fragment.mList[fragment.onClickPosition].name)
                    intent.putExtra("targetId", groupId)
                    intent.putExtra("taskId", fragment.mList[fragment.onClickPosition].id)
                    fragment.startActivity(intent)
                } else {
                    // When the flag is absent, the group is created first; createGroup receives
                    // the computed id.
                    fragment.createGroup(position, groupId)
                }
                return
            }

            /**取消任务**/
            "3" -> {
                // The publisher sees one of two dialog texts, depending on whether status is "1".
                // Every other user sees the text about releasing the order.
                if (fragment.currentUserId == fragment.mList[fragment.onClickPosition].userId) {
                    if (fragment.mList[fragment.onClickPosition].status == "1") {
                        fragment.showCancelDialog("您确定取消当前任务？", "您的任务尚未有人领取，关闭任务后费用将自动退回账户余额。")
                    } else {
                        fragment.showCancelDialog("您确定取消当前任务？", "您的任务尚已有人领取，关闭任务后费用将自动退回账户余额。")
                    }
                } else {
                    fragment.showCancelDialog("您确定取消当前任务？", "任务取消后，订单将被释放到抢单池。")
                }
                return
            }

            /**上传证据**/
            "4" -> {
                val intent = Intent(fragment.mActivity, EntrustEvidenceActivity::class.java)
                intent.putExtra("taskId", fragment.mList[fragment.onClickPosition].id)
                // The flag uses the same digit prefix as the download lookup in branch "1": 1 for
                // 50001, 2 for 50002 and 3 for anything else.
                when (fragment.mList[fragment.onClickPosition].productCode) {
                    "50001" -> intent.putExtra("flag", "1${fragment.mList[fragment.onClickPosition].id}".toInt())
                    "50002" -> intent.putExtra("flag", "2${fragment.mList[fragment.onClickPosition].id}".toInt())
                    else -> intent.putExtra("flag", "3${fragment.mList[fragment.onClickPosition].id}".toInt())

                }
                if (fragment.currentUserId == fragment.mList[fragment.onClickPosition].userId) {
                    intent.putExtra("isSelf", true)
                } else {
                    intent.putExtra("isSelf", false)
                }
                // This screen alone is started for a result, with request code 3001.
                fragment.startActivityForResult(intent, 3001)
                return
            }

            /**支付提示**/
            "5" -> {
                // Branches "5" and "10" open the same bottom dialog and differ only in the third
                // argument.
                fragment.initBottomContentDialog(true, true, false)
                return
            }

            /**确认证据**/
            "6" -> {
                val intent = Intent(fragment.mActivity, EvidenceConfirmActivity::class.java)
                intent.putExtra("taskId", fragment.mList[fragment.onClickPosition].id)
                fragment.startActivity(intent)

                return
            }
            /**整改**/
            "7" -> {
                val intent = Intent(fragment.context, EntrustMainActivity::class.java)
                intent.putExtra("taskId", fragment.mList[fragment.onClickPosition].id)
                intent.putExtra("from", "3")
                // The safe call does nothing if the fragment has no context.
                fragment.context?.startActivity(intent)
                return
            }
            /**查看驳回理由**/
            "8" -> {
                fragment.showReasonDialog()
                return
            }
            /**确认证据**/
            "9" -> {
                // Only the fixed argument "1" is passed; the row is found through onClickPosition.
                fragment.showReasonRequest("1")
                return
            }
            /**查看证据**/
            "10" -> {
                fragment.initBottomContentDialog(true, true, true)
                return
            }
        }

        /**查看任务**/
            val intent = Intent(fragment.mActivity, EntrustDetailsActivity::class.java)
            // Any type code not matched above reaches this point and opens the task details.
            intent.putExtra("taskId", fragment.mList[fragment.onClickPosition].id)
            fragment.startActivity(intent)
        return
    }
}
