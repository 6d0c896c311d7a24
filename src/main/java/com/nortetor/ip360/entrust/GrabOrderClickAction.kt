/*
 * Handles a click on an order list item, given its position and type. Type "1" tries to grab the
 * order: with no location code yet it asks for location permission. Otherwise it grabs only when
 * the task's locationCityId equals the activity's entrustCityCode, and shows a mismatch hint when
 * they differ. Any other type opens EntrustDetailsActivity with the task id and the current city
 * code.
 */
package com.nortetor.ip360.entrust

import android.content.Intent

class GrabOrderClickAction(private val fragment: EntrustGrabOrdersFragment): (Int, String) -> Unit {
    override fun invoke(position: Int, type: String) {
        // 点击type=1抢单，其他进详情
        if (type == "1") {
            val locationCityId = fragment.mActivity.entrustCityCode
            // A null or empty code means no location has been obtained yet, so nothing is grabbed
            // on this click.
            if (locationCityId.isNullOrEmpty()) {
                // 获取定位权限，定位
                fragment.mActivity.requestLocationPermission()
            } else {
                // 判断集合里的任务所在地，是否和获取到的定位相同，如果相同可以抢单
                // 否则定位城市不匹配，无法抢单
                if (fragment.mList[position].locationCityId == fragment.mActivity.entrustCityCode) {
                    fragment.grabTask(fragment.mList[position].id)
                } else {
                    fragment.showHintDialog("温馨提示", "当前位置与取证位置不匹配，无法抢单！")
                }
            }
        } else {
            // 跳转取证详情
            val intent = Intent(fragment.mActivity, EntrustDetailsActivity::class.java)
            intent.putExtra("taskId", fragment.mList[position].id)
            intent.putExtra("locationCityId", fragment.mActivity.entrustCityCode)
            fragment.startActivity(intent)
        }
    }
}
