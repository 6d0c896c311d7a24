/*
 * Runs the invoice application form. It shows the amount passed in by the caller and lets the user
 * pick a company or personal header, an invoice type, a content item and a delivery address. On
 * commit it checks the required fields for the chosen combination and posts the request. The
 * header mode flag and the two type codes decide three things: which inputs showInvoiceTypeView
 * makes visible, which checks a commit tap runs and which values submitInvoice reads. Dialogs are
 * created on first use and then reused, and their listeners are set again each time they open.
 * Header picks, address picks and bank details returned from the more-content screen are held in
 * fields until the confirm dialog's confirm button calls submitInvoice.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import com.nortetor.ip360.utils.ValidateUtils
import com.nortetor.ip360.view.FullWidthBottomDialog
import app.config.UrlConstants
import org.json.JSONObject

/**
 * Acts as its own click listener: every tappable view registered in initView routes to onClick,
 * which branches on the view id, with the label and arrow views of one row sharing a branch.
 */
class InvoiceApplyDetailsActivity : BaseWhiteActivity(), View.OnClickListener {
    /**
     * Dialogs are lateinit and built on first use. Each path that opens or refreshes one checks
     * isInitialized first, and onActivityResult skips a reload when that dialog was never created.
     */
    private lateinit var mAddressDialog: InvoiceAddressDialog
    private lateinit var mHeadInfoDialog: InvoiceAddressDialog
    /**
     * Bottom sheet for the invoice content choice; it wraps contentDialogView, which is inflated
     * once together with it.
     */
    private lateinit var mInvoiceDialog: FullWidthBottomDialog
    private lateinit var invoiceTypeDialog: BottomListDialog
    private lateinit var alertDialog: InvoiceConfirmDialog
    private lateinit var contentDialogView: View
    /**
     * Index, 0 to 2, of the content item last chosen in the bottom sheet; initBottomContentDialog
     * paints that item red and the other two grey.
     */
    private var bottomDialogPosition = 0
    /**
     * Last list position picked in the type list while in company mode; selectPosition2 holds the
     * same for personal mode, so reopening the list starts at the choice of the current mode.
     */
    private var selectPosition = 0
    private var selectPosition2 = 0
    /**
     * True for a company header, false for a personal one. It decides which of companyName or
     * personCompanyName the header field writes to, which type code (invoiceType or invoiceType2)
     * applies, and whether the tax number is checked and sent.
     */
    private var isCompanySelected = true
    /**
     * Starts true, so the agreement counts as accepted by default; each tap on the checkbox or the
     * agreement text flips it, and commit is refused while it is false.
     */
    private var isAgreeDeal = true
    /**
     * Amount as a decimal string from the launching intent; it is shown in the price row and
     * converted to a whole number in submitInvoice, so it must parse as a number.
     */
    private var totalPrice = "0.00"
    private var idsList = ArrayList<String>()
    /**
     * Bank details for the invoice. They are filled from a picked header (non-blank values only)
     * or from the more-content screen result, and they are sent to that screen as extras. They are
     * submitted for every type except "3", which reads its own bank input fields.
     */
    private var bankName = ""
    private var bankAccount = ""
    private var bankAddress = ""
    private var bankPhone = ""
    /**
     * Delivery address from the address dialog. Only the phone is shown on screen; the name, post
     * code and address stay in these fields, are checked for the paper types and are sent by
     * submitInvoice.
     */
    private var addressUser = ""
    private var addressPhone = ""
    private var addressCode = ""
    private var addressName = ""
    /**
     * Header text kept per mode: companyName for company, personCompanyName for personal. The
     * header TextWatcher and the header dialog both write them, and switching mode restores the
     * saved text into the field.
     */
    private var companyName = ""
    /**
     * Id of the last header picked in the header dialog, sent as headerId; it stays empty when the
     * header was typed by hand.
     */
    private var headId = ""
    /**
     * Tax number from the last picked company header; it is restored into the tax field on a
     * switch back to company mode when not blank.
     */
    private var taxNO = ""
    private var personCompanyName = ""
    /**
     * Company-mode type code as set by showInvoiceType: "2" electronic ordinary, "1" paper
     * ordinary, "3" special paper, "4" special electronic. invoiceType2 is the personal-mode code,
     * which the list only sets to "2" or "1". Both start at "2", the electronic ordinary type.
     */
    private var invoiceType = "2"
    private var invoiceType2 = "2"

    /**
     * The base activity takes its layout and screen title from these two overrides.
     */
    override fun setLayout(): Int {
        return R.layout.activity_apply_details
    }

    override fun setTitle(): String {
        return "申请开票"
    }

    /**
     * Reads the caller's extras; a missing amount falls back to "0.00" and a missing list to an
     * empty one.
     */
    override fun initData() {
        totalPrice = intent.getStringExtra("totalPrice") ?: "0.00"
        idsList = intent.getStringArrayListExtra("idsList") ?: ArrayList()
    }

    /**
     * Every tappable row registers this activity as its listener, so all taps arrive in onClick;
     * the safe calls skip a view the layout does not have.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.mInvoiceDetailsHTypeCompany)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsHTypeCompanyStr)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mInvoiceDetailsHTypePerson)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsHTypePersonStr)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsContent)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mInvoiceDetailsSelect)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsAgree)?.setOnClickListener(this)
        findViewById<Button>(R.id.mInvoiceDetailsCommit)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsMore)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mInvoiceDetailsMoreRight)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsGet)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsGetStr)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mInvoiceDetailsHeadRight)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceDetailsType)?.setOnClickListener(this)
        // Only the number is colored. The span runs from 0 to totalPrice.length, so for "12.50元"
        // indices 0 to 4 are red and the trailing 元 keeps the default color.
        val spanToPrice = SpannableString("${totalPrice}元")
        spanToPrice.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_C62E3F)),
            0,
            totalPrice.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.mInvoiceDetailsPrice)?.text = spanToPrice
        initAngree()
        // Keeps the header text of the current mode in sync while the user types. setText calls
        // made elsewhere also fire this watcher, which is why the mode switches change
        // isCompanySelected before they rewrite the field.
        findViewById<EditText>(R.id.mInvoiceDetailsHead)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.d("adfadfasdf==${isCompanySelected}==$s")
                // The flag is read at change time, so the text goes to whichever mode is active at
                // that moment.
                if (isCompanySelected) {
                    companyName = s.toString()
                } else {
                    personCompanyName = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Builds the agreement sentence, turning its quoted title into a red link without underline.
     */
    private fun initAngree() {
        val spanToAngree = SpannableString("本人已阅读同意“开票说明”的全部内容")
        // Indices 7 to 13, end exclusive, cover the title with both quotation marks: seven
        // characters come before the opening mark at 7, the four title characters sit at 8 to 11
        // and the closing mark at 12.
        spanToAngree.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_C62E3F)),
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanToAngree.setSpan(
            AgreeSpan(), 7, 13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.mInvoiceDetailsAgree)?.text = spanToAngree
        // LinkMovementMethod lets the TextView hand taps on its text to the ClickableSpan; without
        // it AgreeSpan.onClick would never run.
        findViewById<TextView>(R.id.mInvoiceDetailsAgree).movementMethod =
            LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Header picker. The dialog is built once, and later taps call refreshShow instead of
            // show. isPersonal is told the current mode before either call.
            R.id.mInvoiceDetailsHeadRight -> {
                if (!this::mHeadInfoDialog.isInitialized) {
                    mHeadInfoDialog =
                        InvoiceAddressDialog(this, false)
                    mHeadInfoDialog.isPersonal(!isCompanySelected)
                    mHeadInfoDialog.show()
                } else {
                    mHeadInfoDialog.isPersonal(!isCompanySelected)
                    mHeadInfoDialog.refreshShow()
                }
                // Cancel behavior and the item listener are set again on every open.
                mHeadInfoDialog.setBackCancelable()
                mHeadInfoDialog.setOutSideCancelable()
                mHeadInfoDialog.setOnAddressItemClickListener(object :
                    InvoiceAddressDialog.OnAddressItemClickListener {
                    // Applies a picked header. The id is always taken; the name goes to the field
                    // of the current mode, and the tax number is kept only in company mode.
                    override fun onAddressItemClick(mAddressBean: InvoiceAddressBean) {
                        headId = mAddressBean.id
                        if (isCompanySelected) {
                            companyName = mAddressBean.companyName
                            taxNO = mAddressBean.taxNo
                        } else {
                            personCompanyName = mAddressBean.companyName
                        }
                        // setText fires the header TextWatcher, which stores the same name again
                        // under the current mode.
                        findViewById<EditText>(R.id.mInvoiceDetailsHead)?.setText(mAddressBean.companyName)
                        // The tax field is filled even in personal mode, where it is hidden.
                        // submitInvoice sends an empty taxNo for a personal header, so the value
                        // only matters after a switch back to company mode.
                        findViewById<EditText>(R.id.mInvoiceDetailsNum)?.setText(mAddressBean.taxNo)
                        // Bank values are replaced only by non-blank ones, so details entered on
                        // the more-content screen survive picking a header that lacks them.
                        if (mAddressBean.openBank.isNotBlank()) {
                            bankName = mAddressBean.openBank
                        }
                        if (mAddressBean.openBankAccount.isNotBlank()) {
                            bankAccount = mAddressBean.openBankAccount
                        }
                        if (mAddressBean.companyAddress.isNotBlank()) {
                            bankAddress = mAddressBean.companyAddress
                        }
                        if (mAddressBean.phone.isNotBlank()) {
                            bankPhone = mAddressBean.phone
                        }
                    }
                })
            }
            // Address picker, built and reused the same way as the header picker.
            R.id.mInvoiceDetailsGet,
            R.id.mInvoiceDetailsGetStr -> {
                if (!this::mAddressDialog.isInitialized) {
                    mAddressDialog = InvoiceAddressDialog(this)
                    mAddressDialog.show()
                } else {
                    mAddressDialog.refreshShow()
                }
                mAddressDialog.setBackCancelable()
                mAddressDialog.setOutSideCancelable()
                mAddressDialog.setOnAddressItemClickListener(object :
                    InvoiceAddressDialog.OnAddressItemClickListener {
                    override fun onAddressItemClick(mAddressBean: InvoiceAddressBean) {
                        // All four parts are stored. The phone also goes into the visible phone
                        // field, where the user may still edit it; submitInvoice sends the field
                        // text, not addressPhone.
                        addressUser = mAddressBean.name
                        addressPhone = mAddressBean.phone
                        addressCode = mAddressBean.postCode
                        addressName = mAddressBean.address
                        findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.setText(addressPhone)
                    }
                })
            }
            // Opens the extra bank details screen prefilled with the current values; its answer
            // comes back through onActivityResult with request 4001 and result 4002.
            R.id.mInvoiceDetailsMoreRight,
            R.id.mInvoiceDetailsMore -> {
                val intent = Intent(this, InvoiceMoreContentActivity::class.java)
                intent.putExtra("bankName", bankName)
                intent.putExtra("bankAccount", bankAccount)
                intent.putExtra("bankAddress", bankAddress)
                intent.putExtra("bankPhone", bankPhone)
                startActivityForResult(intent, 4001)
            }
            // The checkbox icon and the agreement text toggle the same flag, and the icon is
            // swapped to match.
            R.id.mInvoiceDetailsSelect,
            R.id.mInvoiceDetailsAgree -> {
                if (isAgreeDeal) {
                    isAgreeDeal = false
                    findViewById<ImageView>(R.id.mInvoiceDetailsSelect)
                        ?.setImageResource(R.drawable.weigouxuan)
                } else {
                    isAgreeDeal = true
                    findViewById<ImageView>(R.id.mInvoiceDetailsSelect)?.setImageResource(R.drawable.ic_invoice_selected)
                }
            }
            R.id.mInvoiceDetailsContent -> {
                initBottomContentDialog()
            }
            // Switch to company mode. The guard makes a tap while already in company mode do
            // nothing, so the stored type and fields are not reset.
            R.id.mInvoiceDetailsHTypeCompanyStr,
            R.id.mInvoiceDetailsHTypeCompany -> {
                if (!isCompanySelected) {
                    // Restores the label and layout of the company type last chosen. Types "2" and
                    // "4" use layout "0", "1" uses layout "1" and "3" uses layout "2"; any other
                    // code falls back to the electronic ordinary label with layout "0".
                    when (invoiceType) {
                        "4" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType).text =
                                "增值税专用电子发票"
                            showInvoiceTypeView("0")
                        }
                        "3" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税专用纸质发票"
                            showInvoiceTypeView("2")
                        }
                        "2" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税电子普通发票"
                            showInvoiceTypeView("0")
                        }
                        "1" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税纸质普通发票"
                            showInvoiceTypeView("1")
                        }
                        else -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税电子普通发票"
                            showInvoiceTypeView("0")
                        }
                    }
                    // The tax number row is shown only in company mode.
                    findViewById<TextView>(R.id.mInvoiceDetailsNumStr)?.visibility = View.VISIBLE
                    findViewById<EditText>(R.id.mInvoiceDetailsNum)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.mInvoiceDetailsHTypeCompany)?.setImageResource(R.drawable.ic_invoice_type_selected)
                    findViewById<ImageView>(R.id.mInvoiceDetailsHTypePerson)?.setImageResource(R.drawable.ic_invoice_type_normal)
                    // Set before the header field is rewritten below, so the TextWatcher stores
                    // the restored text as companyName rather than personCompanyName.
                    isCompanySelected = true
                    findViewById<EditText>(R.id.mInvoiceDetailsHead)?.hint = "填写需要开具发票的企业名称"
                    findViewById<EditText>(R.id.mInvoiceDetailsNum)?.hint =
                        "纳税人识别号或社会统一征信代码"
                    // A blank saved company name clears the field, so the personal name shown
                    // before does not carry over.
                    if (companyName.isNotBlank()) {
                        findViewById<EditText>(R.id.mInvoiceDetailsHead)?.setText(companyName)
                    } else {
                        findViewById<EditText>(R.id.mInvoiceDetailsHead)?.setText("")
                    }
                    // A blank taxNO leaves the tax field as it is; personal mode only hides that
                    // field and never clears it.
                    if (taxNO.isNotBlank()) {
                        findViewById<EditText>(R.id.mInvoiceDetailsNum)?.setText(taxNO)
                    }
                }
            }
            // Switch to personal mode. It mirrors the company branch, with invoiceType2 choosing
            // the label and layout, and does nothing if personal mode is already active.
            R.id.mInvoiceDetailsHTypePersonStr,
            R.id.mInvoiceDetailsHTypePerson -> {
                if (isCompanySelected) {
                    when (invoiceType2) {
                        "2" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税电子普通发票"
                            showInvoiceTypeView("0")
                        }
                        "1" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税纸质普通发票"
                            showInvoiceTypeView("1")
                        }
                        "3" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税专用纸质发票"
                            showInvoiceTypeView("2")
                        }
                        "4" -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType).text =
                                "增值税专用电子发票"
                            showInvoiceTypeView("0")
                        }
                        else -> {
                            findViewById<TextView>(R.id.mInvoiceDetailsType)?.text =
                                "增值税电子普通发票"
                            showInvoiceTypeView("0")
                        }
                    }
                    // Cleared before the setText below, so the TextWatcher writes the restored
                    // personal name into personCompanyName and leaves companyName alone.
                    isCompanySelected = false
                    findViewById<ImageView>(R.id.mInvoiceDetailsHTypeCompany)?.setImageResource(R.drawable.ic_invoice_type_normal)
                    findViewById<ImageView>(R.id.mInvoiceDetailsHTypePerson)?.setImageResource(R.drawable.ic_invoice_type_selected)
                    findViewById<EditText>(R.id.mInvoiceDetailsHead)?.hint = "填写需要开具发票的姓名"
                    // Saves the company name from the field before the field is overwritten with
                    // the personal name.
                    companyName =
                        findViewById<EditText>(R.id.mInvoiceDetailsHead)?.text?.trim().toString()
                    findViewById<EditText>(R.id.mInvoiceDetailsHead)?.setText(personCompanyName)
                    // The tax row is hidden for a personal header, but its text stays for a later
                    // switch back.
                    findViewById<TextView>(R.id.mInvoiceDetailsNumStr)?.visibility = View.GONE
                    findViewById<EditText>(R.id.mInvoiceDetailsNum)?.visibility = View.GONE
                }
            }
            // Opens the type list for the current mode.
            R.id.mInvoiceDetailsType -> {
                showInvoiceType()
            }
            // Commit checks run in a fixed order and stop at the first failure with a toast. The
            // order is the header (and the tax number in company mode), then the fields the
            // current type requires, then the agreement. Only when all of them pass is the confirm
            // dialog shown.
            R.id.mInvoiceDetailsCommit -> {
                if (isCompanySelected) {
                    if (findViewById<EditText>(R.id.mInvoiceDetailsHead)?.text?.trim().toString()
                            .isBlank()
                    ) {
                        showToastShort(this, "请输入发票抬头")
                        return
                    }
                    if (findViewById<EditText>(R.id.mInvoiceDetailsNum)?.text?.trim().toString()
                            .isBlank()
                    ) {
                        showToastShort(this, "请输入税号")
                        return
                    }
                } else {
                    if (findViewById<EditText>(R.id.mInvoiceDetailsHead)?.text?.trim().toString()
                            .isBlank()
                    ) {
                        showToastShort(this, "请输入个人或单位名称")
                        return
                    }
                }
                // Requirements per type: "1" needs a complete delivery address; "2" and "4" need a
                // well-formed email and a phone; "3" needs the four bank fields and a complete
                // delivery address.
                if (isCompanySelected) {
                    if (invoiceType == "1") {
                        // The address counts as complete when name, phone and address are set; the
                        // post code is not checked.
                        if (addressName.isBlank() || addressPhone.isBlank() || addressUser.isBlank()) {
                            showToastShort(this, "请完善收件信息")
                            return
                        }
                    } else if (invoiceType == "2" || invoiceType == "4") {
                        // An empty email and a malformed one get different messages, and only a
                        // non-empty value reaches ValidateUtils.isEmail.
                        if (findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim().toString()
                                .isBlank()
                        ) {
                            showToastShort(this, "请输入邮箱")
                            return
                        } else if (!ValidateUtils.isEmail(
                                findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim()
                                    .toString()
                            )
                        ) {
                            showToastShort(this, "请检查输入邮箱是否正确？")
                            return
                        }
                        if (findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.text?.trim().toString()
                                .isBlank()
                        ) {
                            showToastShort(this, "请输入手机号")
                            return
                        }
                    } else if (invoiceType == "3") {
                        if (findViewById<EditText>(R.id.mInvoiceDetailsBank)?.text?.trim().toString()
                                .isBlank()
                        ) {
                            showToastShort(this, "请输入开户银行名称")
                            return
                        }
                        if (findViewById<EditText>(R.id.mInvoiceDetailsBankNum)?.text?.trim()
                                .toString().isBlank()
                        ) {
                            showToastShort(this, "请输入开户银行账号")
                            return
                        }
                        if (findViewById<EditText>(R.id.mInvoiceDetailsCompanyAddress)?.text?.trim()
                                .toString().isBlank()
                        ) {
                            showToastShort(this, "请输入企业地址")
                            return
                        }
                        if (findViewById<EditText>(R.id.mInvoiceDetailsCompanyNum)?.text?.trim()
                                .toString().isBlank()
                        ) {
                            showToastShort(this, "请输入企业电话")
                            return
                        }
                        if (addressName.isBlank() || addressPhone.isBlank() || addressUser.isBlank()) {
                            showToastShort(this, "请完善收件信息")
                            return
                        }
                    }
                } else {
                    // Personal mode repeats the checks for types "1" and "2"; any other code goes
                    // straight on to the agreement check.
                    if (invoiceType2 == "1") {
                        if (addressName.isBlank() || addressPhone.isBlank() || addressUser.isBlank()) {
                            showToastShort(this, "请完善收件信息")
                            return
                        }
                    } else if (invoiceType2 == "2") {
                        if (findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim().toString()
                                .isBlank()
                        ) {
                            showToastShort(this, "请输入邮箱")
                            return
                        } else if (!ValidateUtils.isEmail(
                                findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim()
                                    .toString()
                            )
                        ) {
                            showToastShort(this, "请检查输入邮箱是否正确？")
                            return
                        }
                        if (findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.text?.trim().toString()
                                .isBlank()
                        ) {
                            showToastShort(this, "请输入手机号")
                            return
                        }
                    }
                }
                // Checked last, so field errors are reported before a missing agreement.
                if (!isAgreeDeal) {
                    showToastShort(this, "请点击同意开票说明")
                    return
                }
                // Submission happens only from the confirm dialog's confirm button.
                showDialog("确认提交申请？")
            }
        }
    }

    /**
     * Switches the form between three layouts. "0" shows mail, phone and the more-content row and
     * hides the send type, the delivery address and the bank block. "1" hides mail and phone and
     * shows the more-content row, send type and address. "2" shows the bank block, send type and
     * address and hides the more-content row. Any other value changes nothing.
     */
    private fun showInvoiceTypeView(isShow: String = "0") {
        when (isShow) {
            //电子邮件
            "0" -> {
                findViewById<TextView>(R.id.mInvoiceDetailsMailStr)?.visibility = View.VISIBLE
                findViewById<EditText>(R.id.mInvoiceDetailsMail)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsPhoneStr)?.visibility = View.VISIBLE
                findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.mInvoiceDetailsMoreStr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsMore)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mInvoiceDetailsMoreRight)?.visibility = View.VISIBLE
                // The bank block belongs only to layout "2"; in layouts "0" and "1" the bank
                // details come from the more-content screen instead.
                findViewById<ConstraintLayout>(R.id.mInvoiceDetailsMoreBankParent)?.visibility =
                    View.GONE

                findViewById<TextView>(R.id.mInvoiceDetailsSendTypeStr)?.visibility = View.GONE
                findViewById<TextView>(R.id.mInvoiceDetailsSendType)?.visibility = View.GONE

                findViewById<TextView>(R.id.mInvoiceDetailsGetStr)?.visibility = View.GONE
                findViewById<TextView>(R.id.mInvoiceDetailsGet)?.visibility = View.GONE
                findViewById<ImageView>(R.id.mInvoiceDetailsGetRight)?.visibility = View.GONE
            }
            //邮寄
            "1" -> {
                findViewById<TextView>(R.id.mInvoiceDetailsMailStr)?.visibility = View.GONE
                findViewById<EditText>(R.id.mInvoiceDetailsMail)?.visibility = View.GONE
                findViewById<TextView>(R.id.mInvoiceDetailsPhoneStr)?.visibility = View.GONE
                findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.mInvoiceDetailsMoreBankParent)?.visibility =
                    View.GONE

                findViewById<TextView>(R.id.mInvoiceDetailsMoreStr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsMore)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mInvoiceDetailsMoreRight)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.mInvoiceDetailsSendTypeStr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsSendType)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.mInvoiceDetailsGetStr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsGet)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mInvoiceDetailsGetRight)?.visibility = View.VISIBLE
            }
            //纸质
            "2" -> {
                findViewById<TextView>(R.id.mInvoiceDetailsMailStr)?.visibility = View.GONE
                findViewById<EditText>(R.id.mInvoiceDetailsMail)?.visibility = View.GONE
                findViewById<TextView>(R.id.mInvoiceDetailsPhoneStr)?.visibility = View.GONE
                findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.visibility = View.GONE

                findViewById<TextView>(R.id.mInvoiceDetailsMoreStr)?.visibility = View.GONE
                findViewById<TextView>(R.id.mInvoiceDetailsMore)?.visibility = View.GONE
                findViewById<ImageView>(R.id.mInvoiceDetailsMoreRight)?.visibility = View.GONE
                // Type "3" reads its bank details from this block, so the more-content row is
                // hidden while it is shown.
                findViewById<ConstraintLayout>(R.id.mInvoiceDetailsMoreBankParent)?.visibility =
                    View.VISIBLE

                findViewById<TextView>(R.id.mInvoiceDetailsSendTypeStr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsSendType)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.mInvoiceDetailsGetStr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mInvoiceDetailsGet)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mInvoiceDetailsGetRight)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Click target over the agreement title; a tap opens the invoice description screen.
     */
    inner class AgreeSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    this@InvoiceApplyDetailsActivity,
                    InvoiceDesActivity::class.java
                )
            )
        }

        /**
         * Sets the link color again and removes the underline that ClickableSpan draws by default,
         * so the link matches the red ForegroundColorSpan over the same range.
         */
        @SuppressLint("ResourceAsColor")
        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link style first; the two lines after it override
            // the color and the underline.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.red_C62E3F)
            ds.isUnderlineText = false
        }

    }

    /**
     * Shows the content choice sheet. The view and dialog are created on the first call only;
     * later calls reuse them, recolor the items and bind their listeners again.
     */
    private fun initBottomContentDialog() {
        if (!this::mInvoiceDialog.isInitialized) {
            contentDialogView =
                LayoutInflater.from(this).inflate(R.layout.dialog_invoice_content, null)
            mInvoiceDialog =
                FullWidthBottomDialog(this, contentDialogView)
        }
        val item1 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentItem1)
        val item2 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentItem2)
        val item3 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentItem3)
        val cancel = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentTV3)
        mInvoiceDialog.show()
        // Highlights the item at bottomDialogPosition in red and greys the other two; after the
        // second item was chosen, for example, reopening paints item2 red. A position outside 0 to
        // 2 leaves the colors as they were.
        if (bottomDialogPosition == 0) {
            item1?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.red_C62E3F))
            item2?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.color_b4b4b4))
            item3?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.color_b4b4b4))
        } else if (bottomDialogPosition == 1) {
            item1?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.color_b4b4b4))
            item2?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.red_C62E3F))
            item3?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.color_b4b4b4))
        } else if (bottomDialogPosition == 2) {
            item1?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.color_b4b4b4))
            item2?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.color_b4b4b4))
            item3?.setTextColor(ContextCompat.getColor(this@InvoiceApplyDetailsActivity, R.color.red_C62E3F))
        }
        // Each item stores its index, copies its text into the content row and closes the sheet;
        // the stored index is what the next open highlights.
        item1?.setOnClickListener {
            bottomDialogPosition = 0
            findViewById<TextView>(R.id.mInvoiceDetailsContent)?.text = item1.text
            mInvoiceDialog.dismiss()
        }
        item2?.setOnClickListener {
            bottomDialogPosition = 1
            findViewById<TextView>(R.id.mInvoiceDetailsContent)?.text = item2.text
            mInvoiceDialog.dismiss()
        }
        item3?.setOnClickListener {
            bottomDialogPosition = 2
            findViewById<TextView>(R.id.mInvoiceDetailsContent)?.text = item3.text
            mInvoiceDialog.dismiss()
        }
        // Cancel closes the sheet without changing the stored position or the row text.
        cancel?.setOnClickListener {
            mInvoiceDialog.dismiss()
        }
    }

    /**
     * Builds the type list for the current mode: the two ordinary types always, and the two
     * special types only in company mode. List index maps to type code as 0 to "2", 1 to "1", 2 to
     * "3" and 3 to "4".
     */
    private fun showInvoiceType() {
        val data = arrayListOf<String>()
        data.add("增值税电子普通发票")
        data.add("增值税纸质普通发票")
        if (isCompanySelected) {
            data.add("增值税专用纸质发票")
            data.add("增值税专用电子发票")
        }
        // On first use the dialog is built with this list and opened at index 0. Later opens pass
        // the new list and open at the remembered position of the current mode.
        if (!this::invoiceTypeDialog.isInitialized) {
            invoiceTypeDialog = BottomListDialog(this, data, 0) {
                findViewById<TextView>(R.id.mInvoiceDetailsType)?.text = data[it]
                // Indexes 0 and 1 set the code and position of whichever mode is active; 2 and 3
                // only appear in the company list, so they set only the company fields.
                if (it == 0) {
                    //增值税电子普通发票
                    if (isCompanySelected) {
                        invoiceType = "2"
                        selectPosition = 0
                    } else {
                        invoiceType2 = "2"
                        selectPosition2 = 0
                    }
                    showInvoiceTypeView("0")
                } else if (it == 1) {
                    if (isCompanySelected) {
                        invoiceType = "1"
                        selectPosition = 1
                    } else {
                        invoiceType2 = "1"
                        selectPosition2 = 1
                    }
                    showInvoiceTypeView("1")
                } else if (it == 2) {
                    if (isCompanySelected) {
                        invoiceType = "3"
                        selectPosition = 2
                    }
                    showInvoiceTypeView("2")
                } else if (it == 3) {
                    if (isCompanySelected) {
                        invoiceType = "4"
                        selectPosition = 3
                    }
                    // The special electronic type uses the same layout as the ordinary electronic
                    // one.
                    showInvoiceTypeView("0")
                } else {
                    // Any other index leaves both type codes and positions unchanged.
                    invoiceTypeDialog.hide()
                }
            }
            invoiceTypeDialog.dialogShow(0)
        } else {
            invoiceTypeDialog.setDialogData(data)
            if (isCompanySelected) {
                invoiceTypeDialog.dialogShow(selectPosition)
            } else {
                invoiceTypeDialog.dialogShow(selectPosition2)
            }
        }
    }

    /**
     * Shows the reused confirm dialog and binds its buttons again: confirm starts the progress
     * indicator and calls submitInvoice, and cancel does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showDialog(str: String, position: Int = 0, type: Int = 0) {
        if (!this::alertDialog.isInitialized) {
            alertDialog = InvoiceConfirmDialog(this)
        }
        alertDialog.setConfirmClickListener(object : InvoiceConfirmDialog.ConfirmClickListener {
            override fun onConfirm() {
                showProgressAnim("提交中")
                submitInvoice()
            }

            override fun onCancel() {
            }
        })
        alertDialog.show()
        // For the email types the trimmed email address is passed to the dialog with the flag
        // false; the other types call showSingleView with no arguments.
        if (isCompanySelected) {
            if (invoiceType=="1"){
                alertDialog.showSingleView()
            }else if (invoiceType=="3"){
                alertDialog.showSingleView()
            }else if (invoiceType=="2"||invoiceType=="4"){
                alertDialog.showSingleView(false, findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim().toString())
            }
        } else {
            if (invoiceType2=="1"){
                alertDialog.showSingleView()
            }else if (invoiceType2=="3"){
                alertDialog.showSingleView()
            }else if (invoiceType2=="2"||invoiceType2=="4"){
                alertDialog.showSingleView(false, findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim().toString())
            }
        }

    }

    private fun initMarkView(sum: Int = 0) {
        var spanToHead = SpannableString("* 发票抬头")
        when (sum) {
            0 -> {
                spanToHead = SpannableString("* 发票抬头")
            }
            1 -> {
                spanToHead = SpannableString("* 公司税号")
            }
            2 -> {
                spanToHead = SpannableString("* 个人/单位名称")
            }
            3 -> {
                spanToHead = SpannableString("* 收件信息（必填）")
            }
            4 -> {
                spanToHead = SpannableString("* 接收邮箱")
            }
            5 -> {
                spanToHead = SpannableString("* 手机号")
            }
        }
        spanToHead.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_ED4747)),
            0,
            2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        when (sum) {
            0 -> {
                findViewById<TextView>(R.id.mInvoiceDetailsHeadStr)?.text = spanToHead
            }
            1 -> {
                findViewById<TextView>(R.id.mInvoiceDetailsNumStr)?.text = spanToHead
            }
            2 -> {
                findViewById<TextView>(R.id.mInvoiceDetailsHeadStr)?.text = spanToHead
            }
            3 -> {
                findViewById<TextView>(R.id.mInvoiceDetailsGetStr)?.text = spanToHead
            }
            4 -> {
                findViewById<TextView>(R.id.mInvoiceDetailsMailStr)?.text = spanToHead
            }
            5 -> {
                findViewById<TextView>(R.id.mInvoiceDetailsPhoneStr)?.text = spanToHead
            }
        }
    }

    /**
     * Handles three kinds of results. Request 4001 with result 4002 copies the four bank values,
     * and a missing extra becomes an empty string. 4003 with RESULT_OK and 4005 with 4006 reload
     * the address dialog's data, and 4007 with 4008 reload the header data, each only if that
     * dialog exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4001 && resultCode == 4002) {
            bankName = data?.getStringExtra("bankName") ?: ""
            bankAccount = data?.getStringExtra("bankAccount") ?: ""
            bankAddress = data?.getStringExtra("bankAddress") ?: ""
            bankPhone = data?.getStringExtra("bankPhone") ?: ""
        } else if (requestCode == 4003 && resultCode == RESULT_OK) {
            if (this::mAddressDialog.isInitialized) {
                mAddressDialog.getAddressData()
            }
        } else if (requestCode == 4005 && resultCode == 4006) {
            if (this::mAddressDialog.isInitialized) {
                mAddressDialog.getAddressData()
            }
        } else if (requestCode == 4007 && resultCode == 4008) {
            if (this::mHeadInfoDialog.isInitialized) {
                mHeadInfoDialog.getCompanyHeadData()
            }
        }
    }

    /**
     * Builds the form parameters and posts them. Every value is read at confirm time from the
     * fields and views, so the request reflects what the screen holds after the confirm tap.
     */
    private fun submitInvoice() {
        val params = HashMap<String, String>()
        params["userAccount"] = SpUtils.get(MyApplication.getInstance(), "IP360_user_key", "userAccount", 0).toString()
        params["userId"] = SpUtils.get(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        // amount in cents, rounded to avoid floating-point truncation
        val totalPrice = Math.round(totalPrice.toDouble() * 100).toString()
        // For "0.29" the product is 28.999999999999996, which rounds to 29 and is sent as "29".
        if (totalPrice.contains(".")) {
            params["invoiceMoney"] = totalPrice.split(".")[0]
        } else {
            params["invoiceMoney"] = totalPrice
        }
        //发票项目
        params["invoiceContent"] = "1"
        // The type code, email and bank values follow the active mode. The email is sent only for
        // codes "2" and "4". Code "3" sends the bank block inputs, and every other code sends the
        // stored bank values from a header pick or the more-content screen.
        if (isCompanySelected) {
            params["invoiceType"] = invoiceType
            if (invoiceType == "2" || invoiceType == "4") {
                params["receiverMail"] = findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim().toString()
            } else {
                params["receiverMail"] = ""
            }
            if (invoiceType == "3") {
                params["openBank"] = findViewById<EditText>(R.id.mInvoiceDetailsBank)?.text?.trim().toString()
                params["openBankAccount"] = findViewById<EditText>(R.id.mInvoiceDetailsBankNum)?.text?.trim().toString()
                params["companyAddress"] = findViewById<EditText>(R.id.mInvoiceDetailsCompanyAddress)?.text?.trim().toString()
                params["companyPhone"] = findViewById<EditText>(R.id.mInvoiceDetailsCompanyNum)?.text?.trim().toString()
            } else {
                params["openBank"] = bankName
                params["openBankAccount"] = bankAccount
                params["companyAddress"] = bankAddress
                params["companyPhone"] = bankPhone
            }
        } else {
            // Same rules, applied with the personal-mode code.
            params["invoiceType"] = invoiceType2
            if (invoiceType2 == "2" || invoiceType2 == "4") {
                params["receiverMail"] = findViewById<EditText>(R.id.mInvoiceDetailsMail)?.text?.trim().toString()
            } else {
                params["receiverMail"] = ""
            }
            if (invoiceType2 == "3") {
                params["openBank"] = findViewById<EditText>(R.id.mInvoiceDetailsBank)?.text?.trim().toString()
                params["openBankAccount"] = findViewById<EditText>(R.id.mInvoiceDetailsBankNum)?.text?.trim().toString()
                params["companyAddress"] = findViewById<EditText>(R.id.mInvoiceDetailsCompanyAddress)?.text?.trim().toString()
                params["companyPhone"] = findViewById<EditText>(R.id.mInvoiceDetailsCompanyNum)?.text?.trim().toString()
            } else {
                params["openBank"] = bankName
                params["openBankAccount"] = bankAccount
                params["companyAddress"] = bankAddress
                params["companyPhone"] = bankPhone
            }
        }
        // The header comes from the field, which holds the name of the current mode.
        params["invoiceHeader"] = findViewById<EditText>(R.id.mInvoiceDetailsHead)?.text?.trim().toString()
        //企业或个人
        params["invoiceHeaderType"] = if (isCompanySelected) "1" else "2"
        //税号，个人只能为空
        params["taxNo"] = if (isCompanySelected) findViewById<EditText>(R.id.mInvoiceDetailsNum)?.text?.trim().toString() else ""
        // The remark is optional and sent trimmed, possibly empty.
        params["remark"] = findViewById<EditText>(R.id.mInvoiceDetailsNote)?.text?.trim().toString()
        // The receiver type is always "1". Name, address and post code come from the last address
        // pick and stay empty without one, while the phone is the phone field's text, which a pick
        // fills and the user can change.
        params["receiverType"] = "1"
        params["receiverName"] = addressUser
        params["receiverPhone"] = findViewById<EditText>(R.id.mInvoiceDetailsPhone)?.text?.trim().toString()
        params["receiverAddress"] = addressName
        params["receiverPostCode"] = addressCode
        // The order list comes from InvoiceUtils.requestIMap. That map is cleared only after
        // a code-200 reply, so a failed attempt can be resubmitted with the same list.
        params["list"] = Gson().toJson(InvoiceUtils.requestIMap).toString()
        // applyTime is the device clock in milliseconds; headerId is empty unless a header was
        // picked.
        params["applyTime"] = System.currentTimeMillis().toString()
        params["headerId"] = headId
        // On a network failure the callback hides the progress indicator and shows a timeout
        // toast. Otherwise the reply is parsed as JSON, and its code chooses between the success
        // and failure paths.
        HttpClient.postWithParams(UrlConstants.APPLY_INVOICE_URL, params, object : ConnectCallBack {
            override fun onFailure(message: Exception?) {
                hideProgressAnim()
                Toast.makeText(this@InvoiceApplyDetailsActivity, "网络请求超时，请检查网络后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(success: String?) {
                success?.let {
                    val jsonObject = JSONObject(it)
                    // On code 200 the result screen opens with isSuccess true, and this activity
                    // returns result 4001 to its caller with its own launching intent as data and
                    // finishes. Any other code opens the result screen with isSuccess false and
                    // shows the server's msg, leaving the form open for another try.
                    if (jsonObject.optInt("code") == 200) {
                        InvoiceUtils.requestIMap.clear()
                        //申请成功
                        startActivityForResult(Intent(this@InvoiceApplyDetailsActivity, InvoiceApplyStateActivity::class.java).apply {
                            putExtra("isSuccess", true)
                        }, 4010)
                        setResult(4001, intent)
                        finish()
                    } else {
                        //申请失败
                        startActivityForResult(Intent(this@InvoiceApplyDetailsActivity, InvoiceApplyStateActivity::class.java).apply {
                            putExtra("isSuccess", false)
                        }, 4011)
                        Toast.makeText(this@InvoiceApplyDetailsActivity, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show()
                    }
                }
                // Runs after either branch, and also when the reply body is null, in which case
                // parsing is skipped.
                hideProgressAnim()
            }
        })
    }

}
