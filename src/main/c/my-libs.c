/*
 * my-libs: the app's native library. It gives the app the addresses of the data server, each one the
 * server setting (CommonAppMgr.getServerUrl(), called through JNI) plus a path, and a placeholder key.
 * It holds no real key.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define PLACEHOLDER_KEY "placeholder-key"

/* CommonAppMgr.getServerUrl() + path; NULL with the Java exception pending if the call fails. */
static jstring server_url(JNIEnv *env, const char *path) {
    jclass cls = (*env)->FindClass(env, "com/galvedex/busrogwangju/CommonAppMgr");
    if (cls == NULL) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, cls, "getServerUrl", "()Ljava/lang/String;");
    if (get == NULL) return NULL;
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, cls, get);
    if (base == NULL) return NULL;

    const char *b = (*env)->GetStringUTFChars(env, base, NULL);
    char *url = malloc(strlen(b) + strlen(path) + 1);
    strcpy(url, b);
    strcat(url, path);
    (*env)->ReleaseStringUTFChars(env, base, b);
    jstring result = (*env)->NewStringUTF(env, url);
    free(url);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_activity_BSRIntroActivity_getServerKey1(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, PLACEHOLDER_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_util_FirebaseWeatherUtil_getServerKeyWeather(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, PLACEHOLDER_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_activity_BSRBusInfoActivity_getTimeTableStation(JNIEnv *env, jobject thiz) {
    return server_url(env, "/timetable");
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_activity_BSRBusInfoActivity_getAllStationInfo(JNIEnv *env, jobject thiz) {
    return server_url(env, "/stations");
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_dialog_TimeTableDialog_getTimeTableStation(JNIEnv *env, jobject thiz) {
    return server_url(env, "/timetable");
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_activity_BSRBusStationArrivalActivity_getBusArrivalInfo(JNIEnv *env, jobject thiz) {
    return server_url(env, "/arrival");
}

JNIEXPORT jstring JNICALL
Java_com_galvedex_busrogwangju_widget_BSRWidgetDialogActivity_getBusArrivalInfo(JNIEnv *env, jobject thiz) {
    return server_url(env, "/arrival");
}
