/*
 * libsoundtouch.so (com.renvovio.api.SoundTouch), the voice changer (pitch/tempo): a JNI binding to
 * Debian's SoundTouch library (package libsoundtouch-dev, its C interface SoundTouchDLL.h, linked
 * with -lSoundTouchDll). Each SoundTouch object has its own SoundTouch instance; every call is
 * handed on to it. Not a stand-in: the library does the work.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <SoundTouchDLL.h>

#define SLOTS 8
static struct { jweak obj; HANDLE h; int ch; } inst[SLOTS];

static int slot_of(JNIEnv *e, jobject o, int create) {
    for (int i = 0; i < SLOTS; i++)
        if (inst[i].obj && (*e)->IsSameObject(e, inst[i].obj, o)) return i;
    if (!create) return -1;
    for (int i = 0; i < SLOTS; i++)
        if (!inst[i].obj || (*e)->IsSameObject(e, inst[i].obj, NULL)) {
            if (inst[i].obj) (*e)->DeleteWeakGlobalRef(e, inst[i].obj);
            if (inst[i].h) soundtouch_destroyInstance(inst[i].h);
            inst[i].obj = (*e)->NewWeakGlobalRef(e, o);
            inst[i].h = soundtouch_createInstance();
            inst[i].ch = 1;
            return i;
        }
    return -1;
}

/* the object's SoundTouch instance, or NULL */
static HANDLE st(JNIEnv *e, jobject o) { int i = slot_of(e, o, 0); return i < 0 ? NULL : inst[i].h; }

JNIEXPORT jstring JNICALL Java_com_renvovio_api_SoundTouch_getVersionString(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, soundtouch_getVersionString()); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setChannels(JNIEnv *e, jobject o, jint v) {
    int i = slot_of(e, o, 0);
    if (i >= 0 && soundtouch_setChannels(inst[i].h, v)) inst[i].ch = v;
}
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setRate(JNIEnv *e, jobject o, jfloat v) { HANDLE h = st(e, o); if (h) soundtouch_setRate(h, v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setTempo(JNIEnv *e, jobject o, jfloat v) { HANDLE h = st(e, o); if (h) soundtouch_setTempo(h, v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setPitch(JNIEnv *e, jobject o, jdouble v) { HANDLE h = st(e, o); if (h) soundtouch_setPitch(h, (float) v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setRateChange(JNIEnv *e, jobject o, jfloat v) { HANDLE h = st(e, o); if (h) soundtouch_setRateChange(h, v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setTempoChange(JNIEnv *e, jobject o, jfloat v) { HANDLE h = st(e, o); if (h) soundtouch_setTempoChange(h, v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setPitchSemiTones(JNIEnv *e, jobject o, jint v) { HANDLE h = st(e, o); if (h) soundtouch_setPitchSemiTones(h, (float) v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_setSampleRate(JNIEnv *e, jobject o, jint v) { HANDLE h = st(e, o); if (h) soundtouch_setSampleRate(h, v); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_initSoundTouch(JNIEnv *e, jobject o) { slot_of(e, o, 1); }
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_initSoundTouchWithSet(JNIEnv *e, jobject o, jint ch, jint sr, jfloat r, jdouble p, jfloat t) {
    int i = slot_of(e, o, 1);
    if (i < 0) return;
    Java_com_renvovio_api_SoundTouch_setChannels(e, o, ch);
    soundtouch_setSampleRate(inst[i].h, sr);
    soundtouch_setRate(inst[i].h, r);
    soundtouch_setPitch(inst[i].h, (float) p);
    soundtouch_setTempo(inst[i].h, t);
}

/* n samples of each channel (n sample frames) */
JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_putSamples(JNIEnv *e, jobject o, jshortArray s, jint n) {
    int i = slot_of(e, o, 0);
    if (i < 0 || !s || n <= 0) return;
    if (n * inst[i].ch > (*e)->GetArrayLength(e, s)) n = (*e)->GetArrayLength(e, s) / inst[i].ch;
    jshort *p = (*e)->GetShortArrayElements(e, s, 0);
    soundtouch_putSamples_i16(inst[i].h, p, n);
    (*e)->ReleaseShortArrayElements(e, s, p, JNI_ABORT);
}

/* the samples the library has ready (none until it has taken enough in) */
static int take(JNIEnv *e, jobject o, jshort **out) {
    int i = slot_of(e, o, 0);
    *out = NULL;
    if (i < 0) return 0;
    int frames = soundtouch_numSamples(inst[i].h);
    if (frames <= 0) return 0;
    *out = malloc(frames * inst[i].ch * sizeof(jshort));
    return soundtouch_receiveSamples_i16(inst[i].h, *out, frames) * inst[i].ch;
}

JNIEXPORT jshortArray JNICALL Java_com_renvovio_api_SoundTouch_receiveShortSamples(JNIEnv *e, jobject o) {
    jshort *b;
    int n = take(e, o, &b);
    jshortArray r = (*e)->NewShortArray(e, n);
    if (n > 0) (*e)->SetShortArrayRegion(e, r, 0, n, b);
    free(b);
    return r;
}

/* the same samples as 16-bit little-endian bytes */
JNIEXPORT jbyteArray JNICALL Java_com_renvovio_api_SoundTouch_receiveByteSamples(JNIEnv *e, jobject o) {
    jshort *b;
    int n = take(e, o, &b);
    jbyteArray r = (*e)->NewByteArray(e, n * 2);
    if (n > 0) {
        jbyte *d = malloc(n * 2);
        for (int k = 0; k < n; k++) { d[2 * k] = (jbyte) (b[k] & 0xFF); d[2 * k + 1] = (jbyte) ((b[k] >> 8) & 0xFF); }
        (*e)->SetByteArrayRegion(e, r, 0, n * 2, d);
        free(d);
    }
    free(b);
    return r;
}

JNIEXPORT void JNICALL Java_com_renvovio_api_SoundTouch_releaseSoundTouch(JNIEnv *e, jobject o) {
    int i = slot_of(e, o, 0);
    if (i < 0) return;
    (*e)->DeleteWeakGlobalRef(e, inst[i].obj);
    soundtouch_destroyInstance(inst[i].h);
    memset(&inst[i], 0, sizeof(inst[i]));
}
