/*
 * Drives a screen whose buttons run a reward-ad flow through KsAdUtil and report page and ad
 * events through RetrofitUtil. The click handlers share rewardCount, rewardShowing and isOnLine.
 * Each ad request shows a loading view and passes three lambdas. The first logs an adShow action
 * and sets rewardShowing. The second clears rewardShowing and decrements rewardCount. The third
 * shows a failure toast. The start button instead opens a progress dialog and hands it to
 * startDialogTask in a coroutine.
 */
package com.calronix.fuzhu.ui.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.calronix.fuzhu.R
import com.calronix.fuzhu.base.BaseActivity
import com.calronix.fuzhu.databinding.ActivityContentBinding
import com.calronix.fuzhu.utils.KsAdUtil
import com.calronix.fuzhu.utils.RetrofitUtil
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

class ContentActivity : BaseActivity() {
    lateinit var binding: ActivityContentBinding
    override fun getRootView(): View {
        binding = ActivityContentBinding.inflate(layoutInflater)
        return binding.root
    }

    private var gifPos = 0
    var rewardShowing = false   //激励视频广告正在播放
    var rewardCount = 3 //激励视频广告播放次数
    /**
     * Overwritten in initView from the intent; when false, every ad request passes 1 instead of
     * rewardCount.
     */
    var isOnLine = true

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra counts as true, so only an explicit false switches to the single-request
        // mode.
        isOnLine = intent.getBooleanExtra("isOnLine", true)
        RetrofitUtil.setAction("page", "home")
        KsAdUtil.loadInterstitialAd(this,1)
        binding.startBtn.setOnClickListener {
            // The dialog cannot be closed by the back key or an outside touch, and it is shown
            // before the coroutine starts.
            val progressDialog = ProgressDialog(
                this,
                android.R.style.Theme_DeviceDefault_Light_Dialog
                )
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setMax(100)
            progressDialog.setProgressDrawable(resources.getDrawable(R.drawable.progress_p))
            progressDialog.setProgressNumberFormat("")
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setTitle("初始化功能组件")
            progressDialog.show()

            // lifecycleScope cancels this coroutine when the activity is destroyed.
            lifecycleScope.launch {
                startDialogTask(progressDialog, this@ContentActivity)
            }
        }
        binding.ivStart.setOnClickListener {
            // Starting from 3 while online, completed ads pass 3, then 2, then 1 and leave 0. The
            // next tap takes the else branch, shows the connected state without an ad and resets
            // the count to 3, so the cycle repeats.
            if (rewardCount > 0) {
                showLoading()
                // 非正式包每次只请求一次广告
                KsAdUtil.loadRewardAd(this, if(!isOnLine) 1 else rewardCount,
                    {
                        hideLoading()
                        RetrofitUtil.setAction("adShow","adstart_reward")
                        rewardShowing = true
                    },
                    {
                        hideLoading()
                        rewardShowing = false
                        binding.ivStart.setImageResource(R.drawable.stop)
                        binding.tvDdlj.text = "连接成功"
                        rewardCount--
                    },
                    {
                        hideLoading()
                        ToastUtils.showLong("网络查询失败,请稍后再试")
                        binding.ivStart.setImageResource(R.drawable.link)
                    })
            } else {
                binding.ivStart.setImageResource(R.drawable.stop)
                binding.tvDdlj.text = "连接成功"
                rewardCount = 3
            }
        }
        // Same flow as ivStart except for the action tag. It also updates ivStart and tvDdlj, not
        // a view of its own.
        binding.llQhxl.setOnClickListener {
            if (rewardCount > 0) {
            showLoading()
            KsAdUtil.loadRewardAd(this, if(!isOnLine) 1 else rewardCount,
                {
                    hideLoading()
                    RetrofitUtil.setAction("adShow","adswitch_reward")
                    rewardShowing = true
                },
                {
                    hideLoading()
                    rewardShowing = false
                    binding.ivStart.setImageResource(R.drawable.stop)
                    binding.tvDdlj.text = "连接成功"
                    rewardCount--
                },
                {
                    hideLoading()
                    ToastUtils.showLong("网络查询失败,请稍后再试")
                    binding.ivStart.setImageResource(R.drawable.link)
                })
            } else {
                binding.ivStart.setImageResource(R.drawable.stop)
                binding.tvDdlj.text = "连接成功"
                rewardCount = 3
            }
        }
        // All six radio buttons share the one handler, showGg.
        binding.radio1.setOnClickListener {
            showGg()
        }
        binding.radio2.setOnClickListener {
            showGg()
        }
        binding.radio3.setOnClickListener {
            showGg()
        }
        binding.radio4.setOnClickListener {
            showGg()
        }
        binding.radio5.setOnClickListener {
            showGg()
        }
        binding.radio6.setOnClickListener {
            showGg()
        }
    }

    /**
     * Unlike the two buttons, completion here only decrements the count and changes no view. The
     * first lambda also launches showGgRewardTask. Both failure and the exhausted branch toast and
     * reset rewardCount to 3.
     */
    private fun showGg() {
        if (rewardCount > 0) {
            showLoading()
            KsAdUtil.loadRewardAd(this, if(!isOnLine) 1 else rewardCount,
                {
                    hideLoading()
                    RetrofitUtil.setAction("adShow","adsteer_reward")
                    rewardShowing = true
                    lifecycleScope.launch {
                        showGgRewardTask(this@ContentActivity)
                    }
                },
                {
                    hideLoading()
                    rewardShowing = false
                    rewardCount--
                },
                {
                    hideLoading()
                    ToastUtils.showLong("网络查询失败,请稍后再试")
                    rewardCount = 3
                })
        } else {
            ToastUtils.showLong("网络查询失败,请稍后再试")
            rewardCount = 3
        }
    }

    /**
     * The empty override does not call super, so the back key never closes this activity.
     */
    override fun onBackPressed() {
    }
}
