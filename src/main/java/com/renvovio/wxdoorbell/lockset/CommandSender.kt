/*
 * Arms a timeout message on the main-thread Handler for each command it dispatches, then retries
 * the command or reports failure when no reply clears it in time. While paused, new commands wait
 * in sendQueue and pending, and resume drains sendQueue one command every 100 ms. markReceived and
 * removeById cancel a timeout through its message what, which equals the command tag. The listener
 * hears onSent when a command goes out, onRetry when it is resent and onFailed when retries run
 * out.
 */
package com.renvovio.wxdoorbell.lockset

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * CommandSender 是一个用于管理指令队列、暂停与恢复功能的工具类。
 * 内部使用 Handler 管理异步任务，支持优先级发送、重试机制等功能。
 */
class CommandSender(private var listener: Listener?) {

    private var paused = false
    /**
     * Holds commands whose timeout is armed or that wait for resume; markReceived searches only
     * this list.
     */
    private val pending = ArrayList<Command>()      // 等待响应或保留的命令（包含细粒度结果）
    private val sendQueue = ArrayList<Command>()    // 等待发送的命令

    private val sendMessageWhat = 100000            // 用于队列推进的特殊 Handler 消息码

    // Handler 回调处理
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val obj = msg.obj

        // Timeout messages carry their Command in obj, while queue-advance messages carry null, so
        // obj decides the branch.
        if (obj is Command) {
            // 命令超时响应
            handleTimeout(obj)
        } else if (msg.what == sendMessageWhat && sendQueue.isNotEmpty()) {
            // 正常队列发送
            val cmd = sendQueue.removeAt(0)

            listener?.onSent(cmd)

            // track is false because enqueue already put this command in pending while paused.
            dispatch(cmd, track = false)
            scheduleNext()
        }
        false
    }

    // 单条命令状态结构
    data class RecvCmd(
        val cmd: Int,             // 功能码
        var recv: Boolean         // 是否已收到响应
    )

    // 命令结构体
    data class Command(
        val tag: Int,                     // 唯一标识
        val command: ByteArray,          // 指令字节数据
        val cmdList: List<RecvCmd>,      // 响应码跟踪
        val maxRetries: Int = 1,         // 最大重试次数（默认为1次）
        val timeout: Int = 5000,         // 单次超时时间（毫秒）
        var retryCount: Int = 0          // 当前重试次数
    )

    interface Listener {
        fun onSent(cmd: Command)

        fun onRetry(command: Command)
        fun onFailed(command: Command)
    }

    /** 标记已收到指定响应码，全部响应码都收到后移除对应指令 */
    fun markReceived(cmdId: Int) {
        // Only the first pending command that lists cmdId is updated, even if that code is already
        // marked; a command waiting for codes 1 and 2 is removed only once both have arrived.
        for (cmd in pending) {
            val item = cmd.cmdList.firstOrNull { it.cmd == cmdId }
            if (item != null) {
                item.recv = true
                if (cmd.cmdList.all { it.recv }) {
                    removeById(cmd.tag)
                }
                break
            }
        }
    }

    /** 根据 tag 移除指令 */
    fun removeById(id: Int) {
        pending.removeAll { it.tag == id }
        sendQueue.removeAll { it.tag == id }
        // Cancels the timeout, since dispatch posts it with what set to the tag.
        handler.removeMessages(id)
    }

    /**
     * 发送指令并等待多个响应码
     * @param id 命令 ID（用于队列管理）
     * @param responseCodes 需要等待的响应码列表
     * @param command 实际指令数据（字节数组）
     */
    fun sendAwaitingReplies(id: Int, responseCodes: List<Int>, command: ByteArray) {
        val tracked = responseCodes.map { RecvCmd(it, false) }
        val cmd = Command(id, command, tracked)
        enqueue(cmd)
    }

    /** 等待某个特定响应码的简易封装 */
    fun send(id: Int, command: ByteArray) {
        enqueue(Command(id, command, listOf(RecvCmd(id, false))))
    }

    /** 指定超时时间与最大重试次数的指令发送 */
    fun sendWithRetries(id: Int, command: ByteArray, timeout: Int, maxRetries: Int) {
        enqueue(
            Command(
                id,
                command,
                listOf(RecvCmd(id, false)),
                maxRetries,
                timeout
            )
        )
    }

    /** 添加指令到队列（或直接发送），支持 priority 立即发送 */
    fun enqueue(command: Command, priority: Boolean = false) {
        // Any command with the same tag is replaced, so at most one per tag is queued or pending.
        removeById(command.tag) // 移除旧版本
        if (!paused || priority) {
            listener?.onSent(command)
            dispatch(command)
        } else {
            pending.add(command)
            sendQueue.add(command)
        }
    }

    /** 如果不存在该 tag+相同命令，才发送（防重复） */
    fun sendIfAbsent(id: Int, command: ByteArray) {
        val cmd = Command(id, command, listOf(RecvCmd(id, false)))
        // Only pending is checked, by tag and byte content; the same tag with different bytes
        // falls through, and enqueue replaces the old command.
        val exists = pending.any { it.tag == id && it.command.contentEquals(command) }
        if (exists) {
            println("存在")
            return
        } else {
            enqueue(cmd)
        }
    }

    /** 发送优先级指令（即使暂停也直接发送） */
    fun sendPriority(id: Int, command: ByteArray) {
        enqueue(Command(id, command, listOf(RecvCmd(id, false))), priority = true)
    }

    /** 每隔 100ms 推进发送队列 */
    private fun scheduleNext() {
        if (sendQueue.isNotEmpty()) {
            val msg = Message.obtain().apply {
                what = sendMessageWhat
                obj = null // 不关联 Command，只用于队列推进
            }
            handler.sendMessageDelayed(msg, 100)
        }
    }

    /** 恢复发送并补发积压队列 */
    fun resume() {
        if (!paused) return
        paused = false
        if (sendQueue.isNotEmpty()) {
            // 使用推进队列机制发送一条
            val msg = Message.obtain().apply {
                what = sendMessageWhat
                obj = null
            }
            // Starts the drain; each handled message calls scheduleNext, which posts the next one
            // 100 ms later until sendQueue is empty.
            handler.sendMessage(msg) // 立即发送一次
        }
    }

    /** 暂停发送，阻塞后续指令 */
    fun pause() {
        if (paused) return
        paused = true
        // Drops every armed timeout and queue-advance message, then refills sendQueue from pending
        // so that every unanswered command is sent again after resume.
        handler.removeCallbacksAndMessages(null) // 清除正在执行的任务
        sendQueue.clear() // 清空准备发送的队列
        sendQueue.addAll(pending) // 重新加入待发送列表
    }

    /** 手动清除所有队列与回调 */
    fun clearQueues() {
        pending.clear()
        sendQueue.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /** 是否处于暂停状态 */
    fun isPaused(): Boolean = paused

    /** 实际命令发送调度 */
    private fun dispatch(command: Command, track: Boolean = true) {
        // 保存待响应列表
        if (track) pending.add(command)
        val msg = Message.obtain()
        msg.what = command.tag
        msg.obj = command
        handler.sendMessageDelayed(msg, command.timeout.toLong())
    }

    /** 命令超时处理 */
    private fun handleTimeout(command: Command) {
        pending.remove(command)

        // With the default maxRetries of 1, a command times out once and is retried, and its
        // second timeout goes to onFailed; onRetry sees the count before it is incremented.
        if (command.retryCount < command.maxRetries) {
            listener?.onRetry(command)
            command.retryCount++
            dispatch(command)
        } else {
            listener?.onFailed(command)
        }
    }
}
