/*
 * Turns typed text, a tapped history or hot-search entry, or a scanned QR result into a URL and
 * opens it in AbroadWebActivity, passing along the proxy configuration and the service time given
 * by the caller. Remote configuration comes through EvidenceProxyConfigViewModel. When it arrives
 * it fills the hot-search grid, the description text and the usage button, and openTarget will not
 * navigate until it has arrived. Search history is a list of up to five strings. It is read from
 * UserPrefs under the account key when the view is set up and written back as JSON in onDestroy.
 */
package com.nortetor.ip360.abroad

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.PermissionUtils
import com.nortetor.ip360.abroad.bean.EvidenceProxyConfig
import com.nortetor.ip360.abroad.evidence.EvidenceProxyConfigViewModel
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.PhotoListActivity
import com.nortetor.ip360.activity.binding.ActivityAbroadSearchBinding
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.utils.StringUtils
import com.nortetor.ip360.view.ConfirmDialog
import com.nortetor.ip360.zxing.activity.CaptureActivity
import app.cache.UserPrefs
import java.net.URLEncoder
import java.util.Locale

class AbroadSearchActivity : BaseWhiteActivity() {
    private lateinit var binding: ActivityAbroadSearchBinding
    /**
     * Read from the launching intent, defaulting to 0, and only forwarded to AbroadWebActivity.
     */
    private var serviceTime = 0L
    /**
     * Read once when the activity is constructed, so history stays under the account that was
     * current at that moment.
     */
    private val historyKey = UserPrefs.getUserAccount()
    /**
     * Most recent entry first and capped at five by openTarget; the history adapter is handed this
     * list and notified after each change.
     */
    private val historyList = mutableListOf<String>()
    /**
     * Filled from the loaded config's searchList; grid clicks index into it by position.
     */
    private val hotList = mutableListOf<EvidenceProxyConfig.SearchList>()
    private lateinit var historyAdapter: SearchHistoryAdapter
    private lateinit var hotAdapter: HotSearchAdapter
    /**
     * Null until the view model delivers a non-null config; openTarget and showUsage both check
     * it.
     */
    private var evidenceConfig: EvidenceProxyConfig? = null
    private lateinit var viewModel: EvidenceProxyConfigViewModel

    override fun setTitle() = "域外取证"

    override fun isNeedViewBinding() = true

    override fun viewBinding() {
        binding = ActivityAbroadSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setLayout() = 0

    override fun initData() {
        serviceTime = intent.getLongExtra("serviceTime", 0)
        viewModel = ViewModelProvider(this)[EvidenceProxyConfigViewModel::class.java]
        viewModel.evidenceConfig.observe(this) { onConfigLoaded(it) }
        ActivityStack.getInstance().push(this)
    }

    override fun initView() {
        // Registered here; requestScanPermission launches it only after camera permission is
        // granted.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it) }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the clear icon only while the field has text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.clearIcon.visibility = View.VISIBLE
                } else {
                    binding.clearIcon.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Returning false leaves the editor action unconsumed even after a search has run.
        binding.searchEdit.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding.clearIcon.setOnClickListener { onClearClick(it) }
        binding.searchIcon.setOnClickListener { onSearchClick(it) }
        binding.clearHistory.setOnClickListener { onClearHistoryClick(it) }
        binding.root.setOnClickListener { onHideKeyboardClick(it) }
        binding.scanIcon.setOnClickListener { onScanClick(it) }

        historyAdapter = SearchHistoryAdapter().apply {
            // Positions index historyList directly, so the list and the adapter must change
            // together.
            setOnItemClickListener { _, _, position -> openTarget(historyList[position]) }
            submitList(historyList)
        }
        binding.historyList.run {
            layoutManager = LinearLayoutManager(this@AbroadSearchActivity)
            adapter = historyAdapter
        }
        hotAdapter = HotSearchAdapter().apply {
            setOnItemClickListener { _, _, position -> openTarget(hotList[position].jumpUrl) }
            submitList(hotList)
        }
        binding.hotList.run {
            layoutManager = GridLayoutManager(this@AbroadSearchActivity, 4)
            adapter = hotAdapter
        }
        binding.titleBar.btnTitleRight.setOnClickListener { onUsageClick(it) }

        // Null when nothing is stored, including the empty string written by the clear-history
        // button.
        val historyText = loadHistory()
        if (historyText != null) {
            historyList.addAll(historyText)
            historyAdapter.notifyItemRangeChanged(0, historyList.size)
            binding.historyLayout.visibility = View.VISIBLE
        } else {
            binding.historyLayout.visibility = View.GONE
        }
        binding.abroadList.setOnClickListener { onPhotoClick(it) }
        // The first load is requested here, after the adapters exist, because onConfigLoaded
        // writes into hotAdapter.
        viewModel.loadEvidenceConfig()
    }

    /**
     * 查看证据
     */
    private fun onPhotoClick(view: View) {
        val intent = Intent(this, PhotoListActivity::class.java).apply {
            putExtra("flag", 300012)
        }
        startActivity(intent)
    }

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private fun onScanResult(result: ActivityResult) {
        // Only result code 1 is handled; the "result" extra goes through openTarget like typed
        // input, so missing text produces the input prompt toast.
        if (result.resultCode == 1) {
            val intent = result.data
            val text = intent?.getStringExtra("result")
            this.openTarget(text)
        }
    }

    /**
     * A null config is ignored and the previous state is kept. Each non-null delivery appends its
     * searchList to hotList, for example 3 entries onto an empty list gives an inserted range from
     * 0 with count 3.
     */
    private fun onConfigLoaded(config: EvidenceProxyConfig?) {
        if (config == null) {
            return
        }
        evidenceConfig = config
        if (!config.searchList.isNullOrEmpty()) {
            hotList.addAll(config.searchList!!)
            hotAdapter.notifyItemRangeInserted(hotList.size - config.searchList!!.size, config.searchList!!.size)
            binding.hot.visibility = View.VISIBLE
        } else {
            binding.hot.visibility = View.GONE
        }
        binding.descText.text = config.operateExplain
        binding.desc.visibility = View.VISIBLE
        binding.titleBar.btnTitleRight.visibility = View.VISIBLE
    }

    private fun onClearClick(view: View) {
        binding.searchEdit.setText("")
    }

    private fun onSearchClick(view: View) {
        search()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search()
        }
        return false
    }

    private fun onClearHistoryClick(view: View) {
        // Writing an empty string makes loadHistory return null on the next visit; onDestroy does
        // not overwrite it because the list is then empty.
        UserPrefs.saveAbroadSearchHistory(historyKey, "")
        // The removed count is taken from the list before it is cleared.
        historyAdapter.notifyItemRangeRemoved(0, historyList.size)
        historyList.clear()
        binding.historyLayout.visibility = View.GONE
    }

    private fun onHideKeyboardClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onScanClick(view: View) {
        requestScanPermission()
    }

    private fun onUsageClick(view: View) {
        showUsage()
    }

    private fun search() {
        // Whitespace-only input trims to empty and is rejected by openTarget.
        val target = binding.searchEdit.text.toString().trim()
        openTarget(target)
    }

    private fun showUsage() {
        // Does nothing until a config has loaded.
        evidenceConfig?.apply {
            ConfirmDialog(this@AbroadSearchActivity).run {
                setTitleText("使用说明")
                setMessage(useExplain)
                setGravity(0)
                hideCancelButton()
                setConfirmText("关闭")
                show()
            }
        }
    }

    private fun requestScanPermission() {
        PermissionUtils.permission(Manifest.permission.CAMERA).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                activityLauncher.launch(Intent(this@AbroadSearchActivity, CaptureActivity::class.java))
            }

            override fun onDenied() {
                ToastUtils.showShort("扫描二维码需要开启相机权限")
            }
        }).request()
    }

    /**
     * Checks for empty input first, then for a loaded config. Text with an http or https scheme is
     * opened as is; anything else becomes a search URL.
     */
    private fun openTarget(target: String?) {
        if (target.isNullOrEmpty()) {
            ToastUtils.showShort("请输入关键词或有效网址")
            return
        }
        // Without a config the target is dropped and a reload is requested, so the user has to
        // submit again after it loads.
        if (evidenceConfig == null) {
            ToastUtils.showShort("网络连接失败，请稍后重试")
            viewModel.loadEvidenceConfig()
            return
        }
        val intent = Intent(this, AbroadWebActivity::class.java)
        intent.putExtra("serviceTime", serviceTime)
        intent.putExtra("proxyConfig", evidenceConfig!!.proxyConfig)
        val lowercase = target.lowercase(Locale.getDefault())
        if (lowercase.startsWith("http://") || lowercase.startsWith("https://")) {
            intent.putExtra("url", target)
        } else {
            // Non-URL text is UTF-8 URL-encoded and appended to the configured search-engine
            // prefix, so "cats & dogs" becomes prefix + "cats+%26+dogs".
            val searchEngine = if (evidenceConfig != null) evidenceConfig!!.searchEngine!! else "https://www.google.com/search?q="
            intent.putExtra("url", searchEngine + URLEncoder.encode(target, "UTF-8"))
        }
        startActivity(intent)
        // 清空搜索
        binding.searchEdit.setText("")
        // 保存到历史
        historyList.remove(target)
        historyList.add(0, target)
        if (historyList.size > 5) {
            historyList.removeAt(5)
        }
        // Every position may shift, so the whole list is redrawn.
        historyAdapter.notifyDataSetChanged()
        binding.historyLayout.visibility = View.VISIBLE
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * History is stored as a JSON array of strings.
     */
    private fun loadHistory(): List<String>? {
        val history = UserPrefs.getAbroadSearchHistory(historyKey)
        return if (StringUtils.isEmpty(history)) {
            null
        } else {
            JSON.parseArray(history, String::class.java)
        }
    }

    override fun onDestroy() {
        // An empty list is not written, so whatever is stored stays as it is.
        if (historyList.size > 0) {
            UserPrefs.saveAbroadSearchHistory(historyKey, JSON.toJSONString(historyList))
        }
        super.onDestroy()
    }
}
