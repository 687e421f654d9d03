package app.lens;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;


import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Draws a media player's video: the player renders into a SurfaceTexture bound to an external
 * OES texture, which is drawn full-view each frame.
 */
public class MediaTextureRenderer implements GLSurfaceView.Renderer {

    private static final String VERTEX = "attribute vec4 aPos; attribute vec4 aTex; uniform mat4 uTex; varying vec2 vTex;"
            + " void main(){ gl_Position = aPos; vTex = (uTex * aTex).xy; }";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float; varying vec2 vTex; uniform samplerExternalOES sTex;"
            + " void main(){ gl_FragColor = texture2D(sTex, vTex); }";

    private final IjkMediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int program;
    private final float[] texMatrix = new float[16];

    public MediaTextureRenderer(IjkMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        program = YuvFrameRenderer.buildProgram(VERTEX, FRAGMENT);
        surfaceTexture = new SurfaceTexture(tex[0]);
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        YuvFrameRenderer.attribute(program, "aPos", new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
        YuvFrameRenderer.attribute(program, "aTex", new float[]{0, 0, 1, 0, 0, 1, 1, 1});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
