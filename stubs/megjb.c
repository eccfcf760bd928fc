/* A plain stand-in for libmegjb, the game's native library (engine and renderer), which is not
 * rebuilt: it implements the pay bridge's two native methods and logs what reaches the game. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "megjb"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_miletro_mgame_CmgameGamePayInterface_buyStatus(JNIEnv *env, jclass cls,
        jint arg1, jstring kddm, jint status) {
    char line[256];
    const char *code = (*env)->GetStringUTFChars(env, kddm, NULL);
    snprintf(line, sizeof line, "buyStatus %d %s %d", arg1, code, status);
    (*env)->ReleaseStringUTFChars(env, kddm, code);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_miletro_mgame_CmgameGamePayInterface_quitGame(JNIEnv *env, jclass cls) {
    logLine(env, "quitGame");
}
