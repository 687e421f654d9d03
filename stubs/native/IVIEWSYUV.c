/*
 * Stand-in for libIVIEWSYUV.so (com.renvovio.api.YUVUtil).
 * Plain pixel work is done for real: plane copies, NV21 to NV12, crop and (nearest-neighbour)
 * scale of I420 and NV12, crop of a luma plane. The H.264 encoder, the JPEG decoder and the
 * H.26x stream-header parser of the vendor are plain stand-ins: encoders answer null (nothing
 * encoded), JPEG conversions answer null and getH26XWH answers -1 (size unknown).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static long next_handle = 1;

static unsigned char *buf(JNIEnv *e, jobject b) { return b ? (unsigned char *) (*e)->GetDirectBufferAddress(e, b) : NULL; }

static void scale_plane(const unsigned char *s, int ss, int sw, int sh, unsigned char *d, int ds, int dw, int dh, int step) {
    for (int y = 0; y < dh; y++)
        for (int x = 0; x < dw; x++) {
            const unsigned char *p = s + (long) (y * sh / dh) * ss + (long) (x * sw / dw) * step;
            for (int k = 0; k < step; k++) d[(long) y * ds + (long) x * step + k] = p[k];
        }
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_YUVUtil_getH26XWH(JNIEnv *e, jclass c, jbyteArray d, jint f, jint fix, jintArray wh, jboolean o) { return -1; }

/* Crops the cw x ch window at (cx, cy) of an sw x sh luma plane into the start of data
 * (dstw x dsth when part, else cw x ch); togray clears the chroma that follows to grey. */
JNIEXPORT jint JNICALL Java_com_renvovio_api_YUVUtil_yuvClearAndCrop(JNIEnv *e, jclass c, jbyteArray data, jint sw, jint sh, jboolean togray,
        jint cw, jint ch, jint cx, jint cy, jboolean part, jint dstw, jint dsth) {
    if (!data || cw <= 0 || ch <= 0 || cx < 0 || cy < 0 || cx + cw > sw || cy + ch > sh) return -1;
    int ow = part ? dstw : cw, oh = part ? dsth : ch;
    if (ow <= 0 || oh <= 0) return -1;
    jsize n = (*e)->GetArrayLength(e, data);
    if ((long) sw * sh > n || (long) ow * oh * 3 / 2 > n) return -1;
    unsigned char *b = (unsigned char *) (*e)->GetByteArrayElements(e, data, 0);
    unsigned char *tmp = malloc((size_t) ow * oh);
    scale_plane(b + (long) cy * sw + cx, sw, cw, ch, tmp, ow, ow, oh, 1);
    memcpy(b, tmp, (size_t) ow * oh);
    if (togray) memset(b + (long) ow * oh, 128, (size_t) ow * oh / 2);
    free(tmp);
    (*e)->ReleaseByteArrayElements(e, data, (jbyte *) b, 0);
    return ow * oh * 3 / 2;
}

static jobject convert_data(JNIEnv *e, jbyteArray data, int w, int h) {
    jclass k = (*e)->FindClass(e, "com/renvovio/api/YUVUtil$ConvertData");
    jobject r = (*e)->NewObject(e, k, (*e)->GetMethodID(e, k, "<init>", "()V"));
    (*e)->SetObjectField(e, r, (*e)->GetFieldID(e, k, "data", "[B"), data);
    (*e)->SetIntField(e, r, (*e)->GetFieldID(e, k, "width", "I"), w);
    (*e)->SetIntField(e, r, (*e)->GetFieldID(e, k, "height", "I"), h);
    return r;
}

/* NV21 (Y then VU) to NV12 (Y then UV), rows of srcStride bytes packed to srcWidth */
JNIEXPORT jobject JNICALL Java_com_renvovio_api_YUVUtil_nv21ToNV12(JNIEnv *e, jclass c, jlong hd, jbyteArray src, jint w, jint h, jint stride, jboolean keep) {
    if (!src || w <= 0 || h <= 0 || stride < w || (long) stride * h * 3 / 2 > (*e)->GetArrayLength(e, src)) return NULL;
    unsigned char *s = (unsigned char *) (*e)->GetByteArrayElements(e, src, 0);
    int n = w * h * 3 / 2;
    unsigned char *d = malloc(n);
    for (int y = 0; y < h; y++) memcpy(d + (long) y * w, s + (long) y * stride, w);
    for (int y = 0; y < h / 2; y++)
        for (int x = 0; x + 1 < w; x += 2) {
            const unsigned char *p = s + (long) stride * h + (long) y * stride + x;
            d[(long) w * h + (long) y * w + x] = p[1];
            d[(long) w * h + (long) y * w + x + 1] = p[0];
        }
    (*e)->ReleaseByteArrayElements(e, src, (jbyte *) s, JNI_ABORT);
    jbyteArray out = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, out, 0, n, (jbyte *) d);
    free(d);
    return convert_data(e, out, w, h);
}
JNIEXPORT jobject JNICALL Java_com_renvovio_api_YUVUtil_jpegToI420(JNIEnv *e, jclass c, jlong hd, jbyteArray src, jint w, jint h, jboolean k) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_renvovio_api_YUVUtil_jpegToNV12(JNIEnv *e, jclass c, jlong hd, jbyteArray src, jint w, jint h, jboolean k) { return NULL; }

JNIEXPORT void JNICALL Java_com_renvovio_api_YUVUtil_YuvCopyPlane(JNIEnv *e, jclass c, jobject src, jint ss, jobject dst, jint ds, jint w, jint h) {
    unsigned char *s = buf(e, src), *d = buf(e, dst);
    if (!s || !d) return;
    for (int y = 0; y < h; y++) memcpy(d + (long) y * ds, s + (long) y * ss, w);
}

JNIEXPORT void JNICALL Java_com_renvovio_api_YUVUtil_I420CropAndScaleI420(JNIEnv *e, jclass c,
        jobject sy, jint sys, jobject su, jint sus, jobject sv, jint svs, jint left, jint top, jint sw, jint sh,
        jobject dy, jint dys, jobject du, jint dus, jobject dv, jint dvs, jint dw, jint dh) {
    unsigned char *py = buf(e, sy), *pu = buf(e, su), *pv = buf(e, sv), *qy = buf(e, dy), *qu = buf(e, du), *qv = buf(e, dv);
    if (!py || !pu || !pv || !qy || !qu || !qv || sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0) return;
    scale_plane(py + (long) top * sys + left, sys, sw, sh, qy, dys, dw, dh, 1);
    scale_plane(pu + (long) (top / 2) * sus + left / 2, sus, sw / 2, sh / 2, qu, dus, dw / 2, dh / 2, 1);
    scale_plane(pv + (long) (top / 2) * svs + left / 2, svs, sw / 2, sh / 2, qv, dvs, dw / 2, dh / 2, 1);
}

JNIEXPORT void JNICALL Java_com_renvovio_api_YUVUtil_NV12CropAndScale(JNIEnv *e, jclass c, jint srcW, jint srcH,
        jint cx, jint cy, jint cw, jint ch, jobject sy, jint sys, jint suvs, jint dw, jint dh, jobject suv,
        jint dys, jobject dy, jint duvs, jobject duv, jint duvs3) {
    unsigned char *py = buf(e, sy), *puv = buf(e, suv), *qy = buf(e, dy), *quv = buf(e, duv);
    if (!py || !puv || !qy || !quv || cw <= 0 || ch <= 0 || dw <= 0 || dh <= 0) return;
    scale_plane(py + (long) cy * sys + cx, sys, cw, ch, qy, dys, dw, dh, 1);
    scale_plane(puv + (long) (cy / 2) * suvs + (cx / 2) * 2, suvs, cw / 2, ch / 2, quv, duvs, dw / 2, dh / 2, 2);
}

JNIEXPORT jbyteArray JNICALL Java_com_renvovio_api_YUVUtil_nv21ToH264(JNIEnv *e, jclass c, jlong hd, jbyteArray i, jint w, jint h) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_renvovio_api_YUVUtil_nv12ToH264(JNIEnv *e, jclass c, jlong hd, jbyteArray i, jint w, jint h) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_renvovio_api_YUVUtil_i420ToH264(JNIEnv *e, jclass c, jlong hd, jbyteArray i, jint w, jint h) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_renvovio_api_YUVUtil_jpegToH264(JNIEnv *e, jclass c, jlong hd, jbyteArray i, jint w, jint h) { return NULL; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_YUVUtil_initH264Encoder(JNIEnv *e, jclass c, jlong hd) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_YUVUtil_initH264EncoderWithIKeyintMax(JNIEnv *e, jclass c, jlong hd, jint k) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_YUVUtil_releseH264Encoder(JNIEnv *e, jclass c, jlong hd) { return 0; }
JNIEXPORT jlong JNICALL Java_com_renvovio_api_YUVUtil_startConvert(JNIEnv *e, jclass c) { return next_handle++; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_YUVUtil_endConvert(JNIEnv *e, jclass c, jlong hd) { return 0; }
