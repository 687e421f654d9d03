/*
 * Lets a user add a new lock key or edit and delete an existing one, with a nickname, an avatar, a
 * key type and a permission. onCreateView reads the fragment arguments to choose add or edit mode
 * and admin status, and seeds AddKeyViewModel's three LiveData values: primary (permission),
 * secondary (key type) and data text (avatar path or URL). onViewCreated observes those values to
 * update the views and routes clicks into onClick. In add mode, submit only validates the input
 * and passes it to the activity's gotoAddKeyFragment. In edit mode, submit may upload a local
 * avatar and then calls updateLockUser; deletion reaches updateLockUser through
 * delKeyCommandResult.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import callback.SelectionListener
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.click.ViewClicks
import app.media.AppUtils
import app.media.PermissionUtils
import app.ota.AvatarUploadResult
import app.ota.PermissionInfo
import app.ota.label
import app.ota.permissionInfo
import app.ota.typeInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.api.ServerConfig
import com.renvovio.wxdoorbell.databinding.FragmentLockAddKeySetBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.renvovio.wxdoorbell.lockset.adapter.LockSetSelectAdapter
import com.renvovio.wxdoorbell.lockset.dialog.KeySetDialog
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.viewmodel.AddKeyViewModel
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2
import com.trello.rxlifecycle3.android.FragmentEvent
import com.lxj.xpopup.XPopup
import resources.AppContext
import resources.InputUtil

class AddKeySetFragment : BaseLockFragment(), View.OnClickListener {
    val TAG = AddKeySetFragment::class.java.simpleName
    /**
     * Created on first use in showSelectionDialog and reused by both pickers. Each adapter
     * listener dismisses it once a choice is made.
     */
    private var dialog: KeySetDialog? = null
    /**
     * Set only in edit mode from the "model" argument. It stays null in add mode, so
     * updateLockUser and delKeyCommandResult fall back to 0 or "" for its fields.
     */
    var item: LockKey? = null
    /**
     * Overwritten from the "viewType" argument in onCreateView before any view logic runs.
     */
    var viewType = VIEW_ADD
    var isAdmin = false

    private val activityViewModel: LockSetViewModel by activityViewModels()
    private val viewModel: AddKeyViewModel by viewModels()
    lateinit var binding: FragmentLockAddKeySetBinding

    companion object {
        private const val VIEW_ADD = 0
        private const val VIEW_EDIT = 1

        fun getViewAddType() = VIEW_ADD
        fun getViewEditType() = VIEW_EDIT

        private const val ADD = 0
        private const val EDIT = 1
        private const val DEL = 2
        private const val NO_SET: Byte = -32

        fun getAddType() = ADD
        fun getEditType() = EDIT
        fun getNoSetValue() = NO_SET
    }

    override fun getFragmentTitle(): String {
        // The title string depends only on viewType, so anything other than VIEW_ADD gets the edit
        // title.
        return  if (viewType == VIEW_ADD) AppContext.getString(R.string.NewUILanguage150)
                else {AppContext.getString(R.string.NewUILanguage102)}
    }

    override fun getTagStr(): String {
        return TAG
    }

    /**
     * Storing the path in the view model fires the data-text observer, which reloads imgAvatar
     * through Glide. On an edit submit, a path that does not start with http is uploaded first.
     */
    fun setAvatar(headPath: String) {
        viewModel.setDataText(headPath)
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        if (v.getId() == R.id.submitButton) {
            if (viewType != VIEW_ADD) {
                val h = viewModel.getDataTextValue()
                // A null headUrl or nickName counts as "". For example, an unchanged nickname
                // "Tom" with an unchanged avatar closes the screen with no network call.
                val isAvatarMatching = (item?.headUrl ?: "") == h
                val n = binding.editInputKey.getText().toString().trim()
                val isNickNameMatching = n == (item?.nickName ?: "")
                if (isAvatarMatching && isNickNameMatching) {
                    finish()
                } else {
                    lockSetActivity?.showLoadingPop()
                    // The avatar upload goes first because uploadLockAvatar itself calls
                    // updateLockUser with the uploaded URL. Only an unchanged avatar goes straight
                    // to updateLockUser.
                    if (!isAvatarMatching)
                        uploadLockAvatar(h, n)
                    else
                        updateLockUser(h, n, EDIT)
                }
                return
            }
            var nn = binding.editInputKey.getText().toString().trim()
            if (nn.isEmpty()) {
                // An admin may leave the nickname blank and gets the same default string that is
                // used as the title of permission option 0.
                if (isAdmin)
                    nn = AppContext.getString(R.string.NewUILanguage148)
                else {
                    InputUtil.showKeyboard(binding.editInputKey)
                    App.showToast(AppContext.getString(R.string.NewUILanguage156))
                    return
                }
            }
            // The limit is on encoded bytes, not characters. With Kotlin's default UTF-8, 11
            // three-byte characters (33 bytes) are rejected, while 32 ASCII letters pass.
            if (nn.toByteArray().size > 32) {
                App.showToast(AppContext.getString(R.string.NewUILanguage157))
                return
            }
            val s = AppUtils.filterIllegalChars(nn)
            // If filtering changed the text at all, the input held illegal characters, and it is
            // rejected rather than silently cleaned.
            if (nn != s) {
                App.showToast(AppContext.getString(R.string.NewUILanguage158))
                return
            }
            // An empty message means the view model found nothing to complain about.
            val validationMessage = viewModel.validationMessage()
            if (validationMessage.isNotEmpty()) {
                App.showToast(validationMessage)
                return
            }
            val selectData = viewModel.getTypePair()
            // Add mode makes no server call here. The avatar value, the nickname and the view
            // model's type pair are handed to the activity's next step.
            lockSetActivity?.gotoAddKeyFragment(viewModel.getDataTextValue(), nn, selectData.first, selectData.second)
        } else if (v.getId() == R.id.img_find) {
            // 编辑态禁止
            if (viewType == VIEW_EDIT)
                return

            // The shared activity ViewModel supplies the key types, mapped to value/label pairs. A
            // null or empty list opens no dialog.
            val keysList = activityViewModel.getKeyTypeList().value?.map { PermissionInfo(it.value, it.label())}?.toMutableList() ?: ArrayList()
            if (keysList.isEmpty())
                return

            val selAdapter = LockSetSelectAdapter()
            selAdapter.setItems(keysList)
            selAdapter.listener = SelectionListener { _, permissionInfo ->
                viewModel.setSecondaryData(permissionInfo!!)
                dialog?.dismiss()
            }
            showSelectionDialog(selAdapter)
        } else if (v.getId() == R.id.img_title) {
            if (viewType == VIEW_EDIT)
                return
            // The permission choices are fixed at ids 0 and 1.
            val permList = listOf(
                PermissionInfo(0, AppContext.getString(R.string.NewUILanguage148)),
                PermissionInfo(1, AppContext.getString(R.string.NewUILanguage149))
            )
            val selAdapter = LockSetSelectAdapter()
            selAdapter.setItems(permList)
            selAdapter.listener = SelectionListener({ _, permissionInfo ->
                viewModel.setPrimaryData(permissionInfo!!)
                dialog?.dismiss()
            })
            showSelectionDialog(selAdapter)
        } else if (v.getId() == R.id.img_back) {
            // 选择图片
            chooseAvatar()
        }
    }

    private fun chooseAvatar() {
        // The flag is raised before either the permission prompt or the picker. It is lowered
        // again only when the user cancels the prompt.
        lockSetActivity?.notFinishWhenPause = true
        if (!PermissionUtils.hasStoragePermission(context)) {
            XPopup.Builder(this.context)
                .asConfirm(
                    AppContext.getString(R.string.tv_permission_requested),
                    String.format(AppContext.getString(R.string.permission_10), AppContext.getString(R.string.dingding_app_name)),
                    AppContext.getString(R.string.ConfigViewLanguage12),
                    AppContext.getString(R.string.permission_11),
                    { PermissionUtils.requestStoragePermission(lockSetActivity, LockSetActivity.getTypeRequestPermission()) },
                    { lockSetActivity?.notFinishWhenPause = false},
                    false,
                    R.layout.custom_xpopup_center_confirm
                ).show()
        } else {
            // 选择图片
            val choosePictureIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // Because the activity starts the picker, the result comes back to the activity under
            // this request code, not to this fragment.
            activity?.startActivityForResult(choosePictureIntent, LockSetActivity.getRequestCodeSelectImage())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLockAddKeySetBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        // Missing arguments fall back to add mode and non-admin.
        viewType = arguments.getInt("viewType", VIEW_ADD)
        isAdmin = arguments.getBoolean("isAdminAdd", false)
        if (viewType == VIEW_EDIT) {
            // Edit mode requires a serializable "model" argument. Casting a missing value to the
            // non-null LockKey throws.
            val bean = arguments.getSerializable("model") as LockKey
            item = bean
            item?.let {
                viewModel.setSecondaryData(it.typeInfo())
                viewModel.setPrimaryData(it.permissionInfo())
                viewModel.setDataText(it.headUrl)
            }
        }
        // Admin status fixes key type source 1 and permission 0, and this overrides any values
        // seeded from the edit item above.
        if (isAdmin) {
            val str1 = LockDisplayHelper.getSourceName(1)
            viewModel.setSecondaryData(PermissionInfo(1, str1))
            val str = AppContext.getString(R.string.NewUILanguage148)
            viewModel.setPrimaryData(PermissionInfo(0, str))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delete button is shown in onViewCreated only for edit mode, so it is hidden again
        // when the view goes away.
        lockSetActivity?.showDeleteButton(false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClicks.clicks(binding.btnConfirm).subscribe { onClick(it) }
        if (viewType == VIEW_ADD) {
            // 新增添加
            if (isAdmin) {
                //管理员身份
                binding.editInputKey.hint = AppContext.getString(R.string.NewUILanguage148)
            } else {
                // The pickers are wired only for non-admin adds. In edit mode, onClick also
                // returns early for them.
                ViewClicks.clicks(binding.imgFind).subscribe { onClick(it) }
                ViewClicks.clicks(binding.imgPermission).subscribe { onClick(it) }
            }
        } else {
            // 编辑
            binding.editInputKey.setText(item?.nickName ?: "")
        }
        lockSetActivity?.showDeleteButton(viewType == VIEW_EDIT)
        // Header and key-set content are visible only for a non-admin add. Admin adds and edits
        // hide both.
        val visAdd = if (viewType == VIEW_ADD && !isAdmin) View.VISIBLE else View.GONE
        binding.layoutHeader.visibility = visAdd
        binding.layoutKeysetContent.visibility = visAdd
        // The observers are tied to viewLifecycleOwner, so values seeded in onCreateView are
        // delivered once the view starts and stop with the view.
        viewModel.getPrimaryData().observe(viewLifecycleOwner) {
            binding.tvTitle.text = (it.title)
        }
        viewModel.getSecondaryData().observe(viewLifecycleOwner) {
            binding.txtFind.text = (it.title)
        }
        viewModel.getDataText().observe(viewLifecycleOwner) {
            // An empty path shows the default head image. Otherwise the image is circle-cropped,
            // with the same default as placeholder and error image.
            if (!TextUtils.isEmpty(it)) {
                context?.let { ctx ->
                    Glide.with(ctx).load(it).apply(RequestOptions.bitmapTransform(CircleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.head_default).error(R.mipmap.head_default)).into(binding.imgAvatar)
                }
            } else {
                binding.imgAvatar.setImageResource(R.mipmap.head_default)
            }
        }
        ViewClicks.clicks(binding.imgAvatar).subscribe { onClick(it) }
    }

    @SuppressLint("CheckResult")
    private fun updateLockUser(url: String, name: String, type: Int) {
        // The user id, key type and permission all come from the edited item. Only the name and
        // URL come from the caller.
        val uuid = lockSetActivity?.uuid
        val userId = item?.id?.toInt() ?: 0
        val normalType = item?.type ?: 0x00.toByte()
        val perm = item?.perm ?: 0.toByte()
        // type selects the server operation (EDIT or DEL from this class), and the callback is
        // bound to stop at the fragment's DESTROY event.
        DoorbellApi2.getInstance().addDevice(uuid, name, url, normalType, userId, perm, type,
            bindUntilEvent<Any>(FragmentEvent.DESTROY)
        ) {
            // Only the literal "success" counts as success. An edit updates the shared key remarks
            // and refetches members, then stays on screen; a delete closes the screen.
            if ("success" == it) {
                if (type == EDIT) {
                    activityViewModel.updateLockKeyRemarks(userId.toUShort(), url, name)
                    DoorbellApi2.getInstance().fetchLockMembers(lockSetActivity?.uuid, null)
                    App.showToast(AppContext.getString(R.string.ShareManagerLanguage10))
                    dismissLoading()
                } else {
                    // 删除
                    LockServerDB2.getLockMemberDao().deleteByEventUser(ServerConfig.getServerId(), App.getCurrentUserId(), userId.toString(), lockSetActivity?.uuid)
                    App.showToast(AppContext.getString(R.string.NewLanguage91))
                    dismissLoading()
                    finish()
                }
            } else {
                // fail
                if (type == EDIT) App.showToast(AppContext.getString(R.string.ShareManagerLanguage9))
                else App.showToast(AppContext.getString(R.string.NewLanguage92))
                dismissLoading()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadLockAvatar(h: String, n: String) {
        // Only a non-empty path that does not start with http is uploaded. An empty value or an
        // existing http URL is passed straight to updateLockUser.
        if (!TextUtils.isEmpty(h) && !h.startsWith("http")) {
            // 本地路径
            DoorbellApi2.getInstance().uploadAvatar(h, bindUntilEvent<Any>(FragmentEvent.DESTROY), object: DoorbellApi2.ResultCallback<AvatarUploadResult, String>() {
                override fun onFailure2(reason: String?) {
                    // If the upload fails, the nickname edit still proceeds with an empty avatar
                    // URL.
                    updateLockUser("", n, EDIT)
                }

                override fun onSuccess(t: AvatarUploadResult?) {
                    // A null result or null url becomes "".
                    val re = t?.url ?: ""
                    updateLockUser(re, n, EDIT)
                }
            })
        } else
            updateLockUser(h, n, EDIT)
    }

    /**
     * The single dialog instance is removed if it is already added, then added again with the new
     * adapter. Any exception during the transactions is only printed.
     */
    private fun showSelectionDialog(selAdapter: LockSetSelectAdapter) {
        if (dialog == null) {
            dialog = KeySetDialog()
        }
        dialog?.setAdapter(selAdapter)
        dialog?.let {
            try {
                // Removing first keeps the same instance from being added twice to
                // childFragmentManager.
                if (it.isAdded) {
                    val ft = childFragmentManager.beginTransaction()
                    ft.remove(dialog!!).commit()
                }
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(dialog!!, KeySetDialog::class.java.simpleName)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun delKeyCommandResult(ret: LockKey) {
        val err = ret.err.toInt()
        // err 0 and 1 both count as success. For example, err 2 shows its own toast, while err 5
        // shows the generic delete failure, and neither continues.
        if (err != 0 && err != 1) {
            if (err == 2) {
                App.showToast(AppContext.getString(R.string.NewUILanguage159))
                dismissLoading()
            } else {
                App.showToast(AppContext.getString(R.string.NewLanguage92))
                dismissLoading()
            }
            return
        }
        // The key leaves the shared list before the server call, so a later server failure only
        // shows a toast. The server delete sends the item's current avatar and nickname, with ""
        // when they are missing.
        activityViewModel.removeLockKey(ret.id)
        val url = item?.headUrl ?: ""
        val name = item?.nickName ?: ""
        updateLockUser(url, name, DEL)
    }
}
