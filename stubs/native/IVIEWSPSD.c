/*
 * Stand-in for libIVIEWSPSD.so (com.renvovio.api.IVIEWSPassword), the device's password codec.
 * Plain stand-in: no coding is applied, each call hands its first argument back unchanged,
 * so encode and decode of a temporary password round-trip.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_renvovio_api_IVIEWSPassword_decode(JNIEnv *e, jclass c, jstring p, jstring t) { return p; }
JNIEXPORT jstring JNICALL Java_com_renvovio_api_IVIEWSPassword_encodeTemporaryPassword(JNIEnv *e, jclass c, jstring p, jstring r, jstring u) { return p; }
JNIEXPORT jstring JNICALL Java_com_renvovio_api_IVIEWSPassword_decodeTemporaryPassword(JNIEnv *e, jclass c, jstring p, jstring r, jstring u) { return p; }
