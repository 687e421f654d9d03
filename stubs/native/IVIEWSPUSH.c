/*
 * Stand-in for libIVIEWSPUSH.so (com.renvovio.libpush.api.IVIEWSPUSH), the vendor's own push
 * channel. Plain stand-in: there is no push server, connect answers -1 (RESULT_FAILED) and
 * send/recv move no data.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_connect(JNIEnv *e, jclass c, jstring host) { return -1; }
JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_send(JNIEnv *e, jclass c, jint cmd, jbyteArray d, jint len) { return -1; }
JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_close(JNIEnv *e, jclass c) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_release(JNIEnv *e, jclass c) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_recv(JNIEnv *e, jclass c, jbyteArray d, jint len) { return -1; }
