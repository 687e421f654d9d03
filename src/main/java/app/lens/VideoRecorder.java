package app.lens;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * Records I420 frames to an MP4 file: H.264 through MediaCodec, muxed by MediaMuxer.
 */
public class VideoRecorder {

    public interface RecordListener {
        void onStarted();

        void onFinished(String filePath);

        void onError(Exception e);
    }

    private final String path;
    private final RecordListener listener;
    private MediaCodec codec;
    private MediaMuxer muxer;
    private int track = -1;
    private int width;
    private int height;
    private long startNs;

    public VideoRecorder(String path, RecordListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /** Feeds one frame; the encoder starts on the first one with its size. */
    public synchronized void encodeFrame(byte[] i420, int w, int h) {
        try {
            if (codec == null) {
                start(w, h);
            }
            if (w != width || h != height) {
                return;
            }
            int in = codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buf = codec.getInputBuffer(in);
                int n = Math.min(buf.remaining(), w * h * 3 / 2);
                buf.put(i420, 0, n);
                codec.queueInputBuffer(in, 0, n, (System.nanoTime() - startNs) / 1000, 0);
            }
            drain(false);
        } catch (Exception e) {
            fail(e);
        }
    }

    private void start(int w, int h) throws Exception {
        width = w;
        height = h;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, w * h * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        startNs = System.nanoTime();
        if (listener != null) {
            listener.onStarted();
        }
    }

    private void drain(boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int out = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (out >= 0) {
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!end || out == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            }
        }
    }

    /** Ends the file; a recording that never got a frame reports an error instead. */
    public synchronized void stop() {
        if (codec == null) {
            fail(new IllegalStateException("no frame recorded"));
            return;
        }
        try {
            int in = codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                codec.queueInputBuffer(in, 0, 0, (System.nanoTime() - startNs) / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            drain(true);
            boolean written = track >= 0;
            releaseCodec();
            if (listener != null) {
                if (written) {
                    listener.onFinished(path);
                } else {
                    listener.onError(new IllegalStateException("nothing encoded"));
                }
            }
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        releaseCodec();
        if (listener != null) {
            listener.onError(e);
        }
    }

    private void releaseCodec() {
        try {
            if (codec != null) {
                codec.stop();
            }
        } catch (Exception ignored) {
        }
        try {
            if (codec != null) {
                codec.release();
            }
        } catch (Exception ignored) {
        }
        try {
            if (muxer != null && track >= 0) {
                muxer.stop();
            }
        } catch (Exception ignored) {
        }
        try {
            if (muxer != null) {
                muxer.release();
            }
        } catch (Exception ignored) {
        }
        codec = null;
        muxer = null;
        track = -1;
    }
}
