/*
 * Stand-in for libServerInterface.so (com.renvovio.Lancensapp.JNIInterface).
 * G.711 A-law decode/encode is done for real (ITU-T G.711, 16-bit little-endian PCM).
 * The H.264/H.265 decoder and the MP4 muxer of the device vendor are plain stand-ins:
 * frames are accepted and nothing is decoded, so every "get frame" call answers 0 (no frame).
 */
#include <jni.h>

static int decoded_frames = 0; /* stays 0: the stand-in decodes no picture */

static short alaw_to_pcm(unsigned char a) {
    a ^= 0x55;
    int t = (a & 0x0f) << 4, seg = (a & 0x70) >> 4;
    if (seg == 0) t += 8; else if (seg == 1) t += 0x108; else t = (t + 0x108) << (seg - 1);
    return (short) ((a & 0x80) ? t : -t);
}

static unsigned char pcm_to_alaw(short pcm) {
    int v = pcm >> 3, mask;
    static const int seg_end[8] = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};
    if (v >= 0) mask = 0xD5; else { mask = 0x55; v = -v - 1; }
    int seg = 0;
    while (seg < 8 && v > seg_end[seg]) seg++;
    if (seg >= 8) return (unsigned char) (0x7F ^ mask);
    unsigned char a = (unsigned char) (seg << 4);
    a |= (seg < 2) ? ((v >> 1) & 0x0F) : ((v >> seg) & 0x0F);
    return (unsigned char) (a ^ mask);
}

JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_initVideo(JNIEnv *e, jclass c, jint v) { decoded_frames = 0; return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_initMoreDecode(JNIEnv *e, jclass c, jint v) { decoded_frames = 0; return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_decodeVideoH265(JNIEnv *e, jclass c, jbyteArray d, jint len, jint t) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_decodeVideoMore(JNIEnv *e, jclass c, jbyteArray d, jint len, jint t) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_setFrameData(JNIEnv *e, jclass c, jobject y, jint yl, jobject u, jint ul, jobject v, jint vl, jint w, jint h, jint r) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_EncoderMp4(JNIEnv *e, jclass c, jstring vp, jboolean ha, jstring ap, jstring af, jstring fp, jint w, jint h, jint f) { return -1; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_getFrameMore(JNIEnv *e, jclass c, jbyteArray d, jintArray w, jint t) { return decoded_frames; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_getFrameMore2(JNIEnv *e, jclass c, jbyteArray y, jintArray info, jint t, jboolean r) { return decoded_frames; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_getBitmapBufferP(JNIEnv *e, jclass c, jbyteArray d, jint t) { return decoded_frames; }

/* in: A-law bytes, out: PCM16 LE (2 bytes a sample); returns the bytes written */
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_decodeG711Audio(JNIEnv *e, jclass c, jbyteArray in, jbyteArray out, jint len) {
    if (!in || !out || len <= 0) return 0;
    jsize inl = (*e)->GetArrayLength(e, in), outl = (*e)->GetArrayLength(e, out);
    if (len > inl) len = inl;
    if (len > outl / 2) len = outl / 2;
    jbyte *src = (*e)->GetByteArrayElements(e, in, 0), *dst = (*e)->GetByteArrayElements(e, out, 0);
    for (int i = 0; i < len; i++) {
        short s = alaw_to_pcm((unsigned char) src[i]);
        dst[2 * i] = (jbyte) (s & 0xFF);
        dst[2 * i + 1] = (jbyte) ((s >> 8) & 0xFF);
    }
    (*e)->ReleaseByteArrayElements(e, in, src, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, out, dst, 0);
    return len * 2;
}

/* in: PCM16 LE bytes (len bytes), out: A-law bytes; returns the bytes written */
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_encodeG711Audio(JNIEnv *e, jclass c, jbyteArray in, jbyteArray out, jint len) {
    if (!in || !out || len <= 1) return 0;
    jsize inl = (*e)->GetArrayLength(e, in), outl = (*e)->GetArrayLength(e, out);
    if (len > inl) len = inl;
    int n = len / 2;
    if (n > outl) n = outl;
    jbyte *src = (*e)->GetByteArrayElements(e, in, 0), *dst = (*e)->GetByteArrayElements(e, out, 0);
    for (int i = 0; i < n; i++)
        dst[i] = (jbyte) pcm_to_alaw((short) ((src[2 * i] & 0xFF) | (src[2 * i + 1] << 8)));
    (*e)->ReleaseByteArrayElements(e, in, src, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, out, dst, 0);
    return n;
}
