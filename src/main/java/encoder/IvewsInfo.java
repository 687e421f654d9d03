/*
 * Decodes the info record's payload into stream parameters. A field is read only if the payload is
 * long enough, and stays 0 otherwise. fps and channel count are unsigned bytes, and the sample
 * rate needs all 8 bytes. Example: a 4-byte payload leaves audioSampleRate at 0.
 */
package encoder;

import app.media.ByteUtils;

public class IvewsInfo {
    public int fps;
    public byte videoType;
    public byte audioType;
    public int audioChannels;
    public int audioSampleRate;

    public IvewsInfo(byte[] data) {
        fps = data.length > 0 ? data[0] & 0xff : 0;
        videoType = data.length > 1 ? data[1] : 0;
        audioType = data.length > 2 ? data[2] : 0;
        audioChannels = data.length > 3 ? data[3] & 0xff : 0;
        audioSampleRate = data.length >= 8 ? ByteUtils.readIntAt(data, 4) : 0;
    }

    @Override
    public String toString() {
        return "IVEWSInfo{" +
                "mVideoFps=" + fps +
                ", mVideoType=" + videoType +
                ", mAudioType=" + audioType +
                ", mAudioChannel=" + audioChannels +
                ", mAudioSamplerate=" + audioSampleRate +
                '}';
    }
}
