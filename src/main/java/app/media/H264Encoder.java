/*
 * Encodes raw YUV frames or JPEG images to H.264 and hands each encoded chunk to a FrameCallback.
 * encodeJpeg converts the JPEG to the YUV layout that matches colorFormat and passes it to
 * encodeFrame. encodeFrame feeds a "video/avc" MediaCodec, which it configures on the first frame
 * and rebuilds after a size change or a requestKeyFrame call. When the codec could not be created,
 * or any MediaCodec step throws, the work goes through YUVUtil calls keyed by encoderHandle
 * instead.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.renvovio.api.YUVUtil;
import com.renvovio.api.YUVUtil.ConvertData;

import java.io.IOException;
import java.nio.ByteBuffer;

public class H264Encoder {
			
		/**
		 * Handle from YUVUtil.startConvert; every YUVUtil call here passes it, and release ends
		 * it.
		 */
		public long 				encoderHandle = -1;
		/**
		 * A width or height of 0 means the codec is not configured yet, so the next encodeFrame
		 * configures it.
		 */
		public int 				width = 0;
		public int 				height = 0;
	    public int					frameRate = 12;
	    public MediaCodec         	codec = null;
	    public int					colorFormat = 0;
	    public boolean				configChanged = false;
	    
	    public static interface FrameCallback {
	    	public void onFrame(byte[] h264);
	    }
	    
	    public FrameCallback 		callback;
	    
		//格式
		public final int FORMAT_NV21 = 0x01;
		public final int FORMAT_NV12 = 0x02;
		public final int FORMAT_I420 = 0x03;

		public H264Encoder(){
			initEncoder(-10086, 1);
		}

		public H264Encoder(int _colorFormat, int ikeyintMax){
			initEncoder(_colorFormat, ikeyintMax);
		}


		/**
	     * 编码一帧裸数据
	     * @param rawData
	     * @param sourceType
	     * @return
	     */
	    public synchronized int encodeFrame(ConvertData rawData, int sourceType) {
			try {
				// Configures the codec on the first frame, on a size change (e.g. 640x480 followed
				// by 1280x720), or after requestKeyFrame. A codec that was already configured is
				// stopped, released and recreated before configure runs again.
				if (width==0||height==0||rawData.width != width || rawData.height != height||configChanged) {
					// 已配置过的编码器需先释放再重建
					if(width!=0&&height!=0) {
						codec.stop();
			    		codec.release();
						try {
							codec = MediaCodec.createEncoderByType("video/avc");
						} catch (IOException e) {
							e.printStackTrace();
							codec=null;
					    	return -1;
						}
					}
					configChanged=false;
		    		width = rawData.width;
		    		height = rawData.height;
	    		
		    		int bitRate = 6220800;
		    		MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
		    		format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
		    		format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
		    		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
		    		// The interval is in seconds, so at frameRate 12 a key frame comes about every
		    		// 24 frames.
		    		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
		    		codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		    		codec.start();
				}
	    	
				ByteBuffer[] inputBuffers = codec.getInputBuffers();
				ByteBuffer[] outputBuffers = codec.getOutputBuffers();
				//无限等待, 暂时只支持单线程
				int inputBufIndex = codec.dequeueInputBuffer(-1);
				if (inputBufIndex >= 0) {
					ByteBuffer inputBuffer = inputBuffers[inputBufIndex];
					inputBuffer.clear();
					inputBuffer.put(rawData.data);
					// Presentation time is in microseconds, derived from System.nanoTime.
					codec.queueInputBuffer(inputBufIndex, 0, rawData.data.length, System.nanoTime() / 1000, 0);
				}

				MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
				// Drains without waiting (timeout 0), so one call may emit zero or several chunks,
				// and output can lag behind input. Any negative index, including the
				// format-changed or buffers-changed notices, ends the loop.
				int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
				while (outputBufferIndex >= 0) {
					ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
					// Copies bufferInfo.size bytes so the callback keeps its own array after the
					// codec buffer is released.
					byte[] arr = new byte[bufferInfo.size];
					outputBuffer.get(arr);
					if(callback != null){
						callback.onFrame(arr);
					}
					codec.releaseOutputBuffer(outputBufferIndex, false);
						outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
				}
				return 0;

	    	} catch (Throwable e) {
	    		e.printStackTrace();
				byte[] outData;
	    		// Picks the converter by sourceType, treating anything other than I420 or NV21 as
	    		// NV12. Returns 0 only if the converter produced data.
	    		if (sourceType == FORMAT_I420) {
	    			outData = YUVUtil.i420ToH264(encoderHandle, rawData.data, rawData.width, rawData.height);
	    		} else if (sourceType == FORMAT_NV21) {
	    			outData = YUVUtil.nv21ToH264(encoderHandle, rawData.data, rawData.width, rawData.height);
	    		} else {
	    			outData = YUVUtil.nv12ToH264(encoderHandle, rawData.data, rawData.width, rawData.height);
	    		}
				if (outData != null) {
					if(callback != null){
						callback.onFrame(outData);
					}
					return 0;
				}
	    	}
	        return -1;
	    }
	    /**
	     * Uses the first encoder that lists video/avc and keeps the first of its color formats
	     * that is YUV420 planar or semi-planar. If no format matches, colorFormat falls back to
	     * semi-planar.
	     */
	    public final void detectColorFormat(){
			int codecCount = MediaCodecList.getCodecCount();
			MediaCodecInfo mci = null;
			for (int i = 0; i < codecCount && mci == null; i++) {
				MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
				if(!info.isEncoder()) {
					continue;
				}
				String[] types = info.getSupportedTypes();
				for (String type : types) {
					if(type.equals("video/avc")) {
						mci = info;
						break;
					}
				}
			}
			if (mci != null) {
				MediaCodecInfo.CodecCapabilities cc = mci.getCapabilitiesForType("video/avc");
				for (int color : cc.colorFormats) {
					if (color == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar || color == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
						colorFormat = color;
						break;
					}
				}
			}
			if(colorFormat <= 0){
				colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
			}
		}
	    /**
	     * Uses the key-interval variant only when ikeyintMax is greater than 1. If creating the
	     * codec fails, codec stays null and encodeJpeg goes straight to YUVUtil.jpegToH264.
	     */
	    public synchronized void initEncoder(int _colorFormat, int ikeyintMax){
	    	encoderHandle = YUVUtil.startConvert();
		if( ikeyintMax > 1 )
			YUVUtil.initH264EncoderWithIKeyintMax(encoderHandle, ikeyintMax);
		else
			YUVUtil.initH264Encoder(encoderHandle);
		// -10086 表示自动检测颜色格式
		if(_colorFormat==-10086){
			detectColorFormat();
		}else{
			colorFormat=_colorFormat;
		}
		try{

			codec=MediaCodec.createEncoderByType("video/avc");

	}catch (Exception e){e.printStackTrace();codec=null;}}

		/**
		 * Returns 0 on success, -1 on an encoding failure, and -2 when conversion gives null or a
		 * zero size. It converts to I420 for a planar colorFormat and to NV12 otherwise, and
		 * passes the matching tag so the fallback in encodeFrame uses the same layout.
		 */
		public synchronized int encodeJpeg(byte[] jpegData, int width, int height, boolean _cameraBackferont) {
			if( codec == null ){
				byte[] h264Data = YUVUtil.jpegToH264(encoderHandle, jpegData, width, height);
				if (h264Data != null) {
					if(callback != null){
						callback.onFrame(h264Data);
					}
					return 0;
				}
				return -1;
			}else{
				ConvertData rawData;
				int format=0;
				if(colorFormat==MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
					rawData = YUVUtil.jpegToI420(encoderHandle, jpegData, width, height, _cameraBackferont);
					format=FORMAT_I420;
				}else{
					rawData = YUVUtil.jpegToNV12(encoderHandle, jpegData, width, height, _cameraBackferont);
					format=FORMAT_NV12;
				}

				if (null != rawData && rawData.width != 0 && rawData.height != 0) {

					return encodeFrame(rawData, format);
				}
			}
			return -2;
		}
	    
	    /**
	     * A codec error is only logged, so codec and callback are still cleared.
	     */
	    public synchronized void release() {
	    	YUVUtil.releseH264Encoder(encoderHandle);
	    	YUVUtil.endConvert(encoderHandle);
			try {
				if(codec!=null) {
					codec.stop();
					codec.release();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			codec=null;
	    	callback = null;
	    }
	    
	    public void setCallback(FrameCallback c) {
	    	callback = c;
	    }

		/**
		 * Takes effect on the next encodeFrame, which tears down and reconfigures the codec.
		 */
		public void requestKeyFrame(){
			configChanged=true;
		}

}
