/*
 * A static screen explaining invoice rules, built as a list of heading and body rows shown in a
 * RecyclerView. initData first fills mList through getDesData and only then creates
 * InvoiceDesAdapter over that same list, so no change notification is needed. Two wording variants
 * of the text are chosen by AgreementUrls.isMutuallyEntrusted().
 */
package com.nortetor.ip360.invoices

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cache.AgreementUrls
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R

/**
 *
 * @Description    开票说明
 */
class InvoiceDesActivity : BaseWhiteActivity() {
    private var mAdapter: InvoiceDesAdapter? = null
    /**
     * Shared by reference with mAdapter, which reads it directly, so rows added after binding
     * would not be announced to the RecyclerView.
     */
    private var mList = arrayListOf<InvoiceDesBean>()

    override fun setLayout(): Int = R.layout.activity_invoice_des

    override fun setTitle(): String = "开票说明"

    override fun initData() {
        // Filling comes before the adapter is attached, so the first layout pass already sees
        // every row.
        getDesData()
        mAdapter = InvoiceDesAdapter(this@InvoiceDesActivity, mList)
        // Both lookups resolve the same RecyclerView, first to set its layout manager and then its
        // adapter.
        findViewById<RecyclerView>(R.id.mInvoiceDesList)?.layoutManager =
            LinearLayoutManager(this@InvoiceDesActivity)
        findViewById<RecyclerView>(R.id.mInvoiceDesList)?.adapter = mAdapter
    }

    override fun initView() {
        // Only the title view's background colour is set here; the rows are set up in initData.
        findViewById<View>(R.id.mInvoiceDesTitle)?.setBackgroundColor(
            ContextCompat.getColor(
                this@InvoiceDesActivity,
                R.color.color_f0f2f7
            )
        )
    }

    /**
     * Appends rows in display order. A true flag marks one of four section headings and false
     * marks body text under the preceding heading, giving 2, 3, 2 and 9 body rows per section.
     */
    private fun getDesData() {
        var strName = "安鉴"
        var strLongName = "安鉴"
        // When isMutuallyEntrusted() is false, the short and long names are replaced by a second
        // pair. strName is inserted into rule 5 and strLongName into rule 9.
        if (!AgreementUrls.isMutuallyEntrusted()) {
            strName = "云证示例"
            strLongName = "云证示例服务中心"
        }
        mList.add(InvoiceDesBean("什么订单可开具发票（需都满足）", true))
        mList.add(
            InvoiceDesBean("没有开过发票的确权、监测、取证、套餐、公证等任务", false)
        )
        mList.add(InvoiceDesBean("没有产生退款的任务", false))
        mList.add(InvoiceDesBean("什么订单不可开具发票", true))
        mList.add(InvoiceDesBean("已退款的任务", false))
        mList.add(InvoiceDesBean("不支持充值类型开具发票", false))
        mList.add(InvoiceDesBean("已开具发票的任务", false))
        mList.add(InvoiceDesBean("开具发票形式", true))
        mList.add(
            InvoiceDesBean(
                "支持开具普通增值税纸质发票、增值税电子发票、增值税专用纸质发票（单次开票金额10000元以上）、" +
                        "增值税专用电子发票（单次开票金额10000元以上）",
                false
            )
        )
        mList.add(
            InvoiceDesBean(
                "用户自行承担邮寄费用，邮寄方式为货到付款", false
            )
        )
        mList.add(InvoiceDesBean("用户开票流程", true))
        mList.add(
            InvoiceDesBean(
                "1. 用户从开票入口选择可以开具发票的订单（可多选），" +
                        "然后添加发票信息及寄送信息，经审核通过后即可收到发票",
                false
            )
        )
        mList.add(
            InvoiceDesBean(
                "2. 每张纸质发票金额上限为100000元（含本数），" +
                        "您每次申请开具发票，金额小于100000元时，则开具1张：若大于100000元，则会开具多张",
                false
            )
        )
        mList.add(InvoiceDesBean("3. 我们会在您提交申请后的10个工作日内寄出发票", false))
        mList.add(
            InvoiceDesBean(
                "4. 审核未通过的开票申请，您可以拨打电话至400-0000-000详细询问具体开票规范",
                false
            )
        )
        mList.add(
            InvoiceDesBean(
                "5. 邮寄纸质发票，不接受用户指定快递公司，由${strName}选择的快递公司邮寄给您。" +
                        "如对到付的快递费金额有疑问，请向快递公司进行咨询", false
            )
        )
        mList.add(InvoiceDesBean("6. 暂不支持港澳台及海外用户申请发票", false))
        mList.add(
            InvoiceDesBean(
                "7. 请您妥善保管发票，如您在收到发票之后丢失，" +
                        "我们将不予重新开具发票。可提供丢失发票第一联的复印件，快递到付的邮费自理", false
            )
        )
        mList.add(InvoiceDesBean("8. 开票金额将以您实际支付的现金为限，各种形式的优惠金额和赠送套餐不包含在内", false))
        mList.add(
            InvoiceDesBean(
                "9. 如果开具发票后发生退费，则退费前需要您将纸质发票自费快递回${strLongName}，" +
                        "我们收到退回的发票后会为您办理退费；再次开具发票将快递到付，由您支付快递费用",
                false
            )
        )

    }

}
