/*
 * Stand-in for libsecure_uart.so (com.renvovio.api.SecureUart), the encrypted BLE channel of the
 * lock. Plain stand-in with no encryption: the handshake completes at once (state 6), send hands
 * the payload back to SecureUart.onWrite as a plain AB CD frame carrying the command byte, and
 * receive hands the payload of a 0x26 frame to SecureUart.onParsedData.
 */
#include <jni.h>
#include <stdlib.h>

static jobject uart;  /* global ref to the SecureUart object */
static int state = -1;

JNIEXPORT jint JNICALL Java_com_renvovio_api_SecureUart_nativeInit(JNIEnv *e, jobject o) {
    if (uart) (*e)->DeleteGlobalRef(e, uart);
    uart = (*e)->NewGlobalRef(e, o);
    state = 0;
    return 0;
}
JNIEXPORT jint JNICALL Java_com_renvovio_api_SecureUart_nativeGetState(JNIEnv *e, jobject o) { return state; }
JNIEXPORT void JNICALL Java_com_renvovio_api_SecureUart_nativeHandshake(JNIEnv *e, jobject o) { if (state >= 0) state = 6; }
JNIEXPORT void JNICALL Java_com_renvovio_api_SecureUart_nativeDestroy(JNIEnv *e, jobject o) {
    if (uart) (*e)->DeleteGlobalRef(e, uart);
    uart = NULL;
    state = -1;
}

/* frame: AB CD 07 lenLo lenHi cmd payload sumLo sumHi 0A 0D, len = payload + 3, sum over bytes 2.. */
JNIEXPORT jint JNICALL Java_com_renvovio_api_SecureUart_nativeSend(JNIEnv *e, jobject o, jint type, jint cmd, jbyteArray data, jint len) {
    if (state < 0) return -1;
    int n = 10 + len, sum = 0;
    jbyte *f = malloc(n);
    f[0] = (jbyte) 0xAB; f[1] = (jbyte) 0xCD; f[2] = 0x07;
    f[3] = (jbyte) ((len + 3) & 0xFF); f[4] = (jbyte) (((len + 3) >> 8) & 0xFF); f[5] = (jbyte) cmd;
    if (len > 0) (*e)->GetByteArrayRegion(e, data, 0, len, f + 6);
    for (int i = 2; i < 6 + len; i++) sum += f[i] & 0xFF;
    f[6 + len] = (jbyte) (sum & 0xFF); f[7 + len] = (jbyte) ((sum >> 8) & 0xFF);
    f[8 + len] = 0x0A; f[9 + len] = 0x0D;
    jbyteArray arr = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, arr, 0, n, f);
    free(f);
    jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), "onWrite", "([B)I");
    jint r = (*e)->CallIntMethod(e, o, m, arr);
    return r < 0 ? -1 : len;
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_SecureUart_nativeReceive(JNIEnv *e, jobject o, jbyteArray data, jint len) {
    if (state < 0 || len < 10) return -1;
    jbyte *b = (*e)->GetByteArrayElements(e, data, 0);
    jint r = state;
    if (b[5] == 0x26 && len > 10) {
        int n = len - 11;
        jbyteArray p = (*e)->NewByteArray(e, n);
        (*e)->SetByteArrayRegion(e, p, 0, n, b + 7);
        jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), "onParsedData", "(II[B)V");
        (*e)->CallVoidMethod(e, o, m, 1, (jint) (b[6] & 0xFF), p);
        r = 0;
    }
    (*e)->ReleaseByteArrayElements(e, data, b, JNI_ABORT);
    return r;
}
