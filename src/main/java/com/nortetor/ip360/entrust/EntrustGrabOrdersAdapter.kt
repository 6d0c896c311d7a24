/*
 * Binds a list of EntrustOrderBean orders to grab-order rows and runs a live countdown in each
 * row. onBindViewHolder hands each bean to the holder's bind, which fills the text fields and
 * styles the grab button by ownership. It reports item taps as (position, "0") and grab-button
 * taps as (position, "1") through onTaskListener. bind then builds a CountDownTimer from the
 * order's end time and stores it in timeList under its position, cancelling any timer already
 * there. cancelAllTimers walks that shared map to stop every countdown still held.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.entrust.calendarview.DateUtils
import com.nortetor.ip360.rongyun.decimalFormat
import java.util.ConcurrentModificationException

class EntrustGrabOrdersAdapter(
    private val mContext: Context,
    private val mList: ArrayList<EntrustOrderBean>,
    private val onTaskListener: (Int, String) -> Unit
) : RecyclerView.Adapter<EntrustGrabOrdersAdapter.EntrustGrabOrdersHolder>() {

    /**
     * One timer per adapter position: bind writes into it and cancels whatever was stored at that
     * key before, and cancelAllTimers reads it. Entries are never removed, so a timer keeps
     * ticking until it finishes, is replaced at its position, or is cancelled in cancelAllTimers.
     */
    private var timeList = SparseArray<CountDownTimer>()

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: EntrustGrabOrdersHolder, position: Int) {
        // The holder is marked non-recyclable, so its views stay with it while its timer's onTick
        // keeps writing into itemView.
        holder.setIsRecyclable(false)
        val bean = mList[position]
        holder.bind(position, bean)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntrustGrabOrdersHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_grab_orders, parent, false)
        return EntrustGrabOrdersHolder(view)
    }

    /**
     * The holder keeps only its latest timer in countDownTimer; older timers are reachable only
     * through the adapter's timeList.
     */
    inner class EntrustGrabOrdersHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var countDownTimer: CountDownTimer? = null

        @SuppressLint("SetTextI18n")
        fun bind(position: Int, bean: EntrustOrderBean) {
            itemView.setOnClickListener {
                // The position captured here is the one passed to bind, not a value read at click
                // time.
                onTaskListener.invoke(position, "0")
            }
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTitle)?.text = bean.name
            itemView.findViewById<TextView>(R.id.mItemGrabLocation)?.text = bean.location
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersSTime)?.text = bean.startTime
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersETime)?.text = bean.endTime
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersNeed)?.text = bean.description
            // commission is divided by 100 before formatting, so a commission of 12345 shows as ¥
            // followed by decimalFormat's rendering of 123.45.
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersPrice)?.text =
                "¥${decimalFormat.format(bean.commission / 100f)}"
            // On the current user's own order the button is grey and this branch sets no click
            // listener, so grab taps are reported only for other users' orders.
            if (bean.userId == MyApplication.getInstance().userId) {
                itemView.findViewById<TextView>(R.id.mItemGrabOrdersGrab)
                    ?.setBackgroundResource(R.drawable.shape_grey_4r)
                itemView.findViewById<TextView>(R.id.mItemGrabOrdersGrab)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                itemView.findViewById<TextView>(R.id.mItemGrabOrdersGrab)
                    ?.setBackgroundResource(R.drawable.shape_red_4r)
                itemView.findViewById<TextView>(R.id.mItemGrabOrdersGrab)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                itemView.findViewById<TextView>(R.id.mItemGrabOrdersGrab)?.setOnClickListener {
                    onTaskListener.invoke(position, "1")
                }
            }
            // The product code picks the label text, written to both the tab and type views:
            // "50001" shows a count, "50002" shows minutes, and every other code, "50003"
            // included, falls to the minutes label in else.
            when (bean.productCode) {
                "50001" -> {
                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTab1)?.text =
                        "拍照取证${bean.amount}条"
                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersType)?.text =
                        "拍照取证${bean.amount}条"
                }
                "50002" -> {
                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTab1)?.text =
                        "录音取证${bean.amount}分钟"
                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersType)?.text =
                        "录音取证${bean.amount}分钟"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTab1)?.text =
                        "录像取证${bean.amount}分钟"
                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersType)?.text =
                        "录像取证${bean.amount}分钟"
                }
            }
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTab2)?.text = bean.location
            // For codes other than "50002" and "50003" the countdown runs to endTime itself. For
            // those two it ends earlier by amount minutes, plus beyondDuration minutes when that
            // is present. Example: endTime two hours ahead, code "50002", amount "30", no
            // beyondDuration gives 7,200,000 − 1,800,000 = 5,400,000 ms, shown as 1 hour 30
            // minutes.
            val millisLeft = if (bean.productCode != "50002" && bean.productCode != "50003") {
                DateUtils.getStringToDate(bean.endTime) - System.currentTimeMillis()
            } else {
                if (bean.beyondDuration.isNullOrEmpty()) {
                    DateUtils.getStringToDate(bean.endTime) - System.currentTimeMillis() - (bean.amount.toInt() * 60 * 1000)
                } else {
                    DateUtils.getStringToDate(bean.endTime) - System.currentTimeMillis() - ((bean.amount.toInt() + bean.beyondDuration.toInt()) * 60 * 1000)
                }
            }
            // Ticks every 1000 ms. If millisLeft is zero or negative, CountDownTimer finishes at once
            // without a tick, and the time views are left untouched.
            countDownTimer = object : CountDownTimer(millisLeft, 1000) {
                //开始时间 间隔时间
                override fun onTick(time: Long) {
                    val position = itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH)?.tag
                    // Seconds are never shown. Whole seconds are split into days, hours and
                    // minutes, and the views named TimeH, TimeM and TimeS hold those three values
                    // in that order.
                    val secondsLeft = time / 1000
                    // From one hour up, all three parts are derived. Example: 93,784 s gives days
                    // 1, hours 26 % 24 = 2 and minutes 184 / 60 = 3, shown as "1", "02", "03".
                    if (secondsLeft >= 3600) {
                        val hours = secondsLeft / 3600 % 24
                        val days = secondsLeft / 3600 / 24
                        val minutes = secondsLeft % 3600 / 60
                        if (days > 0) {
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH1)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM1)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS1)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH)?.text =
                                days.toString()
                            // Hours and minutes are zero-padded to two digits; days are shown
                            // unpadded.
                            if (hours < 10) {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.text =
                                    "0$hours"
                            } else {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.text =
                                    hours.toString()
                            }
                            if (minutes < 10) {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                    "0$minutes"
                            } else {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                    minutes.toString()
                            }
                        } else {
                            // Under one day the day pair is hidden; with days at 0 and at least
                            // 3600 s left, hours is at least 1 here.
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH)?.visibility =
                                View.GONE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH1)?.visibility =
                                View.GONE
                            if (hours > 0) {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.visibility =
                                    View.VISIBLE
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM1)?.visibility =
                                    View.VISIBLE
                                if (hours < 10) {
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.text =
                                        "0$hours"
                                } else {
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.text =
                                        hours.toString()
                                }
                            } else {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.visibility =
                                    View.GONE
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM1)?.visibility =
                                    View.GONE
                            }
                            if (minutes > 0) {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.visibility =
                                    View.VISIBLE
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS1)?.visibility =
                                    View.VISIBLE
                                if (minutes < 10) {
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                        "0$minutes"
                                } else {
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                        minutes.toString()
                                }
                            } else {
                                // With whole hours left and no minutes, e.g. 7200 s, the minute
                                // view shows "00" next to "02" instead of being hidden.
                                if (days > 0 || hours > 0) {
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                        "00"
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.visibility =
                                        View.VISIBLE
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS1)?.visibility =
                                        View.VISIBLE
                                } else {
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.visibility =
                                        View.GONE
                                    itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS1)?.visibility =
                                        View.GONE
                                }

                            }
                        }

                    } else {
                        // Under one hour only the minute pair can show. Example: 600 s shows "10",
                        // and under 60 s every time view is hidden for the rest of the countdown.
                        itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH)?.visibility =
                            View.GONE
                        itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH1)?.visibility =
                            View.GONE
                        itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM)?.visibility =
                            View.GONE
                        itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeM1)?.visibility =
                            View.GONE
                        val minutes = secondsLeft / 60
                        if (minutes >= 1) {
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS1)?.visibility =
                                View.VISIBLE
                            if (minutes < 10) {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                    "0$minutes"
                            } else {
                                itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.text =
                                    minutes.toString()
                            }
                        } else {
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS)?.visibility =
                                View.GONE
                            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeS1)?.visibility =
                                View.GONE
                        }
                    }
                }

                override fun onFinish() {
                }
            }
            // Cancelling the timer stored under this position before storing the new one stops two
            // timers from running for one position when it is bound again.
            if (timeList.get(position) != null) {
                timeList.get(position).cancel()
            }
            timeList.put(position, countDownTimer)
            // Starting happens after the timer is stored, so cancelAllTimers can reach it from the
            // moment it runs.
            countDownTimer?.start()
            itemView.findViewById<TextView>(R.id.mItemGrabOrdersTimeH)?.tag = position
        }
    }

    fun cancelAllTimers() {
        if (timeList == null) {
            return
        }
        // The loop goes by index over the SparseArray. The size is taken once and checked again on
        // each step, so a put into timeList during the loop throws ConcurrentModificationException
        // instead of skipping or repeating entries.
        var i = 0
        val size = timeList.size()
        while (i < size) {
            if (size != timeList.size()) {
                throw ConcurrentModificationException()
            }
            // Cancelled timers stay in the map, so calling this again only cancels them again.
            timeList.valueAt(i).cancel()
            i++
        }
    }

}
