/*
 * Puts ViewPager touch handling behind one lock flag that toggleLock flips. While the flag is set,
 * both interception and touch handling return false, so swipes reach the child views instead of
 * changing pages.
 */
package com.nortetor.ip360.invoices.imageshow

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 可锁定的ViewPager，拦截触摸事件时忽略IllegalArgumentException（与PhotoView联用时的手势冲突）。
 *   */
class HackyViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var isLocked = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isLocked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                // Treats a failed intercept as not intercepting, so the child view keeps the
                // gesture.
                false
            }
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return !isLocked && super.onTouchEvent(ev)
    }

    fun toggleLock() {
        isLocked = !isLocked
    }

}
