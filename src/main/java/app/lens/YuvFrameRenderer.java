package app.lens;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.wxdoorbell.widget.scale_view.VideoGLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the decoder's I420 frames (JNIInterface.getFrameMore2: frame bytes, info[0] width,
 * info[1] height) with a YUV to RGB shader, turned by the device rotation. It also keeps the last
 * frame for snapshots and feeds the frames to a VideoRecorder while recording. In crop mode (the
 * "eyes" view of a VR lens) only the centre half of the picture is shown. The view's scale type
 * picks whole picture (FIT_CENTER) or filled view (CENTER_CROP).
 */
public class YuvFrameRenderer implements GLSurfaceView.Renderer {

    public interface FrameStartListener {
        void onFrameStart();
    }

    public interface CaptureCallback {
        void onCaptured(Bitmap bitmap);

        void onError(String msg);
    }

    private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; varying vec2 vTex;"
            + " uniform mat2 uRot; uniform vec2 uScale; uniform vec2 uPos; void main(){ gl_Position = vec4(uPos * (uRot * aPos.xy), 0.0, 1.0);"
            + " vTex = (aTex - 0.5) * uScale + 0.5; }";
    private static final String FRAGMENT = "precision mediump float; varying vec2 vTex;"
            + " uniform sampler2D sY; uniform sampler2D sU; uniform sampler2D sV; void main(){"
            + " float y = texture2D(sY, vTex).r; float u = texture2D(sU, vTex).r - 0.5; float v = texture2D(sV, vTex).r - 0.5;"
            + " gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0); }";

    private final FrameStartListener listener;
    private final VideoGLSurfaceView view;
    private final int decodeType;
    private final byte[] frame = new byte[1920 * 1080 * 3 / 2];
    private final int[] info = new int[4];
    private volatile int rotation;
    private volatile boolean enabled = true;
    private volatile boolean ready;
    private volatile boolean cropped;
    private int lensType;
    private int frameWidth;
    private int frameHeight;
    private int surfaceWidth = 1;
    private int surfaceHeight = 1;
    private byte[] lastFrame;
    private byte[] shownFrame;
    private int shownWidth;
    private int shownHeight;
    private VideoRecorder recorder;
    private int program;
    private final int[] textures = new int[3];

    public YuvFrameRenderer(FrameStartListener listener, VideoGLSurfaceView view, int decodeType) {
        this.listener = listener;
        this.view = view;
        this.decodeType = decodeType;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = buildProgram(VERTEX, FRAGMENT);
        GLES20.glGenTextures(3, textures, 0);
        for (int t : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        surfaceWidth = Math.max(1, width);
        surfaceHeight = Math.max(1, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        pollFrame();
        synchronized (this) {
            if (enabled) {
                shownFrame = lastFrame;
                shownWidth = frameWidth;
                shownHeight = frameHeight;
            }
        }
        draw();
    }

    /** Takes the next decoded frame, if any; returns whether a new one came. */
    public boolean pollFrame() {
        int len = JNIInterface.getFrameMore2(frame, info, decodeType, false);
        int w = info[0], h = info[1];
        if (len <= 0 || w <= 0 || h <= 0 || w * h * 3 / 2 > frame.length) {
            return false;
        }
        synchronized (this) {
            frameWidth = w;
            frameHeight = h;
            lastFrame = java.util.Arrays.copyOf(frame, w * h * 3 / 2);
            if (recorder != null) {
                recorder.encodeFrame(lastFrame, w, h);
            }
        }
        if (view != null && (view.getVideoWidth() != w || view.getVideoHeight() != h)) {
            view.post(() -> view.setVideoSize(w, h));
        }
        ready = true;
        if (listener != null) {
            listener.onFrameStart();
        }
        return true;
    }

    private void draw() {
        int w, h;
        byte[] yuv;
        synchronized (this) {
            w = shownWidth;
            h = shownHeight;
            yuv = shownFrame;
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (yuv == null) {
            return; // no frame shown yet: the view stays black
        }
        GLES20.glUseProgram(program);
        int[] offsets = {0, w * h, w * h * 5 / 4};
        int[] sizes = {w, w / 2, w / 2, h, h / 2, h / 2};
        String[] names = {"sY", "sU", "sV"};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, sizes[i], sizes[i + 3], 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(yuv, offsets[i], sizes[i] * sizes[i + 3]));
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, names[i]), i);
        }
        double a = Math.toRadians(-rotation);
        GLES20.glUniformMatrix2fv(GLES20.glGetUniformLocation(program, "uRot"), 1, false,
                new float[]{(float) Math.cos(a), (float) Math.sin(a), (float) -Math.sin(a), (float) Math.cos(a)}, 0);
        float va = surfaceWidth / (float) surfaceHeight;
        float fa = rotation % 180 == 0 ? w / (float) h : h / (float) w;
        boolean fill = view != null && view.getScaleType() == android.widget.ImageView.ScaleType.CENTER_CROP;
        boolean wider = fa > va;
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uPos"),
                wider == fill ? fa / va : 1f, wider == fill ? 1f : va / fa);
        float s = cropped ? 0.5f : 1f;
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), s, s);
        attribute(program, "aPos", new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
        attribute(program, "aTex", new float[]{0, 1, 1, 1, 0, 0, 1, 0});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** A linked program of the two shaders; the video renderers share it. */
    static int buildProgram(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }

    static void attribute(int program, String name, float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        int loc = GLES20.glGetAttribLocation(program, name);
        GLES20.glEnableVertexAttribArray(loc);
        GLES20.glVertexAttribPointer(loc, 2, GLES20.GL_FLOAT, false, 0, fb);
    }

    private static int shader(int type, String src) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, src);
        GLES20.glCompileShader(s);
        return s;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Stops drawing new frames; the last one stays on screen. */
    public void pauseView() {
        enabled = false;
    }

    /** Whether a frame has been shown since this renderer was made. */
    public boolean isReady() {
        return ready;
    }

    /** crop picks the centre ("eyes") view of VR lens lensType, else the whole panorama. */
    public void setCropMode(int lensType, boolean crop, boolean keepRatio, boolean refresh) {
        this.lensType = lensType;
        this.cropped = crop;
        if (refresh && view != null) {
            view.requestRender();
        }
    }

    /** Turns the last frame into a bitmap, turned by the rotation. */
    public void captureFrame(CaptureCallback callback) {
        byte[] yuv;
        int w, h;
        synchronized (this) {
            yuv = lastFrame;
            w = frameWidth;
            h = frameHeight;
        }
        if (yuv == null) {
            callback.onError("no frame");
            return;
        }
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int Y = yuv[y * w + x] & 0xFF;
                int U = (yuv[w * h + (y / 2) * (w / 2) + x / 2] & 0xFF) - 128;
                int V = (yuv[w * h * 5 / 4 + (y / 2) * (w / 2) + x / 2] & 0xFF) - 128;
                int r = clamp(Y + 1.402 * V), g = clamp(Y - 0.344 * U - 0.714 * V), b = clamp(Y + 1.772 * U);
                argb[y * w + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        if (rotation % 360 != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        }
        callback.onCaptured(bitmap);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, v));
    }

    public synchronized void startRecording(String path, VideoRecorder.RecordListener listener) {
        stopRecording();
        recorder = new VideoRecorder(path, listener);
    }

    public synchronized void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    public void onRecordingChanged(boolean recording) {
        if (!recording) {
            stopRecording();
        }
    }

    public void release() {
        stopRecording();
        enabled = false;
        synchronized (this) {
            lastFrame = null;
        }
    }
}
