/*
 * Shows a form for adding a lock user key, or for showing an existing one, with a nickname field,
 * two selection rows and an avatar image. onCreateView reads the fragment arguments to pick the
 * mode and admin flag, then seeds AddUserKeyViewModel; onViewCreated wires clicks and observes the
 * view model's LiveData to fill the labels and avatar. The selection rows open a shared
 * KeySetDialog list, and each pick is written back into the view model. Submit checks the nickname
 * and the view model's own rules, then passes everything to the activity's gotoAddUserKeyFragment.
 * Tapping the avatar either asks for storage permission or opens the system image picker, and the
 * chosen path comes back through setAvatar.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import callback.SelectionListener
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.databinding.FragmentAddUserKeySetBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.renvovio.wxdoorbell.lockset.adapter.LockSetSelectAdapter
import com.renvovio.wxdoorbell.lockset.dialog.KeySetDialog
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.viewmodel.AddUserKeyViewModel
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.lxj.xpopup.XPopup
import app.click.ViewClicks
import app.media.AppUtils
import app.media.PermissionUtils
import app.ota.PermissionInfo
import app.ota.label
import app.ota.toPrimary
import app.ota.toSecondary
import resources.AppContext
import resources.InputUtil
import java.nio.charset.StandardCharsets

class AddUserKeySetFragment : BaseLockFragment(), View.OnClickListener {
    companion object {
        /**
         * ADD and VIEW_ADD share 0, and EDIT and VIEW_EDIT share 1; onClick compares viewType
         * against VIEW_ADD, while the rest of the class compares it against AddKeySetFragment's
         * values.
         */
        val ADD = 0
        val VIEW_ADD = 0
        val NO_SET: Byte = -32

        val EDIT = 1
        val DEL = 2
        val VIEW_EDIT = 1
    }
    /**
     * Holds the add type only until onCreateView replaces it with the "viewType" argument.
     */
    var viewType = AddKeySetFragment.getViewAddType()
    lateinit var binding: FragmentAddUserKeySetBinding
    private val activityViewModel: LockSetViewModel by activityViewModels()
    private val viewModel: AddUserKeyViewModel by viewModels()
    /**
     * Set only in edit mode, from the serialized "model" argument; onViewCreated reads its
     * nickName to prefill the field.
     */
    var item: LockUserKey? = null
    val TAG: String = AddUserKeySetFragment::class.java.simpleName
    /**
     * Created on first use and reused for both selection lists, so that later taps replace its
     * adapter instead of stacking dialogs.
     */
    private var dialog: KeySetDialog? = null
    /**
     * Read from the "isAdminAdd" argument; admin adds get preset selections and a default
     * nickname.
     */
    var isAdmin = false
    override fun getFragmentTitle(): String {
        if (viewType == AddKeySetFragment.getViewAddType()) {
            return AppContext.getString(R.string.NewUILanguage150)
        } else {
            return AppContext.getString(R.string.NewUILanguage102)
        }
    }

    override fun getTagStr(): String {
        return TAG
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.submitButton -> {
                // Submit acts only in add mode; in any other view type the click does nothing.
                if (viewType == VIEW_ADD) {

                    var nickName = binding.etKey.text.toString().trim()
                    // An empty name falls back to the default key name for admins; for everyone
                    // else the keyboard opens and a toast stops the submit.
                    if (nickName.isEmpty()) {
                        if (isAdmin) {
                            nickName = AppContext.getString(R.string.NewUILanguage148)
                        } else {
                            InputUtil.showKeyboard(binding.etKey)
                            App.showToast(AppContext.getString(R.string.NewUILanguage156))
                            return
                        }
                    }

                    // The limit counts UTF-8 bytes, not characters: 11 three-byte characters make
                    // 33 bytes and are rejected, while 32 ASCII letters pass.
                    if (nickName.toByteArray(StandardCharsets.UTF_8).size > 32) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage157))
                        return
                    }

                    // If the filter removes or changes any character, the two strings differ and
                    // the name is rejected.
                    if (nickName != AppUtils.filterIllegalChars(nickName)) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage158))
                        return
                    }
                    // An empty message means the view model found nothing wrong; any other text is
                    // shown as is and the submit stops.
                    var msg = viewModel.validationMessage()
                    if (msg.isNotEmpty()) {
                        App.showToast(msg)
                        return
                    }
                    // The pair comes from the current primary and secondary selections and is
                    // passed, together with the avatar text and the nickname, in EDIT mode.
                    val data = viewModel.getTypePair()
                    lockSetActivity?.gotoAddUserKeyFragment(
                        viewModel.getDataTextValue(),
                        nickName,
                        data.first,
                        data.second,
                        null,
                        EDIT
                    )

                }

            }

            R.id.layout_header -> {

                // In edit mode the key type cannot be changed, so the tap is ignored.
                if (viewType != AddKeySetFragment.getViewEditType()) {

                    // Each entry is mapped to PermissionInfo(value, label); a null list becomes an
                    // empty one, and then no dialog opens.
                    val value = activityViewModel.getKeyTypeList().value
                    val configAuthorityTypeBeanList = value?.map { item ->
                        PermissionInfo(item.value, item.label( ))
                    }?.toMutableList() ?: ArrayList<PermissionInfo>()
                    if (configAuthorityTypeBeanList.isEmpty() == false) {
                        val adapter = LockSetSelectAdapter()
                        adapter.setItems(configAuthorityTypeBeanList)
                        // A pick stores the secondary selection, whose observer updates txtBack,
                        // and then closes the dialog.
                        adapter.listener = SelectionListener { _, pojo ->
                            viewModel.setSecondaryData(pojo)
                            dialog?.dismiss()
                        }

                        showSelectionDialog(adapter)

                    }
                }

            }

            R.id.layout_keyset_content -> {

                if (viewType != AddKeySetFragment.getViewEditType()) {

                    // Offers two fixed options with ids 0 and 1; a pick sets the primary
                    // selection, whose observer updates txtFind.
                    val options = mutableListOf(PermissionInfo(0, AppContext.getString(R.string.NewUILanguage148)), PermissionInfo(1, AppContext.getString(R.string.NewUILanguage149)))
                    val adapter = LockSetSelectAdapter()
                    adapter.setItems(options)
                    adapter.listener = SelectionListener { _, pojo ->
                        viewModel.setPrimaryData(pojo)
                        dialog?.dismiss()
                    }

                    showSelectionDialog(adapter)
                }

            }

            R.id.img_title -> {
                chooseAvatar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAddUserKeySetBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment was created without arguments.
        val args = requireArguments()
        viewType = args.getInt("viewType", AddKeySetFragment.getViewAddType())
        isAdmin = args.getBoolean("isAdminAdd", false)
        if (viewType == AddKeySetFragment.getViewEditType()) {
            // The non-null cast throws if edit mode is opened without a LockUserKey under "model".
            val modelbean = args.getSerializable("model") as LockUserKey
            item = modelbean
            item?.let { item ->
                viewModel.setSecondaryData(item.toSecondary( ))
                viewModel.setPrimaryData(item.toPrimary( ))
                viewModel.setDataText(item.headUrl)
            }
        }

        // Runs after edit seeding, so in admin mode these presets (secondary id 1, primary id 0)
        // overwrite anything taken from the model.
        if (isAdmin) {

            val sourceName = LockDisplayHelper.getSourceName( 1 )
            viewModel.setSecondaryData(PermissionInfo( 1, sourceName))

            val keyName = AppContext.getString(R.string.NewUILanguage148)
            viewModel.setPrimaryData(PermissionInfo( 0, keyName ))

        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewClicks.clicks(binding.btnSubmit).subscribe { onClick(it) }
        // The selection rows take clicks only in a non-admin add; in an admin add the hint shows
        // the same default name that submit falls back to.
        if (viewType == AddKeySetFragment.getViewAddType()) {
            if (isAdmin == false) {
                ViewClicks.clicks(binding.layoutHeader).subscribe { onClick(it) }
                ViewClicks.clicks(binding.layoutKeysetContent).subscribe { onClick(it) }
            }
            else {
                binding.etKey.setHint( AppContext.getString( R.string.NewUILanguage148) )
            }
        }
        else {
            // A missing item or nickname leaves the field empty.
            val name = item?.nickName ?: ""
            binding.etKey.setText(name)
        }

        lockSetActivity?.showDeleteButton(viewType == AddKeySetFragment.getViewEditType())

        // The two row arrows appear only in a non-admin add, the same case in which the rows take
        // clicks.
        val showThree =
            (viewType == AddKeySetFragment.getViewAddType()) && isAdmin == false

        binding.imgBack.visibility = if (showThree) View.VISIBLE else View.GONE
        binding.imgFind.visibility = if (showThree) View.VISIBLE else View.GONE

        // Observing with viewLifecycleOwner stops these updates once the view is destroyed, so
        // binding is not touched after that.
        viewModel.getPrimaryData().observe(viewLifecycleOwner, Observer {
            binding.txtFind.text = it.title
        })
        viewModel.getSecondaryData().observe(viewLifecycleOwner, Observer {
            binding.txtBack.text = it.title
        })

        viewModel.getDataText().observe(viewLifecycleOwner, Observer {

            // TextUtils.isEmpty also treats null as empty, so a null or blank path shows the
            // default avatar; any other value is loaded by Glide with a circle crop and uses the
            // default image as placeholder and on error.
            if (TextUtils.isEmpty(it).not()) {
                val option = RequestOptions.bitmapTransform(CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.default_user).error(R.mipmap.default_user)

                // If the fragment is detached, context is null and no image is loaded.
                context?.let {user ->
                    Glide.with(user)
                        .load(it)
                        .apply(option).into(binding.imgTitle)
                }

            } else {
                binding.imgTitle.setImageResource(R.mipmap.default_user)
            }


        })
        ViewClicks.clicks(binding.imgTitle).subscribe { onClick(it) }

    }



    private fun chooseAvatar( ) {
        // Set before leaving for the permission prompt or the picker; only onCancel sets it back
        // to false.
        lockSetActivity?.notFinishWhenPause = true
        // Without storage permission a confirm popup appears; confirm calls onPermission and
        // cancel calls onCancel, and the picker is not opened on this tap.
        if (PermissionUtils.hasStoragePermission(context).not()) {
            // Last argument is the layout resource of the confirm popup
            XPopup.Builder(context)
                .asConfirm(
                    AppContext.getString(R.string.tv_permission_requested),
                    String.format(AppContext.getString(R.string.permission_10), AppContext.getString(R.string.dingding_app_name)),
                    AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.permission_11),
                    ::onPermission, ::onCancel, false, R.layout.custom_xpopup_center_confirm
                )
                .show()
            return
        }
        val picture = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The picker result goes to the activity under this request code; setAvatar is how the
        // chosen path reaches this form.
        this.activity?.startActivityForResult(picture, LockSetActivity.getRequestCodeSelectImage())
    }

    /**
     * Updating the view model makes the getDataText observer reload the avatar image.
     */
    fun setAvatar(headPath: String) {
        viewModel.setDataText(headPath)
    }



    private fun onPermission() {
        // Only requests the permission; once it is granted the user has to tap the avatar again to
        // open the picker.
        PermissionUtils.requestStoragePermission(lockSetActivity, LockSetActivity.getTypeRequestPermission())
    }

    private fun onCancel() {
        lockSetActivity?.notFinishWhenPause = false

    }


    private fun showSelectionDialog(adapter: LockSetSelectAdapter) {
        // One dialog instance is kept; only the adapter changes between the two lists.
        if( dialog == null    ) {
            dialog = KeySetDialog( )
        }

        dialog?.setAdapter(adapter)
        if (dialog != null) {
            try {
                // An already added dialog is removed first so that the add below does not fail;
                // remove and add run as two separate transactions.
                if(dialog?.isAdded == true  ) {
                    childFragmentManager.beginTransaction( ).remove( dialog!!).commit( )
                }
                var transaction = childFragmentManager.beginTransaction( )
                transaction.add( dialog!!, KeySetDialog::class.java.simpleName  )
                // commitAllowingStateLoss does not throw after the state has been saved; any other
                // exception is printed, and then the dialog may simply not show.
                transaction.commitAllowingStateLoss( )
            }
            catch (e:Exception) {
                e.printStackTrace( )
            }
        }

    }
}
