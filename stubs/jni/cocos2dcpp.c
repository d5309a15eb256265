/* Stand-in for the game's native library: each callback from the Java bridges is reported with its
 * arguments through android.util.Log under the tag "cocos2d-x", so a run shows what the game gets. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, ...)
{
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2d-x"),
                                (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_eldetra_ApplovinX_ApplovinXBridge_didLoadAd(JNIEnv *env, jclass cls, jstring label, jboolean isVideo)
{
    const char *text = (*env)->GetStringUTFChars(env, label, NULL);
    report(env, "ApplovinXBridge.didLoadAd %s %s", text, isVideo ? "true" : "false");
    (*env)->ReleaseStringUTFChars(env, label, text);
}

JNIEXPORT void JNICALL Java_com_eldetra_ApplovinX_ApplovinXBridge_didFailToLoadAdWithError(JNIEnv *env, jclass cls, jint code)
{
    report(env, "ApplovinXBridge.didFailToLoadAdWithError %d", (int) code);
}

JNIEXPORT void JNICALL Java_com_eldetra_ApplovinX_ApplovinXBridge_onRewardReceived(JNIEnv *env, jclass cls, jint amount)
{
    report(env, "ApplovinXBridge.onRewardReceived %d", (int) amount);
}

JNIEXPORT void JNICALL Java_com_eldetra_ApplovinX_ApplovinXBridge_onRewardVideoFailed(JNIEnv *env, jclass cls)
{
    report(env, "ApplovinXBridge.onRewardVideoFailed");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_ChartBoost_onVideoAvailable(JNIEnv *env, jobject self)
{
    report(env, "ChartBoost.onVideoAvailable");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_ChartBoost_onVideoFailed(JNIEnv *env, jobject self)
{
    report(env, "ChartBoost.onVideoFailed");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_ChartBoost_onVideoDismissed(JNIEnv *env, jobject self)
{
    report(env, "ChartBoost.onVideoDismissed");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_ChartBoost_onVideoCompletedWithReward(JNIEnv *env, jobject self, jint reward)
{
    report(env, "ChartBoost.onVideoCompletedWithReward %d", (int) reward);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_ChartBoost_onVideoStarted(JNIEnv *env, jobject self)
{
    report(env, "ChartBoost.onVideoStarted");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_InApps_nativeResultPurchase(JNIEnv *env, jclass cls, jstring result)
{
    const char *text = (*env)->GetStringUTFChars(env, result, NULL);
    report(env, "InApps.nativeResultPurchase %s", text);
    (*env)->ReleaseStringUTFChars(env, result, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_InApps_nativeResultDetails(JNIEnv *env, jclass cls, jstring result)
{
    const char *text = (*env)->GetStringUTFChars(env, result, NULL);
    report(env, "InApps.nativeResultDetails %s", text);
    (*env)->ReleaseStringUTFChars(env, result, text);
}
