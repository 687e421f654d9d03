/*
 * Shows one lock user's keys and lets the app user rename that lock user or change their avatar,
 * sending each change to the server. The user record arrives in the fragment arguments.
 * onViewCreated clears the shared key list and asks the host activity for keys, and each new
 * key-count pair in the activity-scoped view model refills the adapter. Avatar paths go through
 * setAvatar into this fragment's own view model, whose LiveData drives the round image; local
 * files are uploaded before updateLockUser sends the record. delKeyCommandResult takes the lock's
 * reply to a key deletion, updates the shared view model and reports the deletion through
 * updateLockUser, whose mode argument picks the follow-up on success.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.ApiClient
import com.renvovio.wxdoorbell.api.ServerConfig
import com.renvovio.wxdoorbell.databinding.FragmentUserKeyDetailBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.renvovio.wxdoorbell.lockset.adapter.LockUserKeyDetailAdapter
import com.renvovio.wxdoorbell.lockset.dialog.UpdateUserNamePopupView
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.lockset.viewmodel.UserKeyDetailViewModel
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2
import com.lxj.xpopup.core.BasePopupView
import com.trello.rxlifecycle3.android.FragmentEvent
import app.ota.AvatarUploadResult
import app.lock.LockUserKeyListener
import app.click.ViewClicks
import app.media.AppLog
import app.media.PermissionUtils
import resources.AppContext
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import java.nio.charset.StandardCharsets

/**
 * Every lock command goes through lockSetActivity, and each call here is skipped when it is null.
 */
class UserKeyDetailFragment : BaseLockFragment(), View.OnClickListener {
    companion object {

        val VIEW_ADD = 0
        val VIEW_EDIT = 1
        /**
         * Mode codes passed as the i argument of updateLockUser and to gotoAddUserKeyFragment; ADD
         * and EDIT share their values with VIEW_ADD and VIEW_EDIT.
         */
        val ADD = 0
        val EDIT = 1
        /**
         * Chosen by delKeyCommandResult: DEL_KEY for a single key, DEL_All_KEY when the whole user
         * is gone.
         */
        val DEL_All_KEY = 2
        val DEL_KEY = 4

        val NO_SET: Byte = -32
    }
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUserKeyDetailBinding


    val TAG = UserKeysFragment::class.java.simpleName
    private val activityViewModel: LockSetViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike activityViewModel, which is shared with the host activity.
     */
    private val userKeyDetailViewModel: UserKeyDetailViewModel by viewModels()
    private lateinit var adapter: LockUserKeyDetailAdapter

    /**
     * Kept so that the cancel callback and a successful EDIT can call n() on the rename popup.
     */
    var inputPopupView: BasePopupView? = null
    var lockUserVo: LockUserVo? = null
    /**
     * Null until onCreateView reads the arguments; both list requests do nothing while it is null.
     */
    var userId: UShort? = null
    var userName: String = ""
    /**
     * Read from the "userName" argument and shown as the hint of binding.back; userName holds the
     * nickname shown as its text.
     */
    var userNameNum: String = ""

    override fun getFragmentTitle(): String {
        return AppContext.getString(R.string.NewUILanguage117)
    }

    override fun getTagStr(): String {
        return TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserKeyDetailBinding.inflate(inflater, container, false)
        val mainBundle = requireArguments()
        // The non-null cast throws when the "lockUserVo" argument is missing, so every later use
        // can rely on it.
        lockUserVo = mainBundle.getSerializable("lockUserVo") as LockUserVo
        if(lockUserVo!=null){
            // With isUPloading false this only stores the path, and the observer set up in
            // onViewCreated draws it.
            setAvatar(lockUserVo!!.headUrl,false)
        }
        userId = lockUserVo!!.userId
        userNameNum = mainBundle.getString("userName", "")
        adapter = LockUserKeyDetailAdapter()
        adapter.listener = (object : LockUserKeyListener {
            // toUShort().toInt() maps the user id into 0..65535, so an id that wrapped to -1
            // arrives as 65535.
            override fun onUserKeyResult(i: Int, item: LockUserKey) {
                AppLog.logVerbose(TAG, "添加" + item)
                lockSetActivity?.gotoAddUserKeyFragment(
                    item.headUrl, item.nickName, item.perm,
                    item.type, item.userId.toUShort().toInt(), ADD
                )
            }

            override fun onUserKeyNamed(i: Int, item: LockUserKey, keyName: String) {
                lockSetActivity?.deleteUserKeyPopup(item, keyName)
            }

            override fun onRefresh() {
                // Uses the offset overload, so a refresh asks for the page after the keys already
                // loaded.
                sendGetUserKeyListByUserIdCommand()
            }
        })
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared key list is cleared before the first request so that keys left from a
        // previously shown user are not shown with this one.
        lockSetActivity?.showDeleteButton(true)
        lockSetActivity?.clearMutableLockUserKeyDetailList()
        sendGetUserKeyListByUserIdCommand()

        // Only the count pair is observed, so the list is read whenever the pair changes, not when
        // the list alone changes.
        activityViewModel.getLockUserKeyCountPair().observe(viewLifecycleOwner) { setAdapterData() }
        // A pending operation reloads from start id 0 instead of continuing after the loaded keys.
        activityViewModel.getOperationPending().observe(viewLifecycleOwner) {
            if(it==true){
                sendGetUserKeyListByUserIdCommand(0U)
            }
        }
        val nickName = lockUserVo?.nickName
        if(!nickName.isNullOrEmpty()){
            userName =nickName
        }

        // The path lives in the fragment's view model, so a recreated view redraws the last chosen
        // avatar; an empty path falls back to the default key icon.
        userKeyDetailViewModel.avatarPathLiveData().observe(viewLifecycleOwner) { path ->
            if (!TextUtils.isEmpty(path)) {
                context?.let { ctx ->
                    Glide.with(ctx)
                        .load(path)
                        .apply(
                            RequestOptions.bitmapTransform(CircleCrop())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.ic_key_round)
                                .error(R.drawable.ic_key_round)
                        )
                        .into(binding.deleteKey)
                }
            } else {
                binding.deleteKey.setImageResource(R.drawable.ic_key_round)
            }
        }

        binding.back.setText(userName)

        binding.back.setHint(userNameNum)

        binding.keyRc.setAdapter(adapter)
        initEvent()
    }



    /**
     * Example: with keys loaded and a count pair whose second value is 7, the request starts at 8;
     * if that value is 0 or absent, it starts at the loaded key count, such as 5.
     */
    private fun sendGetUserKeyListByUserIdCommand() {
        if (lockSetActivity == null) {
            return
        }
        // Continue after the last loaded key id, or from the loaded count when it is unknown
        val offsetValue = if (adapter.getKeyCount().toUShort() > 0u) {
            // The second value is read as a 16-bit unsigned number, so -1 becomes 65535.
            activityViewModel.getLockUserKeyCountPair().value?.second?.toShort()?.let { it.toInt() and 0xFFFF } ?: 0
        } else {
            0
        }

        val offset = if (offsetValue == 0) {
            adapter.getKeyCount().toUShort()
        } else {
            (offsetValue + 1).toUShort()
        }
        userId?.let { lockSetActivity!!.getUserKeyListByUserId(it, offset) }
    }

    /**
     * Asks for keys starting at an explicit id; the pending-operation observer passes 0.
     */
    private fun sendGetUserKeyListByUserIdCommand(startId: UShort) {
        if (lockSetActivity == null) {
            return
        }
        userId?.let { lockSetActivity!!.getUserKeyListByUserId(it, startId) }
    }

    /**
     * The subscriptions are discarded, which is what the CheckResult suppression covers; both
     * views end up in onClick.
     */
    @SuppressLint("CheckResult")
    fun initEvent() {
        val imageView = binding.deleteKey
        ViewClicks.clicks(imageView).subscribe { o -> onClick(o as View) }
        val relativeLayout = binding.editName
        ViewClicks.clicks(relativeLayout).subscribe { o -> onClick(o as View) }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // binding.deleteKey is the image drawn by the avatar observer, so tapping it starts
        // chooseAvatar.
        if (v == binding.deleteKey) {
            chooseAvatar()
        } else if (v == binding.editName) {
            showInputPasswordDialog()
        }
    }

    /**
     * Nothing is set until a count pair exists; a missing list is passed as an empty one.
     */
    fun setAdapterData() {
        val data = activityViewModel.getLockUserKeyList().value ?: ArrayList()
        val keyCountPair = activityViewModel.getLockUserKeyCountPair().value
        if (keyCountPair != null) {
            adapter.setData(data, keyCountPair)
        }
    }

    /**
     * Opens the rename popup filled with userName and userNameNum; a valid name is sent in EDIT
     * mode with the current avatar path.
     */
    private fun showInputPasswordDialog() {
        val inputCallback = object : OnInputConfirmListener {
            override fun onConfirm(text: String?) {
                if (text != null) {
                    // Names are limited to 32 bytes in UTF-8
                    if (text.toByteArray(StandardCharsets.UTF_8).size > 32) {
                        Toast.makeText(requireActivity(), AppContext.getString(R.string.NewUILanguage157), Toast.LENGTH_SHORT).show()
                    } else {
                        // The popup stays open here; n() is called on it only after the server
                        // answers success.
                        updateLockUser(
                            userKeyDetailViewModel.currentAvatarPath(),
                            text,
                            EDIT,
                            -1
                        )
                    }
                }
            }
        }
        val cancelCallback = OnCancelListener {
            inputPopupView?.n()
            Unit
        }
        val popupView =
            UpdateUserNamePopupView(requireActivity(), userName, userNameNum)
        popupView.setListeners(inputCallback, cancelCallback)
        // Touching outside and pressing back do not dismiss it, so the confirm and cancel
        // callbacks decide how it ends.
        inputPopupView = XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .autoOpenSoftInput(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popupView)
            .show() as BasePopupView
    }

    private fun deleteDBUser(userId: String) {
        // Removes local rows matching the server id, the signed-in app user, this lock user and
        // the device uuid.
        LockServerDB2.lockServerDao().deleteByEventUser(ServerConfig.getServerId(), App.getCurrentUserId(), userId, lockSetActivity?.uuid)
    }


    private fun chooseAvatar() {
        // Set before a dialog or the picker takes focus, and reset here only when the user
        // declines the permission.
        lockSetActivity?.notFinishWhenPause = true
        if (!PermissionUtils.hasStoragePermission(context)) {
            XPopup.Builder(context)
                .asConfirm(
                    AppContext.getString(R.string.tv_permission_requested),
                    AppContext.getString(R.string.permission_10).format(AppContext.getString(R.string.dingding_app_name)),
                    AppContext.getString(R.string.ConfigViewLanguage12),
                    AppContext.getString(R.string.permission_11),
                    {
                        PermissionUtils.requestStoragePermission(lockSetActivity, LockSetActivity.getTypeRequestPermission())
                    },
                    {
                        lockSetActivity?.notFinishWhenPause = false
                    }, false, R.layout.popupview_forgetpassword
                ).show()
            // Without permission the picker is not opened on this pass.
            return
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Started on the activity, so the result is delivered to the activity with this request
        // code rather than to this fragment.
        activity?.startActivityForResult(intent, LockSetActivity.getRequestCodeSelectImage())
    }


    private fun uploadLockAvatar(remotePath: String, mNewName1: String) {
        // Local files are uploaded first; remote URLs are saved as they are
        if (TextUtils.isEmpty(remotePath)||remotePath.startsWith("http")) {
            updateLockUser(remotePath, mNewName1, EDIT, -1)
        } else {
            // Bound to the fragment's DESTROY event, so a callback arriving after destruction is
            // dropped.
            ApiClient.getInstance().uploadAvatar(remotePath, bindUntilEvent<Any>(FragmentEvent.DESTROY),
                object : ApiClient.ResultCallback<AvatarUploadResult, String>() {
                    override fun onSuccess(result: AvatarUploadResult?) {
                        val url = result?.url ?: ""
                        // A null result gives an empty URL; the name is read from binding.back
                        // when the upload ends.
                        updateLockUser(url, binding.back.text.toString(), EDIT, -1)

                    }

                    override fun onFailure3(errMsg: String) {
                        // If the upload fails, the name is still saved, and the previous avatar
                        // URL is kept.
                        val previousUrl = lockUserVo?.headUrl ?: ""
                        // Resets the image to the previous avatar before saving it again.
                        userKeyDetailViewModel.updateAvatarPath(previousUrl)
                        updateLockUser(previousUrl, mNewName1, EDIT, -1)

                    }
                }
            )
        }
    }
    /**
     * Always stores the path for display; with isUPloading true it also uploads, using the current
     * title text as the name.
     */
    fun setAvatar(headPath: String, isUPloading: Boolean) {
        userKeyDetailViewModel.updateAvatarPath(headPath)
        if(isUPloading){
            uploadLockAvatar(headPath, binding.back.text.toString())
        }
    }
    /**
     * Sends the user record with mode i and key id i1 (-1 when no single key applies). Only the
     * exact reply "success" counts as success: EDIT updates the shared view model and title,
     * refetches members and calls n() on the popup; DEL_All_KEY also deletes local rows and
     * finishes.
     */
    fun updateLockUser(url: String, nickName: String, i: Int, i1: Int) {
        val devid = lockSetActivity?.uuid

        // Stays 0 when no lock user is set; otherwise the id is taken as unsigned 16-bit.
        var userId =0

        if(lockUserVo!=null){
            userId = lockUserVo!!.userId.toUShort().toInt()
        }
        ApiClient.getInstance().addKeyDevice(devid, nickName, url,0,userId,0,i,i1, bindUntilEvent<Any>(FragmentEvent.DESTROY)
        ) { s: String? ->
            if ("success" == s) {
                if (i == EDIT) {
                    activityViewModel.updateUserVoRemarks(userId.toUShort(), url, nickName)
                    binding.back.text= nickName
                    ApiClient.getInstance().fetchLockMembers(lockSetActivity?.uuid, null)
                    App.showToast(AppContext.getString(R.string.ShareManagerLanguage10))
                    dismissLoading()
                    inputPopupView?.n()
                } else if (i == DEL_KEY) {
                    App.showToast(AppContext.getString(R.string.NewLanguage91))
                    dismissLoading()
                } else if (i == DEL_All_KEY) {
                    App.showToast(AppContext.getString(R.string.NewLanguage91))
                    dismissLoading()
                    deleteDBUser(userId.toString())
                    finish()
                }
            } else {
                // The failure toast is picked by comparing i with AddKeySetFragment.getEditType().
                if (i == AddKeySetFragment.getEditType()) {
                    App.showToast(AppContext.getString(R.string.ShareManagerLanguage9))
                } else {
                    App.showToast(AppContext.getString(R.string.NewLanguage92))
                }
                dismissLoading()
            }


        }
    }

    /**
     * err 0 and 1 are treated as success, err 2 has its own message, and any other value shows the
     * generic failure.
     */
    fun delKeyCommandResult(ret: LockUserKey){
        val err = ret.err.toInt()
        if (err != 0 && err != 1) {
            if (err == 2) {
                App.showToast(AppContext.getString(R.string.NewUILanguage159))
                dismissLoading()
                return
            }
            App.showToast(AppContext.getString(R.string.NewLanguage92))
            dismissLoading()
            return
        }
        val avatar =lockUserVo?.headUrl?:""
        val nickName =lockUserVo?.nickName?:""
        // Masked to 16 bits, so a key id of -1 becomes 65535 before the sentinel check.
        var keyId = ret.keyId.toInt() and 0xFFFF
        var type = DEL_KEY
        // The sentinel key id means all keys of the user were deleted
        if(ret.keyId.toInt() and 0xFFFF == LockDisplayHelper.SENTINEL_SHORT.toInt() and 0xFFFF){
            type = DEL_All_KEY
            keyId = -1
        }
        // The lookup below runs after changeUserKey, so it sees the list as changeUserKey left it.
        activityViewModel.changeUserKey(ret,type)
        val findUser = activityViewModel.getLockUserVoList().value?.find { it.userId ==ret.userId}
        // A user missing from the shared list is reported as DEL_All_KEY even for one key, which
        // also deletes local rows and finishes the fragment.
        updateLockUser(
            avatar,
            nickName,
            if(findUser ==null) DEL_All_KEY else type,
            keyId
        )

        AppLog.logVerbose(TAG, "删除成功$ret")
    }
}
