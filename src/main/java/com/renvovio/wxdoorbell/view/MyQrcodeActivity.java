/*
 * Shows the signed-in user's name and a QR code with the user's circular avatar in its centre. The
 * UserInfo comes in as a Serializable extra under CacheKeys.userInfoKey; without it the activity
 * finishes at once. Glide loads the avatar twice: once for display in qrcodeView, and once as a
 * Bitmap whose success and failure paths both post getUserQrCode. That method asks the server for
 * a ShareKey, encodes its skip URL into a 512×512 QR bitmap on an IO thread, using qrcodeView's
 * current image as the centre logo, and shows the result. A loading view covers the QR image while
 * the request runs.
 */
package com.renvovio.wxdoorbell.view;

import resources.CacheKeys;
import resources.AppContext;
import app.media.AppUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.libpush.R;
import com.renvovio.libscan.encoding.EncodingUtils;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.ApiManager;
import com.renvovio.wxdoorbell.databinding.ActivityMyQrcodeBinding;
import com.renvovio.wxdoorbell.model.ShareKey;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;


import app.media.ImageUtils;

public class MyQrcodeActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "MyQrcodeActivity>>";
    /**
     * User passed in through the Intent; set only in initView.
     */
    private UserInfo vo;

    private ActivityMyQrcodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity(this);
        binding = ActivityMyQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The QR request is bound to DESTROY through bindUntilEvent.
        binding = null;
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(R.string.UserInfoViewLanguage11));
        binding.titleBar.leftButton.setOnClickListener(this);
        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra(CacheKeys.userInfoKey);
        if (serializableExtra instanceof UserInfo){
            vo = (UserInfo) serializableExtra;
            binding.hintText.setText(vo.getUsername());
            getEmail(vo);
            // Display load: circle-cropped avatar with icon_avter shown as placeholder and on
            // error.
            Glide.with(this).load(vo.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(com.renvovio.wxdoorbell.R.drawable.icon_avter).error(com.renvovio.wxdoorbell.R.drawable.icon_avter))
                    .into(binding.qrcodeView);
            // Second load of the same avatar as a Bitmap. Both its success and failure lead to
            // getUserQrCode, so the QR code is still generated when the avatar cannot be loaded.
            Glide.with(this)
                    .asBitmap()
                    .load(vo.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Deferred through the view's message queue so the QR request starts
                            // after Glide's callback returns. Returning false lets Glide pass the
                            // failure on to its target as usual.
                            binding.qrcodeContainer.qrcodeImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    getUserQrCode();
                                }
                            });
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Replaces qrcodeView's image with the loaded bitmap, which getUserQrCode
                    // later reads back as the QR centre logo.
                    binding.qrcodeView.setImageBitmap(resource);
                    binding.qrcodeContainer.qrcodeImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            getUserQrCode();
                        }
                    });
                }
            });

        }else{
            finish();
        }
    }

    /**
     * Prefers the email because it is assigned last. With both phone and email set the email is
     * returned, with only a phone the masked phone, and with neither an empty string.
     */
    private String getEmail(UserInfo vo) {
        String phone = "";
        if (!TextUtils.isEmpty(vo.getPhone())) {
            phone = vo.getPhoneWithAsterisk();
        }
        if (!TextUtils.isEmpty(vo.getEmail())) {
            phone = vo.getEmail();
        }
        return phone;
    }


    private void getUserQrCode() {
        // Hides the QR image and shows loading. onNext reverses this, while onError hides loading
        // but leaves the QR image hidden.
        binding.qrcodeContainer.qrcodeImageView.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        //获取Map
        HashMap<String, Object> qrCodeParams = new HashMap<>();
        // The request is sent with an empty parameter map, and the Authorization value is built
        // from the stored login token.
        ApiClient.getInstance().getService().requestOnlyCode(ApiManager.getInstance().getAuthorization(App.getLoginToken()),qrCodeParams)
                .map(new Function<ShareKey, Bitmap>() {
                    @Override
                    public Bitmap apply(ShareKey shareKey) throws Exception {
                        // Runs on the IO scheduler because of subscribeOn below, so QR encoding
                        // stays off the main thread. The logo is qrcodeView's current drawable
                        // converted to a circular bitmap.
                        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(shareKey.getSkip_url(), 512, 512, 3, ImageUtils.toCircleBitmap(ImageUtils.drawableToBitmap(binding.qrcodeView.getDrawable())));
                        return qrCodeBitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap cookieStatus) {
                        binding.qrcodeContainer.qrcodeImageView.setVisibility(View.VISIBLE);
                        binding.loadingView.setVisibility(View.INVISIBLE);
                        binding.qrcodeContainer.qrcodeImageView.setImageBitmap(cookieStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = ApiManager.getInstance().getErrorMessage(e);
                        // An expired login is passed to the app-wide handler; any other error
                        // hides the loading view and is shown to the user.
                        if (ApiManager.isLoginExpired(error)){
                            App.getInstance().logoutWithDefaultMessage();
                        } else {
                            binding.loadingView.setVisibility(View.INVISIBLE);
                            Toast.makeText(MyQrcodeActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back button is the only view registered with this listener.
        if(id == binding.titleBar.leftButton.getId()){
            finish();
        }
    }
}
