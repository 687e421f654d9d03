/*
 * Stand-in for libIVIEWSLANUDP.so (com.renvovio.api.LANUDP), the LAN search and Wi-Fi
 * provisioning channel of the device. Plain stand-in: calls succeed (0), nothing is sent on the
 * network and no device ever answers a search, so the callback is never called.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_initCallBack(JNIEnv *e, jclass c, jobject cb) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_release(JNIEnv *e, jclass c) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_startSearch(JNIEnv *e, jclass c, jstring t, jstring code) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_sendDistributionCmd(JNIEnv *e, jclass c, jstring s, jstring p, jstring u, jstring k) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_sendDistributionEncCmd(JNIEnv *e, jclass c, jstring s, jstring p, jstring u) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_sendDistributionEncCmd2(JNIEnv *e, jclass c, jstring p, jstring u) { return 0; }
JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_stopSearch(JNIEnv *e, jclass c) { return 0; }
