/*
 * Stand-in for libsoundtouch.so (com.renvovio.api.SoundTouch), the voice changer (pitch/tempo).
 * Plain stand-in: settings are taken and ignored, samples put in come back out unchanged
 * (a pass-through FIFO for each SoundTouch object).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define SLOTS 8
static struct { jweak obj; jshort *buf; int n, cap; } fifo[SLOTS];

static int slot_of(JNIEnv *e, jobject o, int create) {
    for (int i = 0; i < SLOTS; i++)
        if (fifo[i].obj && (*e)->IsSameObject(e, fifo[i].obj, o)) return i;
    if (!create) return -1;
    for (int i = 0; i < SLOTS; i++)
        if (!fifo[i].obj || (*e)->IsSameObject(e, fifo[i].obj, NULL)) {
            if (fifo[i].obj) (*e)->DeleteWeakGlobalRef(e, fifo[i].obj);
            free(fifo[i].buf);
            fifo[i].obj = (*e)->NewWeakGlobalRef(e, o);
            fifo[i].buf = NULL; fifo[i].n = fifo[i].cap = 0;
            return i;
        }
    return -1;
}

JNIEXPORT jstring JNICALL Java_com_renvovio_api_SoundTouch_getVersionString(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, "pass-through stand-in"); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setChannels(JNIEnv *e, jobject o, jint v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setRate(JNIEnv *e, jobject o, jfloat v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setTempo(JNIEnv *e, jobject o, jfloat v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setPitch(JNIEnv *e, jobject o, jdouble v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setRateChange(JNIEnv *e, jobject o, jfloat v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setTempoChange(JNIEnv *e, jobject o, jfloat v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setPitchSemiTones(JNIEnv *e, jobject o, jint v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setSampleRate(JNIEnv *e, jobject o, jint v) {}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_initSoundTouch(JNIEnv *e, jobject o) { slot_of(e, o, 1); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_initSoundTouchWithSet(JNIEnv *e, jobject o, jint ch, jint sr, jfloat r, jdouble p, jfloat t) { slot_of(e, o, 1); }

JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_putSamples(JNIEnv *e, jobject o, jshortArray s, jint n) {
    int i = slot_of(e, o, 1);
    if (i < 0 || !s || n <= 0) return;
    if (n > (*e)->GetArrayLength(e, s)) n = (*e)->GetArrayLength(e, s);
    if (fifo[i].n + n > fifo[i].cap) {
        fifo[i].cap = (fifo[i].n + n) * 2;
        fifo[i].buf = realloc(fifo[i].buf, fifo[i].cap * sizeof(jshort));
    }
    (*e)->GetShortArrayRegion(e, s, 0, n, fifo[i].buf + fifo[i].n);
    fifo[i].n += n;
}

JNIEXPORT jshortArray JNICALL Java_com_renvovio_api_SoundTouch_receiveShortSamples(JNIEnv *e, jobject o) {
    int i = slot_of(e, o, 0), n = i < 0 ? 0 : fifo[i].n;
    jshortArray r = (*e)->NewShortArray(e, n);
    if (n > 0) { (*e)->SetShortArrayRegion(e, r, 0, n, fifo[i].buf); fifo[i].n = 0; }
    return r;
}

/* the same samples as 16-bit little-endian bytes */
JNIEXPORT jbyteArray JNICALL Java_com_renvovio_api_SoundTouch_receiveByteSamples(JNIEnv *e, jobject o) {
    int i = slot_of(e, o, 0), n = i < 0 ? 0 : fifo[i].n;
    jbyteArray r = (*e)->NewByteArray(e, n * 2);
    if (n > 0) {
        jbyte *b = malloc(n * 2);
        for (int k = 0; k < n; k++) { b[2 * k] = (jbyte) (fifo[i].buf[k] & 0xFF); b[2 * k + 1] = (jbyte) ((fifo[i].buf[k] >> 8) & 0xFF); }
        (*e)->SetByteArrayRegion(e, r, 0, n * 2, b);
        free(b);
        fifo[i].n = 0;
    }
    return r;
}

JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_releaseSoundTouch(JNIEnv *e, jobject o) {
    int i = slot_of(e, o, 0);
    if (i < 0) return;
    (*e)->DeleteWeakGlobalRef(e, fifo[i].obj);
    free(fifo[i].buf);
    memset(&fifo[i], 0, sizeof(fifo[i]));
}
