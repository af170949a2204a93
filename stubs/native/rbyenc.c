/*
 * Stand-in for the native signing library librbyenc that com.dralatro.encode.EncUtils loads.
 * The real library is not available; this one returns the lower-case hex FNV-1a
 * digest (64 bit, 16 hex characters) of the seed's UTF-8 bytes, so equal seeds sign alike.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_dralatro_encode_EncUtils_nativeRbyEnc(JNIEnv *env, jobject self, jstring seed)
{
	unsigned long long h = 1469598103934665603ULL;
	char out[17];
	const char *s = seed ? (*env)->GetStringUTFChars(env, seed, NULL) : NULL;
	if (s) {
		for (const unsigned char *p = (const unsigned char *) s; *p; p++) {
			h ^= *p;
			h *= 1099511628211ULL;
		}
		(*env)->ReleaseStringUTFChars(env, seed, s);
	}
	snprintf(out, sizeof out, "%016llx", h);
	return (*env)->NewStringUTF(env, out);
}
