/*
 * Drives adding one key of a given type to a lock and shows the outcome. Arguments supply the key
 * type, permission, nickname and avatar path. The add command goes out through the hosting
 * activity, and a countdown runs while the lock is asked to respond. The lock's reply arrives
 * through addKeyCommandResult: a success uploads the avatar if there is one, registers the member
 * on the server and records it in the shared view model, while every other reply sets the hint
 * text, the status icon and a sound. Password keys (type 1) wait for the user to enter a password
 * before sending, and all other types send as soon as the view is created.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import app.click.ViewClicks
import app.media.AppUtils
import app.ota.AvatarUploadResult
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.databinding.FragmentLockAddKeyBinding
import com.renvovio.wxdoorbell.lockset.CountdownTimer
import com.renvovio.wxdoorbell.lockset.LockCountdownView
import com.renvovio.wxdoorbell.lockset.dialog.SharePsdPopupView
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import com.lxj.xpopup.XPopup
import resources.AppContext

/**
 * The confirm button is the only view routed to onClick, through ViewClicks in onViewCreated.
 */
class AddKeyFragment : BaseLockFragment(), View.OnClickListener {

    /**
     * Used as the log tag and returned by getTagStr.
     */
    val TAG = AddKeyFragment::class.java.simpleName

    lateinit var binding: FragmentLockAddKeyBinding

    /**
     * This is the default title. onViewCreated replaces it for each recognised key type, and
     * getFragmentTitle returns it.
     */
    var mTitle = AppContext.getString(R.string.NewUILanguage160)

    /**
     * Read from the "headUrl" argument. When it is empty, the avatar upload is skipped and the
     * member is added with an empty avatar.
     */
    var headUrl: String = ""
    var nickName: String = ""

    /**
     * Passed unchanged to the add command, the server registration and the view model.
     */
    var perm: Byte = 0

    /**
     * Compared against the type of each incoming result. Type 1 is the password flow.
     */
    var type: Byte = 0

    /**
     * Countdown length in seconds: 180 by default, and 60 for type 1. It must be set before
     * sendCommand, because that is where it is read.
     */
    var maxCountDwonTime: Int = 3 * 60

    /**
     * Set to true when a command is sent. It goes back to false on any non-waiting status, on
     * timeout, or on error 10.
     */
    var keyAdding: Boolean = false

    /**
     * Replaced on every send. Any previous timer is stopped first.
     */
    var countDownTimer: CountdownTimer? = null

    /**
     * Stays null until a command is sent. onClick uses its emptiness to decide between validating
     * and sending a password, or finishing.
     */
    var popBackStack: String? = null

    /**
     * Shared with the other lock settings fragments through the activity scope.
     */
    private val activityViewModel: LockSetViewModel by activityViewModels()

    /**
     * Registers the key on the server with only the low 16 bits of the lock's id. For example, an
     * id of 70000 becomes 70000 - 65536 = 4464. The view model, however, receives the full ret.id.
     * Only a success lambda is given here.
     */
    private fun addLockUser(avatarUrl: String, ret: LockKey) {
        val name = nickName

        // The request is bound to the fragment's DESTROY lifecycle event.
        DoorbellApi2.getInstance().addDevice(lockSetActivity?.uuid,
            name,
            avatarUrl,
            type,
            ret.id.toInt() and 0xffff,
            perm,
            AddKeySetFragment.getAddType(),
            bindUntilEvent<Any>(FragmentEvent.DESTROY),
            { _ ->
                DoorbellApi2.getInstance().fetchLockMembers(lockSetActivity?.uuid, null)

                // Records the new key locally after the member list refresh has been requested.
                activityViewModel.addLockKey(ret.id, type, perm, avatarUrl, name)

                val status =
                    LockCountdownView.status.statusSuccess()
                val message = AppContext.getString(R.string.FriendManagerViewLanguage26)
                showViewByStatus(status, message)
                playSound(R.raw.vc_successful_pairing)

                // 密码钥匙添加成功后可分享密码
                if (type.toInt() == 1) {
                    // The dialog reads the password that is still in the input field, so that text
                    // must not be cleared before this point.
                    showSharePasswordDialog()
                }
            })
    }

    /**
     * Stops the timer so that its ticks stop overwriting the title and cannot trigger the timeout
     * failure. It also shows the confirm button. Because popBackStack is already set, that button
     * now finishes the fragment.
     */
    private fun onAddResultView() {
        countDownTimer?.stop()
        binding.tvTitle.text = ""
        binding.btnConfirm.text = AppContext.getString(R.string.NewUILanguage170)
        binding.btnConfirm.visibility = View.VISIBLE
    }

    /**
     * The add proceeds whether or not the upload succeeds. A failed upload falls back to an empty
     * avatar URL.
     */
    private fun uploadLockAvatar(ret: LockKey) {
        if (TextUtils.isEmpty(headUrl)) {
            addLockUser("", ret)
            return
        }

        DoorbellApi2.getInstance().uploadAvatar(headUrl, bindUntilEvent<Any>(FragmentEvent.DESTROY),
            object : DoorbellApi2.ResultCallback<AvatarUploadResult, String>() {
                override fun onFailure3(error: String?) {
                    addLockUser("", ret)
                }

                override fun onSuccess(ret1: AvatarUploadResult?) {
                    // A null result or a null URL both become an empty string.
                    val avatarId = ret1?.url ?: ""

                    addLockUser(avatarId, ret)
                }
            })
    }

    /**
     * Handles the lock's reply to the add command. Replies for a different key type are ignored,
     * so a stale result from another flow cannot change this screen.
     */
    fun addKeyCommandResult(ret: LockKey) {
        // 类型一样则往下走
        if (ret.type != type) {
            Log.d(TAG, "addKeyCommandResult: 类型不一样")
            return
        }
        when (ret.err.toInt()) {
            0 -> uploadLockAvatar(ret)// 添加成功
            // Codes 1 to 4 and 7 to 9, and any unknown code, all end in the failed state. They
            // differ only in their message.
            1 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage172)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            2 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage173)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            3 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage174)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            4 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage175)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            // Code 5 keeps the waiting state. It does not call onAddResultView, so the countdown
            // keeps running and the button stays hidden.
            5 -> {
                val status =
                    LockCountdownView.status.statusWaiting()
                val message = AppContext.getString(R.string.NewUILanguage176)
                showViewByStatus(status, message)
                playSound(R.raw.vc_locks_not_exist)
            }

            // Code 6 uses the warning state and the alarm sound instead of the failure sound.
            6 -> {
                val status =
                    LockCountdownView.status.statusWarning()
                val message = AppContext.getString(R.string.NewUILanguage177)
                showViewByStatus(status, message)
                playSound(R.raw.smart_alarm)
            }

            7 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage178)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            8 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage179)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            9 -> {
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage112)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }

            10 -> {
                // 密码不符合规则：重新输入
                keyAdding = false

                countDownTimer?.stop()

                // Clearing popBackStack makes the next confirm tap validate and resend the
                // password instead of finishing.
                popBackStack = null
                binding.tvTitle.text = ""
                binding.viewCountdown.setStatus(LockCountdownView.status.statusWaiting())
                binding.tvHint.visibility = View.INVISIBLE
                binding.editInputKey.visibility = View.VISIBLE
                binding.editInputKey.text?.clear()
                binding.editInputKey.requestFocus()

                // A flag of 1 is InputMethodManager.SHOW_IMPLICIT. Nothing happens if the fragment
                // is detached.
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(binding.editInputKey, 1)

                binding.btnConfirm.text = AppContext.getString(R.string.ConfigViewLanguage1)
                binding.btnConfirm.visibility = View.VISIBLE

                App.showToast(AppContext.getString(R.string.NewUILanguage180))
                playSound(R.raw.vc_add_failed)
            }

            else -> {
                // Unrecognised error codes fall back to a generic failure message.
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewLanguage276)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }
        }
    }

    /**
     * The password defaults to empty for the non-password types. If the activity is gone, the
     * method returns before changing any state.
     */
    fun sendCommand(psd: String = "") {
        val activity = lockSetActivity ?: return
        activity.addKey(0, type, perm, psd)
        keyAdding = true
        val status =
            LockCountdownView.status.statusWaiting()
        val message = AppContext.getString(R.string.NewUILanguage171)
        showViewByStatus(status, message)

        // Once this is set, the confirm button finishes the fragment instead of sending again.
        popBackStack = AddKeySetFragment::class.java.simpleName

        // Stops the previous timer when resending after error 10. Without this, two timers would
        // drive the same views.
        countDownTimer?.stop()
        binding.viewCountdown.max = maxCountDwonTime
        // Each tick shows the remaining seconds, for example "42s", and moves the ring. At 0 it
        // shows the same failure message as error code 7, and onAddResultView then stops the
        // timer.
        countDownTimer = CountdownTimer(maxCountDwonTime) { left ->
            binding.tvTitle.text = "${left}s"
            binding.viewCountdown.setCur(left)
            if (left == 0) {
                keyAdding = false
                val status =
                    LockCountdownView.status.statusFailed()
                val message = AppContext.getString(R.string.NewUILanguage178)
                showViewByStatus(status, message)
                playSound(R.raw.vc_add_failed)
            }
        }
        countDownTimer?.start()
    }

    /**
     * The password is captured when the dialog is created. The first callback shares it as text,
     * and the second callback leaves the add flow.
     */
    private fun showSharePasswordDialog() {
        val context = context ?: return

        val temp = binding.editInputKey.text.toString()

        val view = SharePsdPopupView(context)
        view.setPassword(temp)
        view.setCallbacks({
            val activity = lockSetActivity
            // The flag is set on the activity before the share chooser takes the foreground.
            activity?.notFinishWhenPause = true
            AppUtils.shareText(
                context,
                AppContext.getString(R.string.NewLanguage383),
                AppContext.getString(R.string.NewLanguage383),
                temp
            )
        }, {
            lockSetActivity?.exitAddKey()
            // A flag of 1 is POP_BACK_STACK_INCLUSIVE, so AddKeySetFragment itself is also
            // removed.
            lockSetActivity?.supportFragmentManager?.popBackStack(
                AddKeySetFragment::class.java.simpleName,
                1
            )
        })
        // Back presses and outside touches do not dismiss the dialog. The popup is destroyed when
        // it is dismissed.
        val builder = XPopup.Builder(context).isDestroyOnDismiss(true).hasShadowBg(true)
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(view).show()
    }

    /**
     * Waiting hides the input and the button and leaves keyAdding unchanged. Success, failure and
     * warning clear keyAdding and switch to the result view. A status that matches none of these
     * only updates the hint text.
     */
    private fun showViewByStatus(status: Int, message: String) {
        binding.tvHint.text = message
        val lockCountdownStatus =
            LockCountdownView.status
        if (status == lockCountdownStatus.statusWaiting()) {
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.setTextColor(Color.parseColor("#9AA1BC"))
            binding.tvHint.textSize = 14.0f
            binding.viewCountdown.setStatus(lockCountdownStatus.statusWaiting())
            binding.btnConfirm.visibility = View.GONE
            binding.editInputKey.visibility = View.INVISIBLE
        } else if (status == lockCountdownStatus.statusSuccess()) {
            keyAdding = false
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.setTextColor(Color.BLACK)
            binding.tvHint.textSize = 16.0f
            binding.viewCountdown.setStatus(lockCountdownStatus.statusSuccess())
            onAddResultView()
        } else if (status == lockCountdownStatus.statusFailed()) {
            keyAdding = false
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.setTextColor(Color.parseColor("#FF1A1C"))
            binding.tvHint.textSize = 16.0f
            binding.viewCountdown.setStatus(lockCountdownStatus.statusFailed())
            onAddResultView()
        } else if (status == lockCountdownStatus.statusWarning()) {
            keyAdding = false
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.setTextColor(
                Color.parseColor("#FFBF00")
            )
            binding.tvHint.textSize = 16.0f
            binding.viewCountdown.setStatus(lockCountdownStatus.statusWarning())
            onAddResultView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the fragment was created without arguments.
        binding = FragmentLockAddKeyBinding.inflate(inflater, container, false)

        val arg = requireArguments()

        headUrl = arg.getString("headUrl", "")
        nickName = arg.getString("nickName", "")
        perm = arg.getByte("perm", 0)
        type = arg.getByte("type", 0)
        // Everything starts hidden. onViewCreated shows the input and the button only for type 1.
        binding.editInputKey.visibility = View.INVISIBLE
        binding.tvHint.visibility = View.INVISIBLE
        binding.btnConfirm.visibility = View.GONE
        return binding.root
    }

    /**
     * The subscription's disposable is discarded, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClicks.clicks(binding.btnConfirm).subscribe(::onClick)
        // Selects the image and title for each type. Types not listed here, such as 4, keep the
        // default title and image.
        if (type.toInt() == 0) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_app)
            mTitle = AppContext.getString(R.string.NewUILanguage161)
        } else if (type.toInt() == 1) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_pwd)
            maxCountDwonTime = 1 * 60
            mTitle = AppContext.getString(R.string.NewUILanguage162)
            binding.editInputKey.visibility = View.VISIBLE
            binding.tvHint.visibility = View.INVISIBLE
            binding.btnConfirm.text = AppContext.getString(R.string.ConfigViewLanguage1)
            binding.btnConfirm.visibility = View.VISIBLE
        } else if (type.toInt() == 2) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_finger)
            mTitle = AppContext.getString(R.string.NewUILanguage163)
        } else if (type.toInt() == 3) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_card)
            mTitle = AppContext.getString(R.string.NewUILanguage164)
        } else if (type.toInt() == 5) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_face)
            mTitle = AppContext.getString(R.string.NewUILanguage165)
        } else if (type.toInt() == 6) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_qr)
            mTitle = AppContext.getString(R.string.NewUILanguage166)
        } else if (type.toInt() == 7) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_syn)
            mTitle = AppContext.getString(R.string.NewUILanguage167)
        } else if (type.toInt() == 8) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_lock)
            mTitle = AppContext.getString(R.string.NewUILanguage168)
        } else if (type.toInt() == 14) {
            binding.imgClose.setImageResource(R.drawable.lockset_add_key_offline)
            mTitle = AppContext.getString(R.string.NewUILanguage169)
        }

        // 密码类型需先输入密码再发送命令
        if (type.toInt() != 1) {
            // Non-password types send straight away, so their screen opens in the waiting state.
            sendCommand()
        }
    }

    /**
     * Before a send, the tap validates and sends the password. After a send, it finishes the
     * fragment.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_confirm) {
            if (TextUtils.isEmpty(popBackStack)) {
                val psd = binding.editInputKey.text.toString()
                if (psd.isEmpty()) {
                    App.showToast(AppContext.getString(R.string.NewUILanguage110))
                    return
                } else {
                    // Lengths from 6 to 16 are accepted. For example, "12345" is rejected and a
                    // 16-character password is sent.
                    if (psd.length < 6 || psd.length > 16) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage110))
                        return
                    }
                    sendCommand(psd)
                }
            } else {
                finish()
            }
        }
    }

    override fun getFragmentTitle(): String = mTitle

    override fun getTagStr(): String = TAG

    /**
     * Only one player exists at a time. It is guarded by lockObj together with visible.
     */
    private var mediaPlayer: MediaPlayer? = null
    val lockObj = Any()

    /**
     * This is called inside playSound's synchronized block. JVM monitors are reentrant, so taking
     * the same lock again does not block.
     */
    fun freeMediaPlayer() {
        synchronized(lockObj) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Any sound already playing is stopped first. A new sound plays only while the fragment is
     * visible and sound is enabled.
     */
    fun playSound(soundId: Int) {
        synchronized(lockObj) {
            freeMediaPlayer()
            if (visible && AppUtils.isSoundEnabled()) {
                mediaPlayer = AppUtils.createMediaPlayer(getContext(), soundId)
                mediaPlayer?.start()
            }
        }
    }

    /**
     * Read by playSound and written by onFragmentVisible, both while holding lockObj.
     */
    var visible = true

    /**
     * Hiding the fragment stops the current sound but keeps the player until the next playSound or
     * onDestroyView.
     */
    override fun onFragmentVisible(visible: Boolean) {
        lockSetActivity?.showTopImage(visible)
        synchronized(lockObj) {
            this.visible = visible
            if (!visible) {
                mediaPlayer?.stop()
            }
        }
    }

    /**
     * Stopping the timer prevents its ticks from touching the binding after the view is gone. The
     * player is released here as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.stop()
        freeMediaPlayer()
    }
}
