/*
 * Records a session by appending raw H.264 frames and AAC-encoded PCM audio to two side files,
 * then muxes them into an MP4 on a background thread with mp4parser. startRecordingWithOptions
 * opens the streams; writeH264Frame skips frames until one led by an SPS arrives, then counts
 * frames and stamps the start time; writeAacFrame encodes PCM through the native handle made in
 * the constructor. stopRecording snapshots the session state, closes the streams and passes the
 * files to muxToMp4, which can also rotate the result. stopAudioRecording instead replaces the
 * audio track of an existing MP4, and release frees the encoder.
 */
package app.media;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renvovio.wxdoorbell.App;
import com.sinaapp.bashell.VoAACEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import org.mp4parser.Container;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AACTrackImpl;
import org.mp4parser.muxer.tracks.h264.H264TrackImpl;
import org.mp4parser.support.Matrix;
import org.mp4parser.tools.Path;

public class Mp4Recorder {

    public String tag = "Mp4Coder>>";

    /**
     * A non-null h264Stream marks an active video session: starting again is refused while it is
     * set, and stopRecording requires it.
     */
    public FileOutputStream h264Stream;
    public FileOutputStream aacStream;
    /**
     * Built by plain concatenation of parentPath and fileName, so parentPath has to end with its
     * own separator.
     */
    public String mp4Path;
    public String h264Path;
    public String aacPath;

    /**
     * Zero means no frame has been written yet; the first accepted frame sets it in milliseconds,
     * and stopRecording derives whole seconds from it.
     */
    public long recordStartTime = 0;
    public int frameCount = 0;
    /**
     * -1 means there is no encoder; the constructor replaces it with the handle that writeAacFrame
     * uses and release frees.
     */
    public long encoderHandle = -1;    // 音频编码器句柄
    public final int sampleRate;                 // 采样率 (单位: Hz)
    /**
     * Set once an SPS-led frame arrives so that the H.264 file begins with a parameter set; it is
     * cleared on each stop.
     */
    public boolean headerWritten=false;
    public Mp4Recorder() {
        sampleRate=16000;
        encoderHandle = VoAACEncoder.InitNormal(sampleRate, (short) 1);
    }

    public synchronized boolean startRecording(String parentPath, String fileName, H264Encoder h264Encoder) {
        return startRecordingWithOptions(parentPath, fileName, true, h264Encoder) ;
    }

    public synchronized boolean startRecordingWithOptions(String parentPath, String fileName, boolean mp4Needed, H264Encoder h264Encoder)
    {
        // An open video stream means a session is active, so the call returns false without
        // touching any files.
        if (h264Stream != null)
            return false;
        mp4Path = parentPath + fileName;
        File path = new File(parentPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // The counters reset here, and recordStartTime stays 0 until writeH264Frame accepts its
        // first frame.
        frameCount = 0;
        recordStartTime = 0;
        try {
            // H.264临时文件
            if(mp4Needed) {
                h264Path = parentPath + fileName + ".h264";
                File h264File = new File(h264Path);
                // Append mode means an existing file with the same name keeps its old bytes, and
                // the new frames are added after them.
                h264Stream = new FileOutputStream(h264File, true); // true=追加模式
            }
            // AAC临时文件
            aacPath = parentPath + fileName +".aac";
            File aacFile = new File(aacPath);
            aacStream = new FileOutputStream(aacFile, true);
            //每次开始录制的时候触发一个强制I帧
            if(h264Encoder!=null) {
                h264Encoder.requestKeyFrame();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If either file fails to open, the method returns false.
            return false;
        }

        return true;
    }

    public synchronized boolean stopRecording(int rotation) {
        if (h264Stream == null)
            return false;

        // These values are copied into finals so the background thread keeps this session's paths
        // and counts even if a new start overwrites the fields before muxing finishes.
        final int frames = frameCount;
        // Seconds are truncated, so a 4.9 s recording gives 4.
        final int seconds = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
        final String sessionH264Path = h264Path;
        final String sessionAacPath = aacPath;
        final String sessionMp4Path = mp4Path;

        // 确保完全关闭文件流
        try {
            // Each stream is closed in its own try block, so an error on the video file still lets
            // the audio file close.
            h264Stream.flush();
            h264Stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            aacStream.flush();
            aacStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 清空引用
        h264Stream = null;
        aacStream = null;
        headerWritten=false;

        // 异步处理 MP4 混合
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 混合视频和音频为MP4
                    muxToMp4(sessionH264Path, sessionAacPath, sessionMp4Path, rotation, frames, seconds);
                    // 完成后发送通知
                    broadcastEncodeComplete(sessionMp4Path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return true;
    }

    /**
     * Closes only the audio stream; the background thread reads the aacPath field when it runs and
     * uses it to replace the audio of the MP4 at the given path.
     */
    public synchronized boolean stopAudioRecording(final String mp4Path)
    {
        if (aacStream == null)
            return false;
        // 确保完全关闭文件流
        try {
            aacStream.flush();
            aacStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 清空引用
        aacStream = null;
        headerWritten=false;

        // 异步处理 MP4 混合
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 混合视频和音频为MP4
                    replaceAudioTrack(mp4Path, aacPath);

                    // 完成后发送通知
                    broadcastEncodeComplete(mp4Path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return true;
    }

    /**
     * 将H.264和AAC合并为MP4文件
     * @param h264Path H.264视频文件路径
     * @param aacPath AAC音频文件路径
     * @param rotate 旋转角度
     * @param frameCount 录制的帧数
     * @param recordSeconds 录制时长（秒）
     * @throws Exception 如果发生错误
     */
    public final void muxToMp4( String h264Path, String aacPath, int rotate,int frameCount, int recordSeconds) throws Exception {
        muxToMp4(h264Path, aacPath, this.mp4Path, rotate, frameCount, recordSeconds);
    }

    /**
     * A missing H.264 file returns with no output. The AAC file is optional: when it is missing or
     * empty, the result is a video-only MP4.
     */
    private void muxToMp4(String h264Path, String aacPath, String mp4Path, int rotate, int frameCount, int recordSeconds) throws Exception {
        // 文件对象
        File h264File = new File(h264Path);
        File aacFile = new File(aacPath);
        if(!h264File.exists())
        {
            return;
        }
        // 创建数据源
        FileDataSourceImpl h264DataSource= new FileDataSourceImpl(h264File);
        FileDataSourceImpl aacDataSource=null;
        if(aacFile.exists()&&aacFile.length()!=0) {
            aacDataSource = new FileDataSourceImpl(aacPath);
        }
        try {
            // 创建轨道（帧数/秒数作为时间刻度和帧间隔）
            H264TrackImpl h264Track = new H264TrackImpl(h264DataSource, "eng", frameCount, recordSeconds);

            // 创建电影实例
            Movie movie = new Movie();
            movie.addTrack(h264Track);

            // 检查AAC是否有效
            if (aacDataSource!=null) {
                movie.addTrack(new AACTrackImpl(aacDataSource));
            }

            // 构建MP4容器
            Container mp4 = new DefaultMp4Builder().build(movie);

            // 写入到文件
            try (FileChannel fc = new FileOutputStream(new File(mp4Path)).getChannel()) {
                // Output goes to the given mp4Path; the public overload passes the field set by the last start.
                mp4.writeContainer(fc);
            }
        } finally {
            // The data sources close in finally, so file handles are released even when building
            // or writing fails; the side files are deleted only after a successful write.
            h264DataSource.close();
            if (aacDataSource != null) {
                aacDataSource.close();
            }
        }

        // 删除临时文件
        h264File.delete();
        aacFile.delete();

        // 旋转视频
        if (rotate != 0) {
            File temp = new File(mp4Path);
            File outMp4 = new File(mp4Path + "_cache");
            rotateMp4(temp, outMp4, rotate);
        }
    }

    /**
     * The matrix goes on the first track header found at moov/trak/tkhd; any angle other than 90,
     * 180 or 270 falls to the default branch and sets the zero-rotation matrix.
     */
    public static void rotateMp4(File inMp4, File outMp4, int rotateDegrees) throws IOException {
        try (IsoFile mp4 = new IsoFile(inMp4.getAbsolutePath());
             FileChannel fc = new FileOutputStream(outMp4.getAbsolutePath()).getChannel()) {

            TrackHeaderBox trackHeaderBox = Path.getPath(mp4, "moov/trak/tkhd");
            switch (rotateDegrees) {
                case 90:
                    trackHeaderBox.setMatrix(Matrix.ROTATE_90);
                    break;
                case 180:
                    trackHeaderBox.setMatrix(Matrix.ROTATE_180);
                    break;
                case 270:
                    trackHeaderBox.setMatrix(Matrix.ROTATE_270);
                    break;
                default:
                case 0:
                    trackHeaderBox.setMatrix(Matrix.ROTATE_0);
                    break;
            }
            mp4.writeContainer(fc);
        }

        // The input path is captured before the delete so the rotated output can be renamed into
        // that exact place.
        String name=inMp4.getAbsolutePath();
        inMp4.delete();
        outMp4.renameTo(new File(name));
    }
    // 接收H.264帧数据的方法
    public synchronized boolean writeH264Frame(byte[] h264Data) {
        // Frames shorter than 5 bytes are rejected; detectNalType needs more than 5 bytes to
        // recognise an SPS.
        if (h264Data == null || h264Data.length < 5)
            return false;
        if (h264Stream == null)
            return false;
        // Until an SPS-led frame arrives, every frame is skipped, yet the method still returns
        // true.
        int type=detectNalType(h264Data);
        if(type>0&&!headerWritten) {
            Log.d(tag, "cacheH264: ");
            headerWritten=true;
        }
        try {
            if(headerWritten&&h264Stream != null)
            {
                // Type 2 is an SPS behind the three-byte start code 00 00 01; the leading zero
                // makes it the four-byte form 00 00 00 01. No other frames are widened this way.
                if(type==2) {
                    //三字节起始码前补一个0
                    h264Stream.write(new byte[]{0});
                }
                // 记录录制开始时间（毫秒）
                if (recordStartTime == 0) {
                    recordStartTime = System.currentTimeMillis();
                }
                h264Stream.write(h264Data);
                // 更新帧计数
                frameCount++;

            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }


        return true;
    }

    // 接收音频数据并编码为AAC的方法
    public synchronized boolean writeAacFrame(short[] aacData, int size) {
        // size counts samples, not bytes, and only the first size shorts are encoded.
        if (aacData == null || size <= 0) return false;
        if (aacStream == null)
            return false;
        // 将short[]转换为byte[]
        byte[] byteData = ByteUtils.shortsToBytes(Arrays.copyOf(aacData, size));
        // Every call encodes through the one shared handle; a null result writes nothing but still
        // returns true.
        byte[] aac=VoAACEncoder.Enc(encoderHandle,byteData,byteData.length);
        try {
            if(aacStream != null&&aac!=null){
                aacStream.write(aac);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 1: 四字节起始码的SPS, 2: 三字节起始码的SPS, -1: 其他
    public final int detectNalType(byte[] data) {
        if( data != null && data.length > 5) {
            if (data[0] == 0 && data[1] == 0) {
                if (data[2] == 0 && data[3] == 1) {
                    // 检测NAL单元类型
                    int nalType = data[4] & 0x1F;
                    if (nalType == 7) {
                       return 1;
                    }
                }
            }
            if (data[0] == 0 && data[1] == 0) {
                if (data[2] == 1) {
                    // 检测NAL单元类型
                    int nalType = data[3] & 0x1F;
                    if (nalType == 7) {
                        return 2;
                    }
                }
            }
        }
       return -1;
    }

    // 替换音频轨道的方法
    public final void replaceAudioTrack(String inputMp4, String aacFile) throws Exception {
        File inputFile = new File(inputMp4);
        File aacFileObj = new File(aacFile);

        // 创建临时输出文件
        File outputFile = File.createTempFile("temp_mp4_", ".mp4", inputFile.getParentFile());

        try {
            // 读取原始MP4文件
            Movie movie = MovieCreator.build(inputMp4);
            FileDataSourceImpl aacDataSource = null;
            try {
                // 找到原始视频轨道
                org.mp4parser.muxer.Track videoTrack = null;
                for (org.mp4parser.muxer.Track track : movie.getTracks()) {
                    if ("vide".equals(track.getHandler())) {
                        videoTrack = track;
                        break;
                    }
                }

                if (videoTrack == null) {
                    throw new IllegalStateException("MP4 文件中未找到视频轨道");
                }

                // 创建新的AAC音频轨道
                aacDataSource = new FileDataSourceImpl(aacFileObj);
                AACTrackImpl aacTrack = new AACTrackImpl(aacDataSource);

                // 创建新的电影对象并添加轨道
                Movie outputMovie = new Movie();
                outputMovie.addTrack(videoTrack); // 重用原始视频轨道
                outputMovie.addTrack(aacTrack);   // 添加新的音频轨道

                // 构建新的MP4文件
                Container mp4 = new DefaultMp4Builder().build(outputMovie);

                // 写入到临时文件
                try (FileChannel fc = new FileOutputStream(outputFile).getChannel()) {
                    mp4.writeContainer(fc);
                }
            } finally {
                if (aacDataSource != null) {
                    aacDataSource.close();
                }
                // Every track of the source movie is closed before the input file is deleted and
                // replaced.
                for (org.mp4parser.muxer.Track track : movie.getTracks()) {
                    track.close();
                }
            }

            // 替换原始文件
            if (inputFile.exists() && !inputFile.delete()) {
                throw new IOException("无法删除原 MP4 文件: " + inputMp4);
            }

            if (!outputFile.renameTo(inputFile)) {
                throw new IOException("重命名临时文件失败: " + outputFile + " -> " + inputFile);
            }

            // 删除AAC文件
            if (aacFileObj.exists() && !aacFileObj.delete()) {
                // At this point the swap has already succeeded, so a leftover AAC file only logs a
                // warning.
                System.err.println("警告: 无法删除 AAC 文件: " + aacFile);
            }

        } catch (Exception e) {
            // 清理临时文件
            if (outputFile.exists()) {
                outputFile.delete();
            }
            throw e;
        }
    }
    // 发送广播以更新MediaStore可见性
    public final void broadcastEncodeComplete(String mp4Path) {
        // Two broadcasts go out: a media-scanner request for the file URI, then the app's
        // completion action carrying the path in EXTRA_PATH.
        Intent intent = new Intent("com.renvovio.api.Mp4Coder.ACTION_ON_VIDEO_ENCODE_COMPLETE");
        intent.putExtra("EXTRA_PATH", mp4Path);
        App.getInstance().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mp4Path))
        );
        App.getInstance().sendBroadcast(intent);

    }

    /**
     * Frees the encoder only when the constructor obtained a handle.
     */
    public void release() {
        if (encoderHandle != -1) {
            VoAACEncoder.Uninit(encoderHandle);
        }
    }

   
}
