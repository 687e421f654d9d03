/*
 * Bitmap and image-loading helpers for views and device thumbnails. Glide is used in three places:
 * preloadImages warms its cache on a background thread, and loadDeviceImage and loadDeviceHead use
 * it to load images, the latter two falling back to a cached "<uid>.png" in MediaStorage's live
 * image directory when that copy is newer. captureViewScaled renders through one static Canvas
 * that is guarded by synchronizing on it. The remaining methods each return a new Bitmap or
 * drawable, or hand back the input unchanged when there is nothing to do.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import app.message2.MessageRepository;
import rotate.RotateTransformation;

import java.io.File;
import java.util.List;

public class ImageUtils {
	
	/**
	 * Returns at once on a null or empty list. Otherwise one thread submits a bitmap load for each
	 * URL and does not wait on the returned futures, so the only effect is that Glide fetches and
	 * caches the images.
	 */
	public static synchronized void preloadImages(final List<String> urls , final Context ctx){
		if(urls == null || urls.size() == 0	){
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (String url : urls) {
						Glide.with(ctx)
								.asBitmap()
								.load(url)
								.submit();
					}
				}catch (Exception e){e.printStackTrace();}
				}
			}).start();
	}
	
	/**
	 * Shared by every captureViewScaled call; each use attaches a bitmap and detaches it again
	 * while holding this object's lock.
	 */
	public static final Canvas canvas = new Canvas();
	
	public static Bitmap captureView(View view){
		return captureViewScaled(view, 1);
	}

	/**
	 * An ImageView that holds a BitmapDrawable returns that same bitmap, unscaled, and ignores
	 * scale. For any other view, a 200x100 view at scale 0.5 gives a 100x50 bitmap with a white
	 * background and the view drawn scaled into it. Returns null if allocation fails even after
	 * one retry.
	 */
	public static Bitmap captureViewScaled(View view, float scale){
		Bitmap bmp = null;
		if(view instanceof ImageView){
			Drawable drawable = ((ImageView) view).getDrawable();
			if(drawable != null && drawable instanceof BitmapDrawable){
				bmp = ((BitmapDrawable)drawable).getBitmap();
				return bmp;
			}
		}
		view.clearFocus();
		bmp = createBitmapSafe((int)(view.getWidth() * scale), (int)(view.getHeight() * scale), Bitmap.Config.ARGB_8888, 1);
		if (null != bmp) { // 防止OOM发生
			synchronized(canvas) {
				canvas.setBitmap(bmp);
				canvas.save();
				canvas.drawColor(Color.WHITE);
				canvas.scale(scale, scale);
				view.draw(canvas);
				canvas.restore();
				canvas.setBitmap(null);
			}
		}
		return bmp;
	}
	
	/**
	 * Makes retryCount + 1 attempts in all (two for retryCount 1), requesting garbage collection
	 * before each retry, and returns null when every attempt runs out of memory.
	 */
	public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
		try {
			return Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (retryCount > 0) {
				System.gc();
				return createBitmapSafe(width, height, config, retryCount-1);
			}
			return null;
		}
	}
	
	   public static BitmapDrawable createRoundedDrawable(Resources res, int width, int height, int roundPx,@ColorInt int backgroundColor)
	    {
	        Bitmap bp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
	        Canvas canvas = new Canvas(bp);
	        
	        final int color = 0;
	        if(backgroundColor==0)
	        	backgroundColor=color;
	        // With a positive radius only the rounded rectangle is painted, so the corners stay
	        // transparent.
	        if(roundPx > 0){
	        	  final Paint paint = new Paint();
	 	         paint.setAntiAlias(true);
	 	         paint.setStyle(Paint.Style.FILL);
	 	         paint.setColor(backgroundColor);
	 	         
	 		      canvas.drawRoundRect(new RectF(0, 0, width, height), roundPx, roundPx, paint);
	        }else{
	        	canvas.drawColor(backgroundColor);
	        }

	        return new BitmapDrawable(res, bp);
	    }
	   public static Bitmap  drawableToBitmap(Drawable drawable)
	    {
	        if (drawable == null) {
	            return null;
	        }
	        // 取 drawable 的长宽
	        int w = drawable.getIntrinsicWidth();
	        int h = drawable.getIntrinsicHeight();
	        // Also rejects drawables without an intrinsic size, which report -1.
	        if(w<=1||h<=1){
	        	 return null;
	        }
	        
	        // 取 drawable 的颜色格式
	        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
	                : Bitmap.Config.RGB_565;
	        // 建立对应 bitmap
	        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
	        // 建立对应 bitmap 的画布
	        Canvas canvas = new Canvas(bitmap);
	        // Without these bounds the drawable would not be drawn to fill the new bitmap.
	        drawable.setBounds(0, 0, w, h);
	        // 把 drawable 内容画到画布中
	        drawable.draw(canvas);
	        return bitmap;
	    }
	   /**
	    * SRC_IN keeps source pixels only where the oval was drawn, so only the paint color's alpha
	    * matters. A square source gives a circle, and other shapes give an ellipse.
	    */
	   public static Bitmap toCircleBitmap(Bitmap source){
			Bitmap output = Bitmap.createBitmap(source.getWidth(),
					source.getHeight(), Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
			final RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawOval(rectF, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(source, rect, rect, paint);
			return output;
		}
			
	/**
	 * 将图片旋转指定角度
	 */
	public static Bitmap rotateBitmap(Bitmap bmp, int orientationDegree) {
		// Returns the same instance here; any other case allocates a new bitmap, and its width and
		// height swap for 90 or 270 degrees.
		if (bmp == null || orientationDegree == 0 || bmp.isRecycled()) {
			return bmp;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(orientationDegree);
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
	}

		
	/**
	 * Shows whichever is newer: the latest image message's URL or the cached file. File time is
	 * converted from milliseconds to seconds to compare with the message timestamp, so a message
	 * at 1000 and a file modified at 1200 s shows the file. Without a URL, the method shows the
	 * file, or the camera icon when no file exists.
	 */
	public static void loadDeviceImage(BaseDevice device, ImageView imageView, Context ctx) {
			MessageEntity msg = MessageRepository.getInstance().getLatestImageMessage(device.getUid());
			long timestamp = 0;
			String url = "";
			if (msg != null) {
				msg.initImgUrlPara();
				url = msg.getImgUrl();
				timestamp = msg.getTime_stamp();
			}
			long msgTime = 0;
			String path = MediaStorage.getLiveImgDir() + device.getUid() + ".png";
			File file = new File(path);
			if(file.exists()){
				msgTime = file.lastModified()/1000;
			}
			if (TextUtils.isEmpty(url)||timestamp<msgTime) {
				if(file.exists())
					imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
				else
					imageView.setImageResource(R.drawable.ic_online_camera);
			} else {
				RequestOptions options = new RequestOptions()
						.transforms(new RotateTransformation(device.getOrientation())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.placeholder(R.drawable.icon_msg_default)
						.error(R.drawable.icon_msg_default);
				Glide.with(ctx)
						.asBitmap()
						.apply(options)
						.load(url)
						.into(imageView);
			}
		}

	public static void loadDeviceHead(BaseDevice device, ImageView imageView, Context ctx) {
		if(device==null){
			imageView.setImageResource(R.drawable.icon_msg_default);
			return;
		}

			String url = device.getHeadUrl();
			if(TextUtils.isEmpty(url)){
				loadDeviceImage(device,imageView,ctx);
				return;
			}
			// The Expires query value is read as seconds; a missing or unparsable value leaves 0.
			final String urlStr = AppUtils.getQueryParam(url, "Expires");
			long expireTime=0;
			if(!TextUtils.isEmpty(urlStr)){
				try {
					expireTime=(Long.parseLong(urlStr));
				}catch (Exception e){expireTime=0;}
			}

			String path = MediaStorage.getLiveImgDir() + device.getUid() + ".png";
			final File file = new File(path);
			long pictureInternal = App.getInstance().getPictureInterval();
			// For example, Expires 5000 with an interval of 600 gives a threshold of 4400, so a
			// file modified at 4500 s is used. With no Expires value, any existing file qualifies.
			expireTime-=pictureInternal;
			if(file.exists()&&file.lastModified()/1000>expireTime){
				imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
			}else {
				RequestOptions options = new RequestOptions()
						.transforms(new RotateTransformation(device.getOrientation())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.placeholder(R.drawable.icon_msg_default)
						.error(R.drawable.icon_msg_default);
				Glide.with(ctx)
						.asBitmap()
						.apply(options)
						.load(url)
						.listener(new RequestListener<Bitmap>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
								               //加载失败
								               if(file.exists()){
								            	   imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
								               }else{
												   imageView.setImageResource(R.drawable.ic_online_camera);
								               }
								               return false;
								           }


									// This listener shows the bitmap and returns false so Glide
									// still delivers to the SimpleTarget below. That target does
									// nothing, so display happens only here.
									@Override
								           public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
								               imageView.setImageBitmap(resource);

								               return false;
								           }

						}).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(final Bitmap drawable,Transition<? super Bitmap> transition) {
							}});
			}

	}

	/**
	 * 缩放 快速宽高 压缩
	 * @param source 源图片
	 * @param targetWidth 目标宽度
	 * @param targetHeight 目标高度
	 * @return 压缩后的新图片
	 */
	public static Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
		if( source == null){
			return null;
		}
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		if (sourceHeight <= targetHeight && sourceWidth <= targetWidth){
			return source;
		}

		// Scales uniformly by the smaller ratio and never enlarges. For example, 1000x500 into
		// 200x200 gives min(0.2, 0.4) = 0.2, so the result is 200x100.
		float scale = Math.min(targetWidth/(float)sourceWidth, targetHeight/(float)sourceHeight);
		return Bitmap.createScaledBitmap(source,(int)(sourceWidth*scale),(int)(sourceHeight*scale), true);
	}
}
