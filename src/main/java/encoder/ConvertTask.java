/*
 * Holds one conversion job: a source file, a base output path from which the temporary .aac and
 * .mp4t paths are derived, and the stream info parsed from the source. After the encoder has
 * written those temporary files, process() either muxes them into an MP4 at the base path or, with
 * no audio, renames the video file to it. It then deletes the source and both temporary files.
 */
package encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import org.mp4parser.Container;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AACTrackImpl;

public class ConvertTask {
    public String sourcePath;
    public String basePath;
    public int duration;
    /**
     * Stays null until parseInfo is called, and getFps falls back to its default while it is null.
     */
    public IvewsInfo info = null;

    public ConvertTask(String sourcePath, String basePath, int duration) {
        this.sourcePath = sourcePath;
        this.basePath = basePath;
        this.duration = duration;
    }

    /**
     * Adds the video track from the file at videoPath to a new movie, followed by the AAC track
     * read from audioPath, and writes both to outputPath. If several tracks have the "vide"
     * handler, the last one wins. Any exception is printed and becomes false instead of
     * propagating.
     */
    public static boolean muxToMp4(String audioPath, String videoPath, String outputPath) {
        try {
            Track audioTrack = new AACTrackImpl(new FileDataSourceImpl(audioPath));
            Movie v = MovieCreator.build(videoPath);
            Track videoTrack = null;
            for (Track track : v.getTracks()) {
                if ("vide".equals(track.getHandler())) {
                    videoTrack = track;
                }
            }
            Movie out = new Movie();
            out.addTrack(videoTrack);
            out.addTrack(audioTrack);
            Container mp4file = new DefaultMp4Builder().build(out);
            try (FileOutputStream os = new FileOutputStream(new File(outputPath))) {
                mp4file.writeContainer(os.getChannel());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void deleteTempFiles() {
        File sourceFile = new File(sourcePath);
        if (sourceFile.exists()) {
            sourceFile.delete();
        }
        File aacFile = new File(getAacPath());
        if (aacFile.exists()) {
            aacFile.delete();
        }
        File mp4tFile = new File(getMp4tPath());
        if (mp4tFile.exists()) {
            mp4tFile.delete();
        }
    }

    /**
     * Muxing needs both temporary files to be non-empty, so a non-empty .aac without a usable
     * .mp4t yields false. With no usable .aac, a non-empty .mp4t is renamed to the base path.
     * Cleanup runs whatever the result, so the source file is gone even when false is returned.
     */
    public boolean process() {
        boolean result = false;
        File aacFile = new File(getAacPath());
        if (aacFile.exists() && aacFile.isFile() && aacFile.length() > 0) { //有音频数据
            File mp4tFile = new File(getMp4tPath());
            if (mp4tFile.exists() && mp4tFile.isFile() && mp4tFile.length() > 0) {
                result = muxToMp4(getAacPath(), getMp4tPath(), getBasePath());
            }
        } else {
            File mp4tFile = new File(getMp4tPath());
            if (mp4tFile.exists() && mp4tFile.isFile() && mp4tFile.length() > 0) {
                result = mp4tFile.renameTo(new File(basePath));
            }
        }
        deleteTempFiles();
        return result;
    }

    /**
     * Returns 15 when no info was parsed or its fps byte was 0. fps is read as an unsigned byte,
     * so it is never negative.
     */
    public int getFps() {
        if (info != null && getInfo().fps > 0) {
            return getInfo().fps;
        }
        return 15;
    }

    public IvewsInfo getInfo() {
        return info;
    }

    public void parseInfo(byte[] data) {
        this.info = new IvewsInfo(data);
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getMp4tPath() {
        return basePath + ".mp4t";
    }

    public int getDuration() {
        return duration;
    }

    public String getAacPath() {
        return basePath + ".aac";
    }
}
