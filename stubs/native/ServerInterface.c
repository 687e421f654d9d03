/*
 * Stand-in for libServerInterface.so (com.renvovio.Lancensapp.JNIInterface).
 * G.711 A-law decode/encode is done for real (ITU-T G.711, 16-bit little-endian PCM).
 * The H.264 decoder of the device vendor is a plain stand-in without a codec: it reads the picture
 * size from the SPS and takes an uncompressed I420 picture from the end of a slice, the form the
 * doorbell stand-in (stubs/java/com/renvovio/api/IVIEWSAVAPIs.java) sends. Each picture is handed
 * out once as I420 (getFrameMore, getFrameMore2) and, for snapshots, as a 24-bit BMP
 * (getBitmapBufferP). H.265 decodes nothing. EncoderMp4 has no caller (the app muxes its
 * recordings with mp4parser) and answers -1.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char *picture; /* the last decoded picture, I420 */
static int width, height, shown = 1; /* shown: the picture was already handed to the renderer */

/* Exp-Golomb ue(v) at bit *pos of b (n bytes) */
static unsigned ue(const unsigned char *b, int n, int *pos) {
    int zeros = 0;
    while (*pos < n * 8 && !((b[*pos / 8] >> (7 - *pos % 8)) & 1)) { zeros++; (*pos)++; }
    (*pos)++;
    unsigned v = 1;
    for (int i = 0; i < zeros && *pos < n * 8; i++, (*pos)++) v = v << 1 | ((b[*pos / 8] >> (7 - *pos % 8)) & 1);
    return v - 1;
}

/* the NAL unit at d[at] (after its start code): an SPS gives the size, a slice its picture */
static void nal_unit(const unsigned char *d, int at, int end) {
    int type = d[at] & 0x1F;
    if (type == 7 && end - at > 4) { /* baseline SPS: profile, flags, level, then the ue fields */
        int pos = 0, n = end - at - 4;
        const unsigned char *b = d + at + 4;
        ue(b, n, &pos); /* SPS id */
        ue(b, n, &pos); /* frame number bits */
        if (ue(b, n, &pos) == 0) ue(b, n, &pos); /* picture order type, its bits for type 0 */
        ue(b, n, &pos); /* reference frames */
        pos++; /* gaps allowed */
        int w = (ue(b, n, &pos) + 1) * 16, h = (ue(b, n, &pos) + 1) * 16;
        if (w != width || h != height) {
            free(picture);
            picture = malloc(w * h * 3 / 2);
            width = picture ? w : 0;
            height = picture ? h : 0;
        }
    } else if ((type == 1 || type == 5) && picture && end - at > width * height * 3 / 2) {
        memcpy(picture, d + end - width * height * 3 / 2, width * height * 3 / 2);
        shown = 0;
    }
}

JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_decodeVideoMore(JNIEnv *e, jclass c, jbyteArray data, jint len, jint t) {
    if (!data || len <= 4 || len > (*e)->GetArrayLength(e, data)) return 0;
    jbyte *d = (*e)->GetByteArrayElements(e, data, 0);
    const unsigned char *u = (const unsigned char *) d;
    pthread_mutex_lock(&lock);
    int start = -1;
    for (int i = 0; i + 3 <= len; i++) {
        if (u[i] == 0 && u[i + 1] == 0 && u[i + 2] == 1) {
            if (start >= 0) nal_unit(u, start, i > 0 && u[i - 1] == 0 ? i - 1 : i);
            start = i + 3;
            i += 2;
        }
    }
    if (start >= 0 && start < len) nal_unit(u, start, len);
    int got = shown ? 0 : width * height * 3 / 2;
    pthread_mutex_unlock(&lock);
    (*e)->ReleaseByteArrayElements(e, data, d, JNI_ABORT);
    return got;
}

/* the picture not yet shown into out (I420), its size into size[0], size[1]; returns its length */
static jint take_picture(JNIEnv *e, jbyteArray out, jintArray size) {
    pthread_mutex_lock(&lock);
    jint n = width * height * 3 / 2;
    if (shown || !picture || !out || !size || (*e)->GetArrayLength(e, out) < n || (*e)->GetArrayLength(e, size) < 2) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    (*e)->SetByteArrayRegion(e, out, 0, n, (const jbyte *) picture);
    jint wh[2] = {width, height};
    (*e)->SetIntArrayRegion(e, size, 0, 2, wh);
    shown = 1;
    pthread_mutex_unlock(&lock);
    return n;
}

static unsigned char clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

/* the last picture as a 24-bit BMP (BT.601 limited range to RGB); returns its length, 0 without one */
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_getBitmapBufferP(JNIEnv *e, jclass c, jbyteArray data, jint t) {
    pthread_mutex_lock(&lock);
    int stride = (width * 3 + 3) & ~3, n = 54 + stride * height;
    if (!picture || !data || (*e)->GetArrayLength(e, data) < n) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    unsigned char *b = calloc(n, 1);
    unsigned int head[] = {n, 0, 54, 40, width, height, 1 | 24 << 16, 0, stride * height, 2835, 2835, 0, 0};
    b[0] = 'B';
    b[1] = 'M';
    for (int i = 0; i < 13; i++) for (int k = 0; k < 4; k++) b[2 + i * 4 + k] = head[i] >> (8 * k);
    for (int y = 0; y < height; y++) {
        unsigned char *row = b + 54 + (height - 1 - y) * stride; /* bottom-up */
        for (int x = 0; x < width; x++) {
            int Y = (picture[y * width + x] - 16) * 298;
            int U = picture[width * height + (y / 2) * (width / 2) + x / 2] - 128;
            int V = picture[width * height * 5 / 4 + (y / 2) * (width / 2) + x / 2] - 128;
            row[x * 3] = clamp((Y + 516 * U + 128) >> 8);
            row[x * 3 + 1] = clamp((Y - 100 * U - 208 * V + 128) >> 8);
            row[x * 3 + 2] = clamp((Y + 409 * V + 128) >> 8);
        }
    }
    pthread_mutex_unlock(&lock);
    (*e)->SetByteArrayRegion(e, data, 0, n, (const jbyte *) b);
    free(b);
    return n;
}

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

JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_initVideo(JNIEnv *e, jclass c, jint v) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_initMoreDecode(JNIEnv *e, jclass c, jint v) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_decodeVideoH265(JNIEnv *e, jclass c, jbyteArray d, jint len, jint t) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_setFrameData(JNIEnv *e, jclass c, jobject y, jint yl, jobject u, jint ul, jobject v, jint vl, jint w, jint h, jint r) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_EncoderMp4(JNIEnv *e, jclass c, jstring vp, jboolean ha, jstring ap, jstring af, jstring fp, jint w, jint h, jint f) { return -1; }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_getFrameMore(JNIEnv *e, jclass c, jbyteArray d, jintArray w, jint t) { return take_picture(e, d, w); }
JNIEXPORT jint JNICALL Java_com_renvovio_Lancensapp_JNIInterface_getFrameMore2(JNIEnv *e, jclass c, jbyteArray y, jintArray info, jint t, jboolean r) { return take_picture(e, y, info); }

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
