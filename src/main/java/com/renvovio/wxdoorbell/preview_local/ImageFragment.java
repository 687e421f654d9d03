/*
 * Shows one local image inside the preview pager and carries out the download and share actions
 * that the activity invokes on the current page. onCreateView reads the page position and the
 * serialized MediaVo from the arguments, then starts a Glide bitmap load of that path at full
 * original size; when the bitmap arrives the loading indicator is hidden and the bitmap goes into
 * the photo view. The binding and the Glide target are the shared state, and both are released in
 * onDestroyView, so callbacks that arrive later find binding null and do nothing. doDownload
 * copies the file into the gallery and reports the file name back to LocalPreviewActivity so it
 * can mark the file as saved.
 */
package com.renvovio.wxdoorbell.preview_local;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.wxdoorbell.databinding.FragmentImageBinding;
import com.renvovio.wxdoorbell.model.MediaVo;

import java.io.File;

import resources.AppContext;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import download.DownloadActions;

import app.media.PermissionUtils;
import app.media.MediaStorage;
import app.media.AppUtils;

import com.lxj.xpopup.XPopup;

public class ImageFragment extends Fragment implements DownloadActions {
    /**
     * Media item for this page, read from the "data" argument in onCreateView.
     */
    private MediaVo data;
    private FragmentImageBinding binding;
    /**
     * Pager index from the "position" argument; the activity matches it against the ViewPager's
     * current item to find the visible page.
     */
    private int position;
    /**
     * Kept so onDestroyView can cancel the request and release the bitmap.
     */
    private SimpleTarget<Bitmap> imageTarget;

    private void loadImage() {
        // SIZE_ORIGINAL in both dimensions turns off downsampling, so the bitmap keeps the file's
        // full pixel size and large photos use memory in proportion.
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        imageTarget = Glide.with(this)
                .asBitmap()
                .load(data.getPath())
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The view may already be destroyed when the failure arrives.
                        if (binding != null) {
                            binding.loadingView.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false passes the bitmap on to the SimpleTarget below, which
                        // does the actual display.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // 当图片加载成功时设置到 ImageView 上
                        if (binding != null) {
                            binding.loadingView.setVisibility(View.GONE);
                            binding.photoView.setImageBitmap(bitmap);
                        }
                    }
                });


    }

    @Override
    public void doDownload() {
        // Below Android 10 (Q), writing to shared storage needs the runtime storage permission, so
        // that is checked first; from Q on the copy goes ahead without this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!PermissionUtils.hasStoragePermission(getActivity())) {
                new XPopup.Builder(getContext())
                        .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested), String.format(AppContext.getString(com.renvovio.libpush.R.string.permission_4), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)), AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                                AppContext.getString(com.renvovio.libpush.R.string.permission_11), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Request code 100 is the same value as the activity's
                                        // TYPE_REQUEST_PERMISSION.
                                        PermissionUtils.requestStoragePermission(getActivity(), 100);
                                    }
                                }, null, false, com.renvovio.libpush.R.layout.dialog_confirm_layout).show();
                // Returns without saving; the copy only happens on a later call once the
                // permission is held.
                return;

            }
        }
        File srcFile = new File(data.getPath());
        MediaStorage.saveImageToGallery(getContext(), srcFile);
        // Recording the name in localSave and re-running setOnPageChanged for this position
        // switches the download button to its finished state and sets isSave, which blocks a
        // second download.
        if (getActivity() instanceof LocalPreviewActivity) {
            ((LocalPreviewActivity) getActivity()).addLocalSaveList(srcFile.getName());
            ((LocalPreviewActivity) getActivity()).setOnPageChanged(position);
        }
    }

    @Override
    public void doShare() {

        if (binding != null) {

            // Shares the drawable the photo view currently holds, that is, the loaded bitmap
            // rather than the file on disk.
            AppUtils.shareDrawable(getContext(), binding.photoView.getDrawable());

        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentImageBinding.inflate(inflater, container, false);
        // Falls back to -1 when the argument is missing, which never equals a pager index.
        position = getArguments().getInt("position", -1);
        data = (MediaVo) getArguments().getSerializable("data");
        // Must run after binding and data are set, because the load reads data and its callbacks
        // write into binding.
        loadImage();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageTarget != null) {
            Glide.with(this).clear(imageTarget);
            imageTarget = null;
        }
        // Nulling the binding is what turns late Glide callbacks into no-ops.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
