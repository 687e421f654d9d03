/*
 * Runs the flow that adds one key of a given numeric type to a lock user, from sending the command
 * through to registering the new key. onCreateView reads the user, key type and permission from
 * the arguments, and onViewCreated picks the icon, title and countdown length from the type. It
 * then sends the add command at once, or for type 1 waits until a key is typed and confirmed.
 * addKeyCommandResult turns the lock's error code into a status, prompt and sound; on success it
 * uploads the avatar if needed, registers the key with the server and updates the shared view
 * model. The countdown timer, popBackStack and the media player (guarded by lockObj together with
 * visible) are state that these paths share.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.databinding.FragmentAddUserKeyBinding
import com.renvovio.wxdoorbell.lockset.CountdownTimer
import com.renvovio.wxdoorbell.lockset.LockCountdownView
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.dialog.SharePsdPopupView
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import app.click.ViewClicks
import app.ota.AvatarUploadResult
import com.lxj.xpopup.XPopup
import app.media.AppLog
import app.media.AppUtils
import resources.AppContext

class AddUserKeyFragment : BaseLockFragment(), View.OnClickListener {
    val TAG = AddUserKeyFragment::class.java.simpleName
    /**
     * Read from the "perm" argument and passed unchanged to addUserKey, addKeyDevice and the view
     * model.
     */
    var perm: Byte = 0
    lateinit var binding: FragmentAddUserKeyBinding
    var countDownTimer: CountdownTimer? = null
    /**
     * Key type from the arguments; it selects the icon, title and countdown length, and decides
     * whether the command waits for a typed key. Results whose type differs from it are ignored.
     */
    var type: Byte = 0
    /**
     * Default title, replaced in onViewCreated for each listed type; getFragmentTitle returns
     * whatever value it holds at the time.
     */
    var mTitle = AppContext.getString(R.string.NewUILanguage160)
    /**
     * Set true when a command is sent, and false on timeout, on any non-waiting status and on
     * error 10.
     */
    var keyAdding = false
    /**
     * An empty value or one starting with "http" is used as the avatar directly; any other value
     * is uploaded first.
     */
    var headUrl = ""
    var nickName = ""
    /**
     * The Int argument is narrowed to its low 16 bits, so for example 65537 becomes 1.
     */
    var userId = LockDisplayHelper.UserKeyTypes.defaultUserId().toUShort()
    /**
     * While null or empty, the confirm button validates the typed key and sends it; once
     * sendCommand sets it, the same button closes the fragment. It is also the back-stack entry
     * name that the share dialog pops.
     */
    var popBackStack: String? = null
    /**
     * A value of 1 makes popBackStack name AddUserKeySetFragment's entry; any other value names
     * this fragment's TAG.
     */
    var backType = -1
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Guards mediaPlayer and visible, which playSound, freeMediaPlayer and onFragmentVisible all
     * read or change.
     */
    val lockObj = Any()
    var visible = true
    /**
     * Countdown length in seconds: 180 by default, 60 for type 1. It must be set before
     * sendCommand reads it, which onViewCreated does before sending.
     */
    var maxCountDwonTime = 180
    private val activityViewModel: LockSetViewModel by activityViewModels()

    override fun getFragmentTitle(): String {
        return mTitle
    }

    override fun getTagStr(): String {
        return TAG
    }

    /**
     * Only a view whose id is btn_confirm does anything here.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btn_confirm) {
                if (TextUtils.isEmpty(popBackStack)) {
                    val key = binding.etKey.text.toString()
                    if (key.isEmpty()) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage110))
                        return
                    }
                    // Accepts 6 to 16 characters inclusive, so "12345" is rejected and a
                    // 16-character key is sent; an empty key gets the same toast.
                    if (key.length < 6 || key.length > 16) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage110))
                        return
                    }
                    sendCommand(key)
                } else {
                    // Reached after a command was sent, when the button shows the result text.
                    finish()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reads every argument here, because onViewCreated depends on type and maxCountDwonTime
        // being ready; requireArguments throws if the fragment was created without arguments.
        binding = FragmentAddUserKeyBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        userId =
            arguments.getInt("userId", LockDisplayHelper.UserKeyTypes.defaultUserId().toInt()).toUShort()
        headUrl = arguments.getString("headUrl", "")
        nickName = arguments.getString("nickName", "")
        perm = arguments.getByte("perm", 0)
        type = arguments.getByte("type", 0)
        backType = arguments.getInt("backType", -1)
        AppLog.logVerbose(TAG, nickName)

        // The key field and prompt are made invisible, keeping their layout space, while the
        // button is removed entirely. onViewCreated and showViewByStatus reveal them only as the
        // type and status require.
        binding.etKey.visibility = View.INVISIBLE
        binding.txtPrompt.visibility = View.INVISIBLE
        binding.btnSubmit.visibility = View.GONE
        return binding.root
    }


    /**
     * Stopping the timer keeps its tick callback from writing to the binding after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.stop()
        freeMediaPlayer()
    }

    /**
     * Shows or hides the activity's top image and records visibility under the lock, so playSound
     * stays silent while the fragment is hidden. Hiding only stops the current player; it is
     * released by the next playSound or by onDestroyView.
     */
    override fun onFragmentVisible(isVisible: Boolean) {
        val lockSetActivity = lockSetActivity
        lockSetActivity?.showTopImage(isVisible)
        synchronized(lockObj) {
            visible = isVisible
            if (!isVisible) {
                if (mediaPlayer != null) {
                    mediaPlayer!!.stop()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lockSetActivity = lockSetActivity
        lockSetActivity?.showDeleteButton(false)
        // Routes submit-button clicks through onClick.
        ViewClicks.clicks(binding.btnSubmit).subscribe { this.onClick(it) }
        // Types without a branch keep the default title and the layout's icon, yet still send the
        // command below.
        if (type == 0.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_finger)
            mTitle = AppContext.getString(R.string.NewUILanguage161)
        } else if (type == 1.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_key)
            // Type 1 is the only branch that shows the key field and button, with a shorter
            // countdown, and it defers sending to onClick.
            maxCountDwonTime = 60
            mTitle = AppContext.getString(R.string.NewUILanguage162)
            binding.etKey.visibility = View.VISIBLE
            binding.txtPrompt.visibility = View.INVISIBLE
            binding.btnSubmit.text = AppContext.getString(R.string.ConfigViewLanguage1)
            binding.btnSubmit.visibility = View.VISIBLE
        } else if (type == 2.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_emotion)
            mTitle = AppContext.getString(R.string.NewUILanguage163)
        } else if (type == 3.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_monitor)
            mTitle = AppContext.getString(R.string.NewUILanguage164)
        } else if (type == 5.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_face_key)
            mTitle = AppContext.getString(R.string.NewUILanguage165)
        } else if (type == 6.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_ota)
            mTitle = AppContext.getString(R.string.NewUILanguage166)
        } else if (type == 7.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lockkey_body)
            mTitle = AppContext.getString(R.string.NewUILanguage167)
        } else if (type == 8.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lock_palmscan)
            mTitle = AppContext.getString(R.string.NewUILanguage168)
        } else if (type == 14.toByte()) {
            binding.imgLockIcon.setImageResource(R.drawable.ic_lock_attop)
            mTitle = AppContext.getString(R.string.NewUILanguage169)
        }
        // Every other type sends right away with an empty key.
        if (type != 1.toByte()) {
            sendCommand()
        }
    }

    /**
     * An empty psd sends 1 as the first argument of addUserKey, and a typed key sends 0. When
     * lockSetActivity is null nothing happens at all, including the timer and the view changes.
     */
    fun sendCommand(psd: String = "") {
        val lockSetActivity = lockSetActivity
        if (lockSetActivity != null) {
            AppLog.logVerbose(
                TAG,
                "sendCommand addUserKey:type: $type perm：$perm userId：$userId"
            )
            if (psd.isEmpty()) {
                lockSetActivity.addUserKey(
                    1.toByte(),
                    type,
                    perm,
                    psd,
                    userId
                )
            } else {
                lockSetActivity.addUserKey(
                    0.toByte(),
                    type,
                    perm,
                    psd,
                    userId
                )
            }
            keyAdding = true
            showViewByStatus(
                LockCountdownView.status.statusWaiting(),
                AppContext.getString(R.string.NewUILanguage171)
            )
            // Setting this changes the confirm button from validating and sending to closing the
            // fragment.
            popBackStack = if (backType == 1) AddUserKeySetFragment::class.java.simpleName else TAG
            // Stops any earlier timer so that two timers never write ticks to the same views.
            if (countDownTimer != null) {
                countDownTimer!!.stop()
            }
            // Set before the timer starts so the progress view's scale matches the countdown
            // length.
            binding.lockCountdown.max = maxCountDwonTime
            // Each tick writes its remaining seconds as, for example, "42s". At 0 the attempt is
            // marked failed, unless a result has already stopped the timer.
            countDownTimer = CountdownTimer(maxCountDwonTime) { timeout ->
                binding.lockTag.text = "${timeout}s"
                binding.lockCountdown.setCur(timeout)
                if (timeout == 0) {
                    keyAdding = false
                    showViewByStatus(
                        LockCountdownView.status.statusFailed(),
                        AppContext.getString(R.string.NewUILanguage178)
                    )
                    playSound(R.raw.lock_add_err)
                }
            }
            countDownTimer!!.start()
        }
    }

    /**
     * An err of 0 does not show success straight away: the timer keeps running through the avatar
     * upload and server registration, and only addLockUser's callback shows success and stops it.
     * If the countdown reaches 0 first, failure is shown.
     */
    fun addKeyCommandResult(ret: LockUserKey) {
        if (ret.type != type) {
            Log.d(TAG, "addKeyCommandResult: 类型不一样")
            return
        }
        val err = ret.err.toInt()
        if (err == 0) {
            uploadLockAvatar(ret)
            AppLog.logVerbose(TAG, "添加成功")
            return
        }
        // Codes 1 to 4, 7, 8 and 9 each show the failed status with their own prompt and the error
        // sound.
        if (err == 1) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage172)
            )
            playSound(R.raw.lock_add_err)
            return
        }
        if (err == 2) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage173)
            )
            playSound(R.raw.lock_add_err)
            return
        }
        if (err == 3) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage174)
            )
            playSound(R.raw.lock_add_err)
            return
        }
        if (err == 4) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage175)
            )
            playSound(R.raw.lock_add_err)
            return
        }
        // Code 5 stays in the waiting state, with the timer still running and keyAdding unchanged,
        // and plays a different sound.
        if (err == 5) {
            showViewByStatus(
                LockCountdownView.status.statusWaiting(),
                AppContext.getString(R.string.NewUILanguage176)
            )
            playSound(R.raw.lock_add_over)
            return
        }
        // Code 6 shows the warning status rather than failure.
        if (err == 6) {
            showViewByStatus(
                LockCountdownView.status.statusWarning(),
                AppContext.getString(R.string.NewUILanguage177)
            )
            playSound(R.raw.lock_add_cancel)
            return
        }
        if (err == 7) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage178)
            )
            playSound(R.raw.lock_add_err)
            return
        }
        if (err == 8) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage179)
            )
            playSound(R.raw.lock_add_err)
            return
        }
        if (err == 9) {
            showViewByStatus(
                LockCountdownView.status.statusFailed(),
                AppContext.getString(R.string.NewUILanguage112)
            )
            playSound(R.raw.lock_add_err)
            return
        }

        // Code 10 returns to key entry whatever the type is. It clears popBackStack so the button
        // validates again, empties and focuses the field, and asks for the soft keyboard. A
        // confirmed key is then resent through sendCommand with 0 as the first argument.
        if (err == 10) {
            keyAdding = false
            if (countDownTimer != null) {
                countDownTimer!!.stop()
            }
            popBackStack = null
            binding.lockTag.text = ""
            binding.lockCountdown.setStatus(LockCountdownView.status.statusWaiting())
            binding.txtPrompt.visibility = View.INVISIBLE
            binding.etKey.visibility = View.VISIBLE
            binding.etKey.text?.clear()
            binding.etKey.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(binding.etKey, InputMethodManager.SHOW_IMPLICIT)
            binding.btnSubmit.text = AppContext.getString(R.string.ConfigViewLanguage1)
            binding.btnSubmit.visibility = View.VISIBLE
            App.showToast(AppContext.getString(R.string.NewUILanguage180))
            playSound(R.raw.lock_add_err)
            return
        }
        // Any other code, such as 11 or a negative value, falls through to a generic failure.
        showViewByStatus(
            LockCountdownView.status.statusFailed(),
            AppContext.getString(R.string.NewLanguage276)
        )
        playSound(R.raw.lock_add_err)
    }

    /**
     * Shared by the three end states: stops the countdown, clears the seconds label and shows the
     * button with its result text. Because popBackStack is set at this point, pressing the button
     * closes the fragment.
     */
    private fun onAddResultView() {
        countDownTimer?.stop()
        binding.lockTag.text = ""
        binding.btnSubmit.text = AppContext.getString(R.string.NewUILanguage170)
        binding.btnSubmit.visibility = View.VISIBLE
    }

    /**
     * Waiting hides the button and the key field; success, failure and warning each clear
     * keyAdding and show the button. A status matching none of the four only changes the prompt
     * text.
     */
    private fun showViewByStatus(status: Int, hint: String?) {
        binding.txtPrompt.text = hint
        val cstatus = LockCountdownView.status
        if (status == cstatus.statusWaiting()) {
            binding.txtPrompt.visibility = View.VISIBLE
            binding.txtPrompt.setTextColor(Color.parseColor("#9AA1BC"))
            binding.txtPrompt.textSize = 14f
            binding.lockCountdown.setStatus(cstatus.statusWaiting())
            binding.btnSubmit.visibility = View.GONE
            binding.etKey.visibility = View.INVISIBLE
        } else if (status == cstatus.statusSuccess()) {
            keyAdding = false
            binding.txtPrompt.visibility = View.VISIBLE
            binding.txtPrompt.setTextColor(Color.BLACK)
            binding.txtPrompt.textSize = 16f
            binding.lockCountdown.setStatus(cstatus.statusSuccess())
            onAddResultView()
        } else if (status == cstatus.statusFailed()) {
            keyAdding = false
            binding.txtPrompt.visibility = View.VISIBLE
            binding.txtPrompt.setTextColor(Color.parseColor("#FF1A1C"))
            binding.txtPrompt.textSize = 16f
            binding.lockCountdown.setStatus(cstatus.statusFailed())
            onAddResultView()
        } else if (status == cstatus.statusWarning()) {
            keyAdding = false
            binding.txtPrompt.visibility = View.VISIBLE
            binding.txtPrompt.setTextColor(Color.parseColor("#FFBF00"))
            binding.txtPrompt.textSize = 16f
            binding.lockCountdown.setStatus(cstatus.statusWarning())
            onAddResultView()
        }
    }

    /**
     * Reached only for type 1, after the key has been registered, and reads the password from the
     * field at that moment. The first callback marks the activity with notFinishWhenPause before
     * sharing the password as text. The second leaves key adding and pops the back stack up to and
     * including the entry named by popBackStack.
     */
    private fun showSharePasswordDialog() {
        context?.apply {
            val pwd = binding.etKey.text.toString()
            val sharePsdPopupView = SharePsdPopupView(this)
            sharePsdPopupView.setPassword(pwd)
            sharePsdPopupView.setCallbacks({
                lockSetActivity?.notFinishWhenPause = true
                AppUtils.shareText(
                    this,
                    AppContext.getString(R.string.NewLanguage383),
                    AppContext.getString(R.string.NewLanguage383), pwd
                )
            }
            ) {
                lockSetActivity?.exitAddUserKey(type)
                if (popBackStack != null) {
                    lockSetActivity?.supportFragmentManager?.popBackStack(
                        popBackStack,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
            XPopup.Builder(
                this
            ).dismissOnBackPressed(true).dismissOnTouchOutside(
                true
            ).hasShadowBg(
                false
            ).hasBlurBg(
                false
            ).asCustom(
                sharePsdPopupView
            ).show()
        }
    }

    /**
     * Registers the key with the server using the activity's uuid and the user and key ids from
     * the lock's reply, with the request bound to the fragment's DESTROY event. Its callback
     * refetches the lock members, records the key in the shared view model and shows success, so
     * the success state depends on this server call.
     */
    private fun addLockUser(imgUrl: String, b: LockUserKey) {
        val lockSetActivity = lockSetActivity
        val uuid = lockSetActivity?.uuid
        DoorbellApi2.getInstance().addKeyDevice(
            uuid,
            nickName,
            imgUrl,
            type,
            b.userId.toInt(),
            perm,
            AddUserKeySetFragment.ADD,
            b.keyId.toInt(),
            bindUntilEvent<Any>(FragmentEvent.DESTROY)
        ) { id ->
            DoorbellApi2.getInstance()
                .fetchLockMembers(
                    this.lockSetActivity?.uuid,
                    null
                )
            activityViewModel.addLockUserKey(b.userId, b.keyId, type, perm, imgUrl, nickName)
            showViewByStatus(
                LockCountdownView.status.statusSuccess(),
                AppContext.getString(R.string.FriendManagerViewLanguage26)
            )
            playSound(R.raw.lock_add_success)
            if (type == 1.toByte()) {
                showSharePasswordDialog()
            }
        }
    }

    private fun uploadLockAvatar(b: LockUserKey) {
        // With no avatar, or one that already starts with "http", nothing is uploaded and the key
        // is registered with that avatar as is, which is empty when there is none.
        if (TextUtils.isEmpty(headUrl) || headUrl.startsWith("http")) {
            addLockUser(headUrl, b)
            return
        }
        // On upload failure the key is still registered, with an empty avatar, and a null URL in
        // the result is treated the same way.
        DoorbellApi2.getInstance().uploadAvatar(
            headUrl, bindUntilEvent<Any>(
                FragmentEvent.DESTROY
            ), object : DoorbellApi2.ResultCallback<AvatarUploadResult?, String?>() {
                override fun onSuccess(avatarUploadResult: AvatarUploadResult?) {
                    addLockUser(
                        avatarUploadResult?.url ?: "",
                        b
                    )
                }

                override fun onFailure2(s: String?) {
                    addLockUser("", b)
                }
            })
    }

    /**
     * Frees any earlier player first, so that at most one sound plays at a time. Nothing plays
     * while the fragment is hidden, while sound is disabled, or when createMediaPlayer returns
     * null.
     */
    fun playSound(soundRes: Int) {
        synchronized(lockObj) {
            // 停止上一段音频
            freeMediaPlayer()
            if (visible && AppUtils.isSoundEnabled()) {
                mediaPlayer = AppUtils.createMediaPlayer(context, soundRes)
                if (mediaPlayer != null) {
                    mediaPlayer!!.start()
                }
            }
        }
    }

    /**
     * Stops, releases and clears the player, and does nothing when it is already null, so calling
     * it twice does no harm.
     */
    fun freeMediaPlayer() {
        synchronized(lockObj) {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
    }
}
