/*
 * Stand-in for libIVIEWSLANUDP.so (com.renvovio.api.LANUDP), the LAN search and Wi-Fi
 * provisioning channel of the device. It speaks UDP to the device at the address of the system
 * properties doorbell.lan.address (default 127.0.0.1) and doorbell.lan.port; nothing is sent while
 * no port is set. Each request is one datagram of lines: "search", type, code; or "distribution"
 * and the four strings of sendDistributionCmd. Every datagram the device sends back is handed to
 * the callback of initCallBack with the sender's address, from a reader thread.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

static JavaVM *vm;
static jobject callback;
static int sock = -1;
static pthread_t reader;
static volatile int running;

static void *read_loop(void *arg) {
    JNIEnv *e;
    char buf[2048];
    (*vm)->AttachCurrentThread(vm, (void **) &e, NULL);
    while (running) {
        struct sockaddr_in from;
        socklen_t len = sizeof from;
        int n = recvfrom(sock, buf, sizeof buf, 0, (struct sockaddr *) &from, &len);
        jobject cb = callback;
        if (n <= 0 || cb == NULL) continue;
        jbyteArray data = (*e)->NewByteArray(e, n);
        (*e)->SetByteArrayRegion(e, data, 0, n, (const jbyte *) buf);
        jstring ip = (*e)->NewStringUTF(e, inet_ntoa(from.sin_addr));
        jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, cb), "callback", "(Ljava/lang/String;[BI)V");
        (*e)->CallVoidMethod(e, cb, m, ip, data, n);
        if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e);
        (*e)->DeleteLocalRef(e, data);
        (*e)->DeleteLocalRef(e, ip);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static int open_socket(JNIEnv *e) {
    if (sock >= 0) return 0;
    (*e)->GetJavaVM(e, &vm);
    sock = socket(AF_INET, SOCK_DGRAM, 0);
    if (sock < 0) return -1;
    struct timeval tv = {0, 200000};
    setsockopt(sock, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    running = 1;
    pthread_create(&reader, NULL, read_loop, NULL);
    return 0;
}

static int property(JNIEnv *e, const char *name, char *out, int size) {
    jclass sys = (*e)->FindClass(e, "java/lang/System");
    jmethodID get = (*e)->GetStaticMethodID(e, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*e)->CallStaticObjectMethod(e, sys, get, (*e)->NewStringUTF(e, name));
    if (v == NULL) return 0;
    const char *c = (*e)->GetStringUTFChars(e, v, NULL);
    snprintf(out, size, "%s", c);
    (*e)->ReleaseStringUTFChars(e, v, c);
    return 1;
}

/* Sends the lines, each a Java string, as one datagram to the device. */
static jint send_lines(JNIEnv *e, const char *first, jstring *lines, int count) {
    char address[64] = "127.0.0.1", port[16], msg[2048];
    if (!property(e, "doorbell.lan.port", port, sizeof port) || open_socket(e) < 0) return -1;
    property(e, "doorbell.lan.address", address, sizeof address);
    int len = snprintf(msg, sizeof msg, "%s", first);
    for (int i = 0; i < count && len < (int) sizeof msg; i++) {
        const char *c = lines[i] ? (*e)->GetStringUTFChars(e, lines[i], NULL) : "";
        len += snprintf(msg + len, sizeof msg - len, "\n%s", c);
        if (lines[i]) (*e)->ReleaseStringUTFChars(e, lines[i], c);
    }
    struct sockaddr_in to;
    memset(&to, 0, sizeof to);
    to.sin_family = AF_INET;
    to.sin_port = htons((unsigned short) atoi(port));
    inet_pton(AF_INET, address, &to.sin_addr);
    return sendto(sock, msg, len < (int) sizeof msg ? len : (int) sizeof msg - 1, 0, (struct sockaddr *) &to, sizeof to) < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_initCallBack(JNIEnv *e, jclass c, jobject cb) {
    jobject old = callback;
    callback = cb ? (*e)->NewGlobalRef(e, cb) : NULL;
    if (old) (*e)->DeleteGlobalRef(e, old);
    return open_socket(e);
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_release(JNIEnv *e, jclass c) {
    if (sock >= 0) {
        running = 0;
        pthread_join(reader, NULL);
        close(sock);
        sock = -1;
    }
    if (callback) (*e)->DeleteGlobalRef(e, callback);
    callback = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_startSearch(JNIEnv *e, jclass c, jstring t, jstring code) {
    jstring lines[] = {t, code};
    return send_lines(e, "search", lines, 2);
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_sendDistributionCmd(JNIEnv *e, jclass c, jstring s, jstring p, jstring u, jstring k) {
    jstring lines[] = {s, p, u, k};
    return send_lines(e, "distribution", lines, 4);
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_sendDistributionEncCmd(JNIEnv *e, jclass c, jstring s, jstring p, jstring u) {
    jstring lines[] = {s, p, u};
    return send_lines(e, "distribution_enc", lines, 3);
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_sendDistributionEncCmd2(JNIEnv *e, jclass c, jstring p, jstring u) {
    jstring lines[] = {p, u};
    return send_lines(e, "distribution_enc2", lines, 2);
}

JNIEXPORT jint JNICALL Java_com_renvovio_api_LANUDP_stopSearch(JNIEnv *e, jclass c) { return 0; }
