/*
 * Calls onTick on the main thread once a second with the remaining seconds, from duration down to
 * 0, so a duration of 3 gives 3, 2, 1, 0 over three seconds.
 */
package com.renvovio.wxdoorbell.lockset

import android.os.Handler
import android.os.Looper

/**
 * CountdownTimer 是一个简单的倒计时器工具类。
 * 支持每秒回调和自动停止。
 */
class CountdownTimer(
    private val duration: Int,             // 倒计时总时长（秒）
    private val onTick: (Int) -> Unit   // 每秒回调当前剩余时间
) {
    // 当前剩余时间（秒）
    private var remaining = duration

    // 用于执行延时回调的 Handler
    private val handler = Handler(Looper.getMainLooper())

    // Runnable，每秒执行一次，直到 remaining 为 0
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (remaining > 0) {
                onTick(remaining)     // 调用外部传入的回调
                remaining--           // 减一秒
                handler.postDelayed(this, 1000) // 1秒后再次执行
            } else {
                onTick(0)             // 最后一秒回调 0
                handler.removeCallbacks(this) // 停止执行
            }
        }
    }

    // 启动倒计时
    fun start() {
        handler.post(tickRunnable) // 首次立即执行
    }

    // 停止倒计时
    fun stop() {
        // remaining is not reset, so a later start continues from where the countdown stopped.
        handler.removeCallbacks(tickRunnable)
    }
}
