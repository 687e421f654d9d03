/*
 * Stand-in for libIVIEWSPUSH.so (com.renvovio.libpush.api.IVIEWSPUSH), the vendor's own push
 * channel. It speaks TCP to the push server named by the host given to connect, as "host:port"
 * (the replacement in stubs/cloud, named by the system property doorbell.push.host); a host
 * without a port is not reached. send writes one frame: command and length (4 bytes each, little
 * endian), then the data; recv hands on the bytes as they arrive; close shuts the link (waking a
 * blocked recv), release frees it.
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static volatile int sock = -1;

JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_connect(JNIEnv *e, jclass c, jstring host) {
    char name[256];
    const char *h = (*e)->GetStringUTFChars(e, host, NULL);
    snprintf(name, sizeof name, "%s", h);
    (*e)->ReleaseStringUTFChars(e, host, h);
    char *port = strrchr(name, ':');
    struct addrinfo hints = {0}, *ai;
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_STREAM;
    if (port == NULL) return -1;
    *port++ = 0;
    if (getaddrinfo(name, port, &hints, &ai) != 0) return -1;
    int s = socket(ai->ai_family, ai->ai_socktype, 0);
    if (s < 0 || connect(s, ai->ai_addr, ai->ai_addrlen) < 0) {
        if (s >= 0) close(s);
        freeaddrinfo(ai);
        return -1;
    }
    freeaddrinfo(ai);
    sock = s;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_send(JNIEnv *e, jclass c, jint cmd, jbyteArray d, jint len) {
    if (sock < 0 || len < 0) return -1;
    unsigned char frame[8 + len];
    for (int i = 0; i < 4; i++) {
        frame[i] = (unsigned char) (cmd >> (8 * i));
        frame[4 + i] = (unsigned char) (len >> (8 * i));
    }
    (*e)->GetByteArrayRegion(e, d, 0, len, (jbyte *) frame + 8);
    return send(sock, frame, 8 + len, MSG_NOSIGNAL) == 8 + len ? 8 + len : -1;
}

JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_close(JNIEnv *e, jclass c) {
    if (sock >= 0) shutdown(sock, SHUT_RDWR);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_release(JNIEnv *e, jclass c) {
    int s = sock;
    sock = -1;
    if (s >= 0) close(s);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renvovio_libpush_api_IVIEWSPUSH_recv(JNIEnv *e, jclass c, jbyteArray d, jint len) {
    unsigned char buf[8192];
    if (sock < 0) return -1;
    int n = recv(sock, buf, len < (int) sizeof buf ? len : (int) sizeof buf, 0);
    if (n > 0) (*e)->SetByteArrayRegion(e, d, 0, n, (const jbyte *) buf);
    return n > 0 ? n : -1;
}
