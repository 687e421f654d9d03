/*
 * Writes encoded video into an MP4 through MediaMuxer and encoded audio into a separate raw file.
 * H.264 frames reach writeAvc either directly or through onFrame, which pulls SPS and PPS out of a
 * frame and passes on the slices that follow them. feedAudio hands buffers to an H264Encoder whose
 * results come back through onFrame. writeHevc does the same job as writeAvc for HEVC units. The
 * muxer is created on the first video write and started only once every needed parameter set is
 * cached; after that, samples carry timestamps stepped by one frame duration. writeAac and
 * writeG711 share one native encoder handle and the raw output stream, and stop closes all of it.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.renvovio.api.YUVUtil;
import com.sinaapp.bashell.VoAACEncoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.media.H264Encoder;
import video.nal.H264NalUtils;

public class Mp4Recorder implements  H264Encoder.FrameCallback{
    public MediaMuxer muxer = null;
    public MediaCodec.BufferInfo bufferInfo = null;
    public MediaFormat videoFormat = null;
    /**
     * These are parameter sets copied from the stream the first time each is seen. The track is
     * added only after all the sets a codec needs are non-null, and any later unit of the same
     * kind is dropped.
     */
    public byte[] vps = null;
    public byte[] sps = null;
    public byte[] pps = null;
    /**
     * This stays -1 until addTrack runs; stop and the per-frame branch use it to tell whether the
     * muxer was started.
     */
    public int trackIndex = -1;
    public long startTimeUs = 0;
    /**
     * Presentation time for the next sample, starting at startTimeUs and growing by
     * frameDurationUs for each slice unit passed in.
     */
    public long timeUs = 0;
    public long frameDurationUs = 0;
    /**
     * Native encoder handle, where -1 means no encoder is open.
     */
    public long aacHandle = -1;
    public ConvertTask settings = null;
    public FileOutputStream rawOutput;
    public H264Encoder encoder;

    public Mp4Recorder(ConvertTask settings) {
        this.settings = settings;
        // Integer division: 25 fps gives 40000 µs and 30 fps gives 33333 µs. getFps() must be
        // non-zero, or this throws ArithmeticException.
        frameDurationUs = 1000 * 1000 / settings.getFps();
        timeUs = startTimeUs;
    }

    @Override
    public void onFrame(byte[] data) {
        // Scanning runs only while a parameter set is still missing and findSpsOffset reports an
        // SPS in this frame, so later frames go straight to writing.
        if ((null == sps || null == pps) && H264NalUtils.findSpsOffset(data, true) > 0) {
            int nalEnd = 0;
            // Each pass cuts one unit from its start to the next start code found past its own
            // three-byte prefix, and the loop stops once both SPS and PPS are taken.
            for (int nalStart = 0; nalStart < data.length; nalStart = nalEnd) {
                nalEnd = H264NalUtils.findNextStartCode(data, nalStart + 3, data.length);
                byte[] nalUnit = Arrays.copyOfRange(data, nalStart, nalEnd);
                int type = H264NalUtils.getH264NalType(nalUnit);

                if (7 == type) {
                    sps = nalUnit;
                } else if (8 == type) {
                    pps = nalUnit;
                }

                if (null != sps && null != pps) {
                    break;
                }
            }
        }
        // Frames that arrive before SPS and PPS are known are dropped, because the muxer cannot be
        // set up without them.
        if (null != sps && null != pps) {
            // Leading SPS and PPS units are skipped so the slice data that follows them is written.
            int start = 0;
            while (start < data.length) {
                int leadType = H264NalUtils.getH264NalType(Arrays.copyOfRange(data, start, data.length));
                if (7 != leadType && 8 != leadType) {
                    break;
                }
                start = H264NalUtils.findNextStartCode(data, start + 3, data.length);
            }
            // A frame that holds only parameter sets leaves start at the end, so nothing is
            // written.
            if (start < data.length) {
                writeAvc(Arrays.copyOfRange(data, start, data.length), data.length - start);
            }
        }
    }

    public final void initAudioEncoder() {
        // The encoder is created once. If settings has no info, the handle stays -1, this audio is
        // dropped, and the next write tries again.
        if (-1 == aacHandle) {
            IvewsInfo info = settings.getInfo();
            if (null != info) {
                aacHandle = VoAACEncoder.InitNormal(info.audioSampleRate, (short) info.audioChannels);
            }
        }

    }

    public void writeRaw(byte[] buffer, int size) {
        // The raw file opens on first use. If opening fails, rawOutput stays null, this write is
        // dropped, and every later call retries the open.
        if (null == rawOutput) {
            try {
                rawOutput = new FileOutputStream(settings.getAacPath());
            } catch (Exception ex) {
                rawOutput = null;
            }
        }

        try {
            if (null != rawOutput && null != buffer) {
                // Arrays.copyOf pads with zero bytes when size is larger than buffer.length.
                rawOutput.write(Arrays.copyOf(buffer, size));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void writeG711(byte[] buffer, int size) {
        initAudioEncoder();

        if (-1 != aacHandle) {
            byte[] stream = VoAACEncoder.G711Enc(aacHandle, buffer, size);
            if (null != stream && stream.length > 0) {
                writeRaw(stream, stream.length);
            }
        }
    }

    public void writeAvc(byte[] buffer, int size) {
        // The muxer is created on the first video write. If the file cannot be opened, nothing is
        // written and the next call tries again.
        if (null == muxer) {
            try {
                muxer = new MediaMuxer(settings.getMp4tPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                muxer.setOrientationHint(settings.getDuration());
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            bufferInfo = new MediaCodec.BufferInfo();
        }
        int type = H264NalUtils.getH264NalType(buffer);
        // The timestamp is read before the step below. With 40000 µs frames, the first slice gets
        // 0, the next 40000, then 80000.
        bufferInfo.presentationTimeUs = timeUs;
        // Types follow H.264 numbering. 7 (SPS) and 8 (PPS) are cached once and never written as
        // samples, and 5 is a key frame. 1 and 254 carry no flags, while 6 and any unlisted type
        // are marked as codec config. Only types 5, 1 and 254 advance the clock.
        if (7 == type) {
            if (null != sps) {
                return;
            }
            sps = Arrays.copyOf(buffer, size);
        } else if (8 == type) {
            if (null != pps) {
                return;
            }
            pps = Arrays.copyOf(buffer, size);
        }else if (6 == type) {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        } else if (5 == type) {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
            timeUs += frameDurationUs;
        } else if (1 == type || 254 == type) {
            bufferInfo.flags = 0;
            timeUs += frameDurationUs;
        }else {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        }


        // The call that first finds both sets cached creates the track, starts the muxer and
        // writes SPS followed by PPS as one codec-config sample; the buffer passed to that call is
        // not written. Later calls write their buffer as a sample.
        if (null == videoFormat) {
            if (null != pps && null != sps) {
                // getH26XWH fills wh with the width and height it reads from the SPS, starting at
                // the offset that findH264SpsOffset returns.
                int[] wh = new int[2];
                int offset = H264NalUtils.findH264SpsOffset(sps);
                YUVUtil.getH26XWH(sps, offset, sps.length, wh, true);
                videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, wh[0], wh[1]);
                videoFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                videoFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 19);
                videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1920 * 1080);
                videoFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, settings.getFps());
                trackIndex = muxer.addTrack(videoFormat);
                muxer.start();
                byte[] sps_pps = new byte[sps.length + pps.length];
                System.arraycopy(sps, 0, sps_pps, 0, sps.length);
                System.arraycopy(pps, 0, sps_pps, sps.length, pps.length);
                bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                bufferInfo.offset = 0;
                bufferInfo.size = sps_pps.length;

                muxer.writeSampleData(trackIndex, ByteBuffer.wrap(sps_pps), bufferInfo);
            }
        } else if (-1 != trackIndex) { // write video frame
            bufferInfo.offset = 0;
            bufferInfo.size = size;

            muxer.writeSampleData(trackIndex, ByteBuffer.wrap(buffer, 0, size), bufferInfo);
        }
    }

    public void writeHevc(byte[] buffer, int size) {
        if (null == muxer) {
            try {
                muxer = new MediaMuxer(settings.getMp4tPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                muxer.setOrientationHint(settings.getDuration());
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            bufferInfo = new MediaCodec.BufferInfo();
        }
        // The codes from getHevcNalType are mapped as follows. 1, 2 and 3 are cached once as VPS,
        // SPS and PPS, and 5 is a key frame. 4 and 6 are codec config, and every other code is a
        // plain frame that advances the clock.
        int type = H264NalUtils.getHevcNalType(buffer);
        bufferInfo.presentationTimeUs = timeUs;
        if (1 == type) {
            if (null != vps) {
                return;
            }
            vps = Arrays.copyOf(buffer, size);
        } else if (2 == type) {
            if (null != sps) {
                return;
            }
            sps = Arrays.copyOf(buffer, size);
        } else if (3 == type) {
            if (null != pps) {
                return;
            }
            pps = Arrays.copyOf(buffer, size);
        }else if (4 == type) {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        } else if (5 == type) {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
            timeUs += frameDurationUs;
        } else if (6 == type) {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        }else {
            bufferInfo.flags = 0;
            timeUs += frameDurationUs;
        }


        if (null == videoFormat) {
            if (null != pps && null != sps && null != vps) {
                // Width and height are passed as 0; unlike the H.264 path, no size is read from
                // the SPS.
                videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 0, 0);
                // csd-0 holds VPS, SPS and PPS back to back
                byte[] vps_pps_sps=new byte[vps.length+ sps.length+ pps.length];
                System.arraycopy(vps,0, vps_pps_sps,0, vps.length);
                System.arraycopy(sps,0, vps_pps_sps, vps.length, sps.length);
                System.arraycopy(pps,0,vps_pps_sps,vps.length+ sps.length, pps.length);
                videoFormat.setByteBuffer("csd-0", ByteBuffer.wrap(vps_pps_sps));
                videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 19);
                videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1920 * 1080);
                videoFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, settings.getFps());
                trackIndex = muxer.addTrack(videoFormat);
                muxer.start();
                bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                bufferInfo.offset = 0;
                bufferInfo.size = vps_pps_sps.length;

                muxer.writeSampleData(trackIndex, ByteBuffer.wrap(vps_pps_sps), bufferInfo);
            }
        } else if (-1 != trackIndex) { // write video frame
            bufferInfo.offset = 0;
            bufferInfo.size = size;

            muxer.writeSampleData(trackIndex, ByteBuffer.wrap(buffer, 0, size), bufferInfo);
        }
    }

    public void feedAudio(byte[] buffer, int size) {
        // The encoder is created once, with this recorder registered as its FrameCallback, so its
        // output passes through onFrame into writeAvc.
        if (null == encoder) {
            encoder = new H264Encoder(-10086, 12);
            encoder.setCallback(this);
        }

        encoder.encodeJpeg(buffer, size, 0, false);
    }

    public void writeAac(byte[] buffer, int size) {
        initAudioEncoder();

        if (-1 != aacHandle) {
            byte[] stream = VoAACEncoder.Enc(aacHandle, buffer, size);
            if (null != stream && stream.length > 0) {
                writeRaw(stream, stream.length);
            }
        }
    }

    public void stop() {
        // muxer.stop runs only when a track was added, since only then was the muxer started;
        // release runs in either case.
        if (null != muxer) {
            if (-1 != trackIndex) {
                muxer.stop();
            }
            muxer.release();
        }
        muxer = null;
        if (-1 != aacHandle) {
            VoAACEncoder.Uninit(aacHandle);
        }
        aacHandle = -1;

        OutputStream output = rawOutput;
        if (null != output) {
            try {
                output.flush();
                rawOutput.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // With muxer, aacHandle and rawOutput reset, a repeated call finds nothing left to close.
        rawOutput = null;
    }
}
