/*
 * Holds one entrust order. Nearly every field is a string defaulting to empty, and every field has
 * a default, so an instance can be built with no arguments.
 */
package com.nortetor.ip360.entrust.bean

data class EntrustOrderBean(
    var id: String = "",
    var userId: String = "",
    var name: String = "",
    var status: String = "",
    @JvmField var beyondDuration: String = "",
    @JvmField var amount: String = "",
    var duration: String = "",
    var cost: String = "",
    var isAppeal: String = "",
    var description: String = "",
    var productCode: String = "",
    var location: String = "",
    var locationCityId: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var executeUserId: String? = "", //执行人id
    var reason: String? = "", //驳回理由
    var evidenceCount: Int? = 0, //取证份数
    @JvmField var commission: Long = 0, //委托佣金
    var isReject: String = "0",//是否被驳单，1被驳单
    var messageUnReadCount: Int? = 0
) {
    // the callers read these through accessor calls
    fun getAmount() = amount
    fun getBeyondDuration() = beyondDuration
    fun getCommission() = commission

}
