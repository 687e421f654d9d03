/*
 * Shows one message's image as a pager page and carries out the download and share actions that
 * the hosting activity triggers. onCreateView reads the page index and the MessageEntity from the
 * fragment arguments, then starts an asynchronous Glide load at the original size. On success the
 * callback rotates the bitmap by the entity's orientation and shows it; on failure it shows the
 * entity's error image. The binding is shared between those callbacks and the view lifecycle, so
 * the callbacks check it for null in case the load finishes after onDestroyView. doDownload and
 * doShare work from whatever drawable the view currently shows.
 */
package com.renvovio.wxdoorbell.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.FragmentImageBinding;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import download.DownloadActions;

import app.media.ImageUtils;
import app.media.AppUtils;

import resources.AppContext;

public class ImageFragment extends Fragment implements DownloadActions {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null outside that window.
     */
    private FragmentImageBinding binding;
    private MessageEntity data;
    /**
     * Index of this page in the adapter list, or -1 when the argument is absent; the activity
     * compares it with the pager's current item to find the active fragment.
     */
    private int position;

    private void loadImage() {
        // SIZE_ORIGINAL on both axes stops Glide from downscaling to the view size, so the
        // drawable later saved or shared keeps the decoded resolution.
        RequestOptions requestOptions = new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(getContext())
                .asBitmap()
                .load(data.getImgUrl())
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (binding != null) {
                            // 加载失败时设置默认图片并隐藏进度条
                            binding.loadingView.setVisibility(View.GONE);
                            binding.photoView.setImageResource(data.msgPara.imageErrorId);
                        }
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the bitmap reach the SimpleTarget below, where it
                        // is rotated and displayed.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The rotation runs even if the view is gone; the result is shown only
                        // when the binding still exists.
                        Bitmap rotatedBitmap = ImageUtils.rotateBitmap(resource, data.getOrientation());
                        if (binding != null) {
                            // 图片加载完成时隐藏进度条
                            binding.loadingView.setVisibility(View.GONE);
                            binding.photoView.setImageBitmap(rotatedBitmap);
                        }
                    }
                });
    }

    @Override
    public void doDownload() {
        // Nothing is saved until a drawable is on screen, so a tap while the image is still
        // loading does nothing.
        if (binding.photoView.getDrawable() != null) {
            String res = MediaVo.folder();
            Bitmap bitmap;
            try {
                // If the conversion fails, the download ends silently with no toast.
                bitmap = AppUtils.drawableToBitmap(binding.photoView.getDrawable());
            } catch (Exception e) {
                return;
            }
            try {
                // An empty returned path counts as failure. The file name is built from the
                // entity's uid and timestamp with a .png extension.
                if (TextUtils.isEmpty(AppUtils.saveBitmap(bitmap, res,
                        MediaVo.nameFormat(data.getUid(), data.getTime_stamp(), ".png")))) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // This toast is reached only after saveBitmap returned a non-empty path.
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
            // Re-running setOnPageChanged for this page makes the activity recompute the title,
            // the counter and the download button icon now that the save has finished.
            if (getActivity() instanceof PreviewActivity) {
                ((PreviewActivity) getActivity()).setOnPageChanged(position);
            }
        }
    }

    @Override
    public void doShare() {
        if (binding != null)
            AppUtils.shareDrawable(getContext(), binding.photoView.getDrawable());
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentImageBinding.inflate(inflater, container, false);
        // PreviewAdapter.getItem writes these arguments; -1 appears only if the index key is
        // missing.
        position = getArguments().getInt(PreviewAdapter.KEY_INDEX, -1);
        data = (MessageEntity) getArguments().getSerializable(PreviewAdapter.KEY_DATA);
        // The load starts before the view is returned, so binding must already be assigned by the
        // line above.
        loadImage();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing it lets late Glide callbacks see that the view is gone and skip their UI
        // updates.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
