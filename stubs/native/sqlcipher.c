/*
 * Stand-in for libsqlcipher.so, loaded by UserDB2 before the encrypted open helper is made.
 * The Java side of SQLCipher is itself a stand-in on the framework's SQLite, so this library
 * only has to load: it holds no functions.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) { return JNI_VERSION_1_6; }
