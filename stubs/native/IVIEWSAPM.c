/*
 * Stand-in for libIVIEWSAPM.so (com.renvovio.api.AudioProcessing), the vendor's echo canceller
 * and noise suppressor. Plain stand-in: audio passes through unchanged (the AEC variants copy the
 * input to the output buffer), init answers 0.
 */
#include <jni.h>

static void copy_pcm(JNIEnv *e, jshortArray from, jshortArray to, jint len) {
    if (!from || !to || len <= 0) return;
    jsize n = (*e)->GetArrayLength(e, from), m = (*e)->GetArrayLength(e, to);
    if (len > n) len = n;
    if (len > m) len = m;
    jshort *s = (*e)->GetShortArrayElements(e, from, 0);
    (*e)->SetShortArrayRegion(e, to, 0, len, s);
    (*e)->ReleaseShortArrayElements(e, from, s, JNI_ABORT);
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_AudioProcessing_init(JNIEnv *e, jclass c, jint a, jint b, jfloat g, jint ns, jint sz, jfloat d) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_AudioProcessing_init2(JNIEnv *e, jclass c, jint a, jint b, jfloat g, jint ns, jint sz, jfloat d, jboolean aec) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_AudioProcessing_unInit(JNIEnv *e, jclass c) { return 0; }
JNIEXPORT void JNICALL Java_com_renvovio_api_AudioProcessing_processPcmOut(JNIEnv *e, jclass c, jshortArray p, jint len, jfloat g) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_AudioProcessing_processPcmOut2(JNIEnv *e, jclass c, jshortArray p, jint len, jfloat g, jboolean u) {}
JNIEXPORT jint JNICALL Java_com_renvovio_api_AudioProcessing_processPcmOutStop(JNIEnv *e, jclass c) { return 0; }
JNIEXPORT void JNICALL Java_com_renvovio_api_AudioProcessing_processPcmIn(JNIEnv *e, jclass c, jshortArray p, jint len, jfloat g) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_AudioProcessing_processPcmOutWithAEC(JNIEnv *e, jclass c, jshortArray p, jshortArray o, jint len, jfloat g) { copy_pcm(e, p, o, len); }
JNIEXPORT void JNICALL Java_com_renvovio_api_AudioProcessing_processPcmOutWithAEC2(JNIEnv *e, jclass c, jshortArray p, jshortArray o, jint len, jfloat g, jboolean u) { copy_pcm(e, p, o, len); }
JNIEXPORT void JNICALL Java_com_renvovio_api_AudioProcessing_processPcmInWithAEC(JNIEnv *e, jclass c, jshortArray p, jshortArray o, jint len, jfloat g) { copy_pcm(e, p, o, len); }
JNIEXPORT jint JNICALL Java_com_renvovio_api_AudioProcessing_processPcmInStop(JNIEnv *e, jclass c) { return 0; }
