package app.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.AudioProcessing;
import com.renvovio.api.JavaToC;
import com.renvovio.api.SoundTouch;
import com.renvovio.wxdoorbell.api.DeviceClient;

/**
 * Two-way audio of live view. Playback: 16 kHz PCM from RingBuffer, scaled by the gain (in dB),
 * played through an AudioTrack and handed to the client's recorder. Talk: 8 kHz microphone PCM,
 * passed through the echo canceller, the optional voice changer (pitch), shown to the sink,
 * G.711-encoded and sent to the device as command 5.
 */
public class VoiceEngine {

    public static final int PITCH_NORMAL = 1;
    public static final int PITCH_UP = 2;
    public static final int PITCH_DOWN = 3;

    private static final int PLAY_RATE = 16000;
    private static final int TALK_RATE = 8000;
    private static final int TALK_FRAME = 320;

    public interface PcmSink {
        void onPcm(short[] pcm);
    }

    private final DeviceClient client;
    private volatile int gain;
    private volatile boolean running = true;
    private volatile boolean paused;
    private volatile boolean playbackEnabled = true;
    private volatile boolean capturing;
    private volatile PcmSink sink;
    private volatile int pitchState = PITCH_NORMAL;
    private SoundTouch soundTouch;
    private volatile AudioTrack track;
    private AudioRecord record;
    private volatile Thread captureThread;

    public VoiceEngine(DeviceClient client, int gain) {
        this.client = client;
        this.gain = gain;
        AudioProcessing.init(1, 1, 1.0f, 1, TALK_FRAME, 0f);
        Thread playThread = new Thread(this::playLoop, "voice-play");
        playThread.setDaemon(true);
        playThread.start();
    }

    private void playLoop() {
        int min = AudioTrack.getMinBufferSize(PLAY_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, PLAY_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200), AudioTrack.MODE_STREAM);
            track.play();
        } catch (Exception e) {
            track = null;
        }
        short[] buf = new short[640];
        RingBuffer ring = RingBuffer.getInstance();
        while (running) {
            int n = ring.read(buf, 100);
            if (n <= 0 || paused) {
                continue;
            }
            if (!playbackEnabled) {
                java.util.Arrays.fill(buf, 0, n, (short) 0);
            } else {
                applyGain(buf, n, gain);
            }
            if (track != null) {
                track.write(buf, 0, n);
            }
            if (client != null) {
                client.writeAudio(buf, n);
            }
        }
        if (track != null) {
            try {
                track.stop();
            } catch (Exception ignored) {
            }
            track.release();
            track = null;
        }
    }

    static void applyGain(short[] pcm, int n, int gainDb) {
        if (gainDb == 0) {
            return;
        }
        double f = Math.pow(10, gainDb / 20.0);
        for (int i = 0; i < n; i++) {
            pcm[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(pcm[i] * f)));
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void initAudioRecord() {
        if (record != null) {
            return;
        }
        int min = AudioRecord.getMinBufferSize(TALK_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, TALK_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, TALK_FRAME * 4));
        } catch (Exception e) {
            record = null;
        }
    }

    public synchronized void startCapture() {
        if (capturing) {
            return;
        }
        initAudioRecord();
        if (record == null) {
            return;
        }
        capturing = true;
        captureThread = new Thread(this::captureLoop, "voice-talk");
        captureThread.setDaemon(true);
        captureThread.start();
    }

    private void captureLoop() {
        AudioRecord rec = record;
        try {
            rec.startRecording();
        } catch (Exception e) {
            capturing = false;
            return;
        }
        short[] pcm = new short[TALK_FRAME];
        short[] clean = new short[TALK_FRAME];
        while (capturing && running && Thread.currentThread() == captureThread) {
            int n = rec.read(pcm, 0, TALK_FRAME);
            if (n <= 0) {
                continue;
            }
            AudioProcessing.processPcmInWithAEC(pcm, clean, n, 1.0f);
            short[] voice = changeVoice(java.util.Arrays.copyOf(clean, n));
            PcmSink s = sink;
            if (s != null) {
                s.onPcm(voice);
            }
            sendTalk(voice);
        }
        synchronized (this) {
            if (captureThread == null) {
                try {
                    rec.stop();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private synchronized short[] changeVoice(short[] pcm) {
        if (pitchState == PITCH_NORMAL || soundTouch == null) {
            return pcm;
        }
        soundTouch.putSamples(pcm, pcm.length);
        return soundTouch.receiveShortSamples();
    }

    private void sendTalk(short[] pcm) {
        if (client == null || pcm.length == 0) {
            return;
        }
        byte[] bytes = new byte[pcm.length * 2];
        for (int i = 0; i < pcm.length; i++) {
            bytes[2 * i] = (byte) pcm[i];
            bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        byte[] g711 = new byte[pcm.length];
        int len = JNIInterface.encodeG711Audio(bytes, g711, bytes.length);
        if (len > 0) {
            client.sendCommand(JavaToC.APP_CTRL_SEND_TYPE_AUDIO, g711, len);
        }
    }

    public synchronized void stopCapture() {
        capturing = false;
        captureThread = null;
    }

    public void setSink(PcmSink sink) {
        this.sink = sink;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public int currentGain() {
        return gain;
    }

    public void setPlaybackEnabled(boolean enabled) {
        this.playbackEnabled = enabled;
    }

    public boolean isPlaybackEnabled() {
        return playbackEnabled;
    }

    public void pausePlayback() {
        paused = true;
    }

    public void resumePlayback() {
        paused = false;
    }

    public Integer getPitchState() {
        return pitchState;
    }

    public synchronized void setPitchUp() {
        setPitch(PITCH_UP, 4);
    }

    public synchronized void setPitchDown() {
        setPitch(PITCH_DOWN, -4);
    }

    private void setPitch(int state, int semiTones) {
        if (soundTouch == null) {
            soundTouch = new SoundTouch();
            soundTouch.setSampleRate(TALK_RATE);
            soundTouch.setChannels(1);
        }
        soundTouch.setPitchSemiTones(semiTones);
        pitchState = state;
    }

    /** Back to the natural voice. */
    public synchronized void releaseSoundTouch() {
        if (soundTouch != null) {
            soundTouch.releaseSoundTouch();
            soundTouch = null;
        }
        pitchState = PITCH_NORMAL;
    }

    public void shutdown() {
        running = false;
        stopCapture();
        releaseSoundTouch();
        synchronized (this) {
            if (record != null) {
                record.release();
                record = null;
            }
        }
        AudioProcessing.unInit();
    }
}
