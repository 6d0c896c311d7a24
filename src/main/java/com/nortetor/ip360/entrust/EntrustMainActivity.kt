/*
 * Hosts the entrust screens: a three-page ViewPager holding a task-post fragment (page 0), a task
 * fragment (page 1) and an income fragment (page 2), opened on page 1. Tab taps, swipes,
 * selectCurrentPosition and reStartEvidence all pass through changeSelectState, which repaints the
 * tab icons, text colours and title-bar buttons. The activity keeps typed references to the three
 * fragments, so activity results, new intents and location callbacks can be forwarded to the right
 * one. It also requests location permission, reduces the located city code to entrustCityCode and
 * pushes it to the task fragment and RongConnectUtils, and asks before leaving while a task is
 * being composed.
 */
package com.nortetor.ip360.entrust

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.rongyun.RongConnectUtils
import app.toast.ToastUtil
import com.nortetor.ip360.utils.location.LocationCodeListener
import com.nortetor.ip360.utils.location.LocationProvider
import com.nortetor.ip360.utils.location.LocationProviderFactory
import app.dialog.DialogHelper
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.activity_entrust_main.*

class EntrustMainActivity : BaseWhiteActivity(),
    View.OnClickListener {
    // The three fragment references are filled in initView and are the same instances the adapter
    // serves, so later calls reach the visible pages; before initView the safe calls make every
    // forwarding method a no-op.
    private var entrustIncomeFragment: EntrustIncomeFragment? = null
    private var entrustTaskFragment: EntrustTaskFragment? = null
    private var entrustTaskPostFragment: EntrustTaskPostFragment? = null
    // Each dialog is created on first use and then reused, so repeated taps never stack several
    // instances.
    private var exitHintDialog: EntrustHintDialog? = null
    private var entrustHintDialog: EntrustHintDialog? = null

    // Set when location permission is denied; nothing in this class reads it back.
    var isRejectLocation = false
    var isRequestLocation = false
    private val fragmentList = ArrayList<Fragment>()
    private val titles = arrayOf("发起任务", "任务管理", "我的收益")

    // City code last adopted from a location fix, usually cut to four characters; empty means no
    // usable location yet, which startLocation treats as "always accept the next fix".
    var entrustCityCode = ""
    // Lets onResume skip its refresh on the very first resume, when the pages have only just been
    // built.
    var isFirstIn = true

    // Created lazily on first access; onDestroy also touches it, so the provider is built even if
    // startLocation never ran.
    private val location: LocationProvider by lazy {
        LocationProviderFactory().createProvider(0)
    }

    override fun setLayout(): Int {
        return R.layout.activity_entrust_main
    }

    override fun initData() {
        // the entrust screens chat through the IM: the user is registered with it and connected
        RongConnectUtils.getUserNameConnectRong()
    }

    override fun setTitle(): String {
        return "委托取证"
    }

    override fun initView() {

        entrustTaskPostFragment = EntrustTaskPostFragment()
        entrustTaskFragment = EntrustTaskFragment()
        entrustIncomeFragment = EntrustIncomeFragment()

        // List order defines the page indexes 0, 1 and 2 used throughout changeSelectState,
        // onClick and onNewIntent.
        fragmentList.add(entrustTaskPostFragment!!)
        fragmentList.add(entrustTaskFragment!!)
        fragmentList.add(entrustIncomeFragment!!)

        this.mEntrustMainTag1?.setOnClickListener(this)
        this.mEntrustMainTag2?.setOnClickListener(this)
        this.mEntrustMainTag3?.setOnClickListener(this)
        this.mTopTitleRight?.setOnClickListener(this)
        this.btn_title_right?.setOnClickListener(this)

        // With only three pages this keeps every fragment alive, so the references held above
        // never point at a destroyed page.
        this.mEntrustMainVP?.offscreenPageLimit = 3

        this.mEntrustMainVP?.adapter = EntrustMainAdapter(supportFragmentManager)

        // The state is painted by hand because the page listener is attached only afterwards and
        // will not fire for this initial selection.
        this.mEntrustMainVP?.setCurrentItem(1)
        changeSelectState(1)
        this.mEntrustMainVP?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Keeps the tab bar in step when the user swipes instead of tapping a tab.
            override fun onPageSelected(p0: Int) {
                changeSelectState(p0)

            }

        })
        // Same guard as onBackPressed: only an unfinished post on page 0 asks first; the keyboard
        // is hidden in every case, after the finish or the dialog.
        this.btn_title_left?.setOnClickListener {
            if (entrustTaskPostFragment?.isEntrustEditing() == true) {
                if (this.mEntrustMainVP?.currentItem == 0) {
                    showExitDialog("温馨提示", "正在创建任务，确定放弃？", "放弃", "继续创建")
                } else {
                    finish()
                }
            } else {
                finish()
            }
            hideInputSoft()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogUtils.d("====$requestCode==$resultCode")
        // Only this request/result pair carries a picked province and city, and it is handed to
        // the post fragment; any request that ends with resultCode 1 instead marks the app logged
        // in and closes this screen with the same result.
        if (requestCode == 101 && resultCode == 102) {
            val provinceCode = data?.getStringExtra("provinceCode") ?: ""
            val cityCode = data?.getStringExtra("cityCode") ?: ""
            val provinceLocation = data?.getStringExtra("provinceLocation") ?: ""
            val location = data?.getStringExtra("location") ?: ""

            LogUtils.d("选中===$provinceLocation==$location::$provinceCode::$cityCode")

            entrustTaskPostFragment?.showProvince(
                provinceCode,
                cityCode,
                provinceLocation,
                location
            )
        } else if (resultCode == 1) {
            setResult(1)
            MyApplication.getInstance().isLoggedIn = true
            finish()
        }
    }

    override fun onBackPressed() {
        if (entrustTaskPostFragment?.isEntrustEditing() == true) {
            if (this.mEntrustMainVP?.currentItem == 0) {
                showExitDialog("温馨提示", "正在创建任务，确定放弃？", "放弃", "继续创建")
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // Returns early when ToastUtil.isFastClick(1000) flags the tap, so rapid double taps do
        // not switch pages twice.
        if (ToastUtil.isFastClick(1000)) return
        when (v?.id) {
            // Painting the state here and setting the page both run; when the page actually
            // changes, onPageSelected then paints it again.
            R.id.mEntrustMainTag1 -> {
                changeSelectState(0)
                this.mEntrustMainVP?.setCurrentItem(0)
            }
            R.id.mEntrustMainTag2 -> {
                changeSelectState(1)
                this.mEntrustMainVP?.setCurrentItem(1)
                hideInputSoft()
            }
            R.id.mEntrustMainTag3 -> {
                changeSelectState(2)
                this.mEntrustMainVP?.setCurrentItem(2)
                hideInputSoft()
            }
            // The help button is only visible on page 1, so this dialog is reachable only from the
            // task tab.
            R.id.mTopTitleRight -> {
                LogUtils.d("asdfasdfasdssssssssssssssssssssss")
                showHintDialog(
                    "使用帮助",
                    "1.仅支持用户进行拍照、录音、录像三种方式的取证。严格禁止任何违法、反动或危害社会公共安全的内容上传；\n" +
                            "2.在成功抢单后，用户必须严格遵循委托方的任务要求进行取证。请在规定的取证期限内完成并提交任务；\n" +
                            "3.若受托人在抢单后未进行取证、任务被全部驳回或部分完成取证任务，超出取证结束时间后，任务将自动过期，委托金将被退回给委托人；\n" +
                            "4.委托人应在取证结束时间之前对受委托人提交的证据进行确认。如果委托人未能在规定日期内完成确认，系统将自动延长确认期限至7个自然日。若延长期限后委托人仍未完成确认，系统将自动执行任务确认流程，并将约定的佣金支付给受委托人；\n" +
                            "5.对于任务失败的订单，受托人可在1至7个工作日内申请申诉。申诉成功后，受托人可获得相应的佣金；\n" +
                            "6.所有委托取证所获得的佣金，目前仅支持提现至支付宝账户；\n" +
                            "7.需了解更多详情请致电400-0000-000咨询。",
                    "关闭"
                )
            }
            // The withdrawal-details button is shown only on page 2.
            R.id.btn_title_right -> {
                startActivity(Intent(this, EntrustCashDetailsActivity::class.java))
            }

        }
    }

    // 切换页面TAB状态
    private fun changeSelectState(position: Int) {
        // Position 2 also refreshes the income fragment. Any position other than 1 or 2 gets the
        // first-tab look.
        when (position) {
            1 -> {
                mEntrustMainImg1?.setImageResource(R.drawable.ic_entrust_post_normal)
                mEntrustMainImg2?.setImageResource(R.drawable.ic_entrust_task_select)
                mEntrustMainImg3?.setImageResource(R.drawable.ic_entrust_get_notmal)

                this.mEntrustMainTex1?.setTextColor(ContextCompat.getColor(this, R.color.color_181818))
                this.mEntrustMainTex2?.setTextColor(ContextCompat.getColor(this, R.color.red_C62E3F))
                this.mEntrustMainTex3?.setTextColor(ContextCompat.getColor(this, R.color.color_181818))

                this.btn_title_right?.visibility = View.GONE
                this.mTopTitleRight?.visibility = View.VISIBLE
            }
            2 -> {
                mEntrustMainImg1?.setImageResource(R.drawable.ic_entrust_post_normal)
                mEntrustMainImg2?.setImageResource(R.drawable.ic_entrust_task_mormal)
                mEntrustMainImg3?.setImageResource(R.drawable.ic_entrust_get_select)

                this.mEntrustMainTex1?.setTextColor(ContextCompat.getColor(this, R.color.color_181818))
                this.mEntrustMainTex2?.setTextColor(ContextCompat.getColor(this, R.color.color_181818))
                this.mEntrustMainTex3?.setTextColor(ContextCompat.getColor(this, R.color.red_C62E3F))

                this.btn_title_right?.visibility = View.VISIBLE
                this.mTopTitleRight?.visibility = View.GONE
                this.btn_title_right?.text = "提现明细"
                entrustIncomeFragment?.refreshItemData()
            }
            else -> {
                mEntrustMainImg1?.setImageResource(R.drawable.ic_entrust_post_select)
                mEntrustMainImg2?.setImageResource(R.drawable.ic_entrust_task_mormal)
                mEntrustMainImg3?.setImageResource(R.drawable.ic_entrust_get_notmal)

                this.mEntrustMainTex1?.setTextColor(ContextCompat.getColor(this, R.color.red_C62E3F))
                this.mEntrustMainTex2?.setTextColor(ContextCompat.getColor(this, R.color.color_181818))
                this.mEntrustMainTex3?.setTextColor(ContextCompat.getColor(this, R.color.color_181818))

                this.btn_title_right?.visibility = View.GONE
                this.mTopTitleRight?.visibility = View.GONE
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d("回调参数==${intent?.getStringExtra("from")}")
        // A missing "from" extra becomes an empty string and matches no branch, so the intent is
        // ignored. Example: "1" refreshes the task list, moves to page 1 and resets the post form,
        // while "3" reopens the post form for the given taskId.
        when (intent?.getStringExtra("from") ?: "") {

            "1" -> {
                entrustTaskFragment?.refreshItem()
                this.mEntrustMainVP?.setCurrentItem(1)
                changeSelectState(1)
                entrustTaskPostFragment?.reStartEvidence()
            }
            "2" -> {
                // Hands the passed-back text to the post form without changing the page.
                entrustTaskPostFragment?.setNeedContent(intent?.getStringExtra("inputContent") ?: "")
                hideInputSoft()
            }
            "3" -> {
                reStartEvidence(intent?.getStringExtra("taskId") ?: "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // From the second resume on, only page 2 is refreshed, so returning from another screen
        // shows updated income.
        if (isFirstIn) {
            isFirstIn = false
        } else {
            if (this.mEntrustMainVP?.currentItem == 2) {
                this.entrustIncomeFragment?.refreshItemData()
            }
        }
    }

    // The default "-1" is passed through untouched when no task id is given; the form is reset
    // before page 0 is shown.
    fun reStartEvidence(mmTaskId: String = "-1") {
        entrustTaskPostFragment?.reStartEvidence(mmTaskId)
        this.mEntrustMainVP?.setCurrentItem(0)
        changeSelectState(0)
    }

    // 蒙层
    private fun showExitDialog(
        title: String?,
        content: String?,
        cancelString: String?,
        okString: String?
    ) {

        // Listeners are set again on every call, so the latest handlers replace earlier ones; the
        // cancel button, labelled with cancelString, closes the activity and confirm does nothing
        // here.
        if (exitHintDialog == null) {
            exitHintDialog = EntrustHintDialog(this, true)

        }
        exitHintDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {

            override fun onConfirm() {

            }
        })
        exitHintDialog?.setCancelClickListener(object : EntrustHintDialog.CancelClickListener {
            override fun onCancel() {
                finish()
            }
        })
        // The dialog is shown before its mode and texts are set, and the two-button view is chosen
        // each time because the same dialog class also serves the one-button help dialog.
        exitHintDialog?.show()
        exitHintDialog?.showTwoButtonView()
        exitHintDialog?.setTitle(title)
        exitHintDialog?.setContent(content)
        exitHintDialog?.setCancelText2(cancelString)
        exitHintDialog?.setConfirmText2(okString)
    }

    // 蒙层-使用帮助
    private fun showHintDialog(title: String?, content: String?, button: String?) {

        if (entrustHintDialog == null) {
            entrustHintDialog = EntrustHintDialog(this, true)

        }
        entrustHintDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {

            override fun onConfirm() {

            }
        })
        entrustHintDialog?.show()
        entrustHintDialog?.setTitle(title)
        entrustHintDialog?.setContent(content)
        entrustHintDialog?.setConfirmTitle(button)
    }

    fun refreshGrabTaskList() {
        // Refreshes the task fragment with argument 0, whereas refreshTaskList uses the
        // no-argument refresh and then moves the fragment's own pager to position 1.
        entrustTaskFragment?.refreshItem(0)
    }

    fun refreshTaskList() {
        entrustTaskFragment?.refreshItem()
        entrustTaskFragment?.goViewPagerPosition(1)
    }

    fun refreshUnReadCount(taskId: String) {
        LogUtils.d("更新未读消息$taskId")
        entrustTaskFragment?.refreshUnReadCount(taskId)
    }

    // 隐藏软键盘
    private fun hideInputSoft() {

        try {
            // currentFocus may be null, in which case a null token is passed; any exception is
            // caught and only printed, so hiding the keyboard can never crash the caller.
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求定位权限
     */
    fun requestLocationPermission() {
        AndPermission.with(this)
            .runtime()
            .permission(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
            )
            .onGranted {
                // On grant the pending-request flag is cleared and location starts at once; on
                // denial the task list still gets refreshed with whatever city code is held.
                isRequestLocation = false
                startLocation()
            }
            .onDenied {
                // 不允许
                isRejectLocation = true
                entrustTaskFragment?.refreshCityDate(entrustCityCode)
                DialogHelper.getInstance().showGoSettingsDialog(this, "您没有开启定位权限！")
            }
            .start()
    }


    //跳转页面 0->发起任务    1->任务管理  2->我的收益
    fun selectCurrentPosition(position: Int) {
        // Setting the property also fires onPageSelected when the page changes, so
        // changeSelectState may run twice for one call.
        this.mEntrustMainVP?.currentItem = position
        changeSelectState(position)
    }

    fun startLocation() {
        // The application context is passed, so the provider does not hold this activity.
        val context = MyApplication.getInstance()
        location.startWithCodeListener(context,
            object : LocationCodeListener {
                override fun location(
                    address: String?,
                    latitude: Double?,
                    longitude: Double?,
                    province: String?,
                    city: String?,
                    district: String?,
                    provinceCode: String?,
                    cityCode: String?
                ) {
                    // The literal string "null" is treated like a missing code.
                    if (!cityCode.isNullOrEmpty() && cityCode != "null") {
                        LogUtils.d("定位的坐标==$entrustCityCode:::$cityCode")
                        // A fix in the city already adopted is ignored. Example: with
                        // entrustCityCode "1234" and cityCode "123456", startsWith is true and the
                        // callback returns. With an empty entrustCityCode, startsWith is always
                        // true but the inner check lets the fix through.
                        if (entrustCityCode == cityCode || cityCode.startsWith(entrustCityCode)) {
                            if (entrustCityCode.isNotEmpty()) return
                        }
                        setCurrentLocation(city ?: "")
                        setProvinceLocation(province ?: "")
                        setProvinceCode(provinceCode ?: "")
                        setCityCode(cityCode)

                        RongConnectUtils.setCurrentCityId(cityCode)
                        // For the four cities listed, the district name is shown instead of the
                        // city and the full code is kept; every other city is cut to its first
                        // four characters.
                        if (city != null && city in listOf<String>(
                                "上海市",
                                "北京市",
                                "天津市",
                                "重庆市"
                            )
                        ) {
                            setCurrentLocation(district ?: "")
                            RongConnectUtils.setCurrentCityId(cityCode)
                            entrustCityCode = cityCode
                        } else {
//具体到某一个地市
                            if (cityCode.length >= 4) {
                                // Example: cityCode "123456" becomes "1234" for setCityCode,
                                // RongConnectUtils and entrustCityCode, so later fixes like
                                // "123499" match the startsWith test above.
                                setCityCode(cityCode.substring(0, 4))
                                RongConnectUtils.setCurrentCityId(cityCode.substring(0, 4))
                                entrustCityCode = cityCode.substring(0, 4)
                            } else {
                                setCityCode(cityCode)
                                RongConnectUtils.setCurrentCityId(cityCode)
                                entrustCityCode = cityCode
                            }
                        }
                        // Reads the code back through getCityCode rather than using the local
                        // value, so the fragment gets what was just stored.
                        entrustTaskFragment?.refreshCityDate(getCityCode())
                    } else if ((!cityCode.isNullOrEmpty() && entrustCityCode != cityCode && !cityCode.startsWith(
                            entrustCityCode
                        )) || entrustCityCode.isEmpty()
                    ) {
                        setCurrentLocation("")
                        setProvinceLocation("")
                        setProvinceCode("")
                        setCityCode("")
                        RongConnectUtils.setCurrentCityId("")
                        // A null code is stored as empty, so the next usable fix is accepted.
                        entrustCityCode = cityCode ?: ""
                        entrustTaskFragment?.refreshCityDate("")
                    }


                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates so callbacks cannot arrive after the activity is gone.
        location.stop()

    }

    // Serves the prebuilt fragment instances from fragmentList rather than creating new ones, so
    // the activity's references and the pages match.
    inner class EntrustMainAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Titles are empty because the tab bar is drawn by the activity's own views, not by a
         * pager strip.
         */
        override fun getPageTitle(position: Int): CharSequence {

            return ""
        }
    }
}
