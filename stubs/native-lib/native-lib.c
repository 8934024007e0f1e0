/*
 * Stand-in for the app's native library "native-lib" (loaded by valretro...Utils). It decodes
 * nothing and holds no value: each key Utils asks for is looked up in the plain settings file
 * native-lib.properties ("key=value" lines, '#' comments) and its value is returned as it stands.
 * The file is the one named by the Java system property "native.lib.settings", or else the path
 * the build compiled in (NATIVE_LIB_SETTINGS). It is read once, on the first lookup.
 * A key the file does not hold answers null.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#ifndef NATIVE_LIB_SETTINGS
#define NATIVE_LIB_SETTINGS "native-lib.properties"
#endif

static char **keys;
static char **values;
static int count;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int loaded;

static char *trim(char *s) {
    while (*s == ' ' || *s == '\t') s++;
    char *end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) end--;
    *end = '\0';
    return s;
}

static void load(JNIEnv *env) {
    char path[4096];
    snprintf(path, sizeof path, "%s", NATIVE_LIB_SETTINGS);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "native.lib.settings");
    jstring property = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
    if (property != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, property, NULL);
        snprintf(path, sizeof path, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, property, chars);
    }
    FILE *file = fopen(path, "r");
    if (file == NULL) {
        fprintf(stderr, "native-lib: cannot read settings file %s\n", path);
        return;
    }
    char line[4096];
    int capacity = 0;
    while (fgets(line, sizeof line, file) != NULL) {
        char *text = trim(line);
        char *equals = strchr(text, '=');
        if (*text == '#' || equals == NULL) continue;
        *equals = '\0';
        if (count == capacity) {
            capacity = capacity ? capacity * 2 : 64;
            keys = realloc(keys, capacity * sizeof *keys);
            values = realloc(values, capacity * sizeof *values);
        }
        keys[count] = strdup(trim(text));
        values[count] = strdup(trim(equals + 1));
        count++;
    }
    fclose(file);
}

static jstring lookup(JNIEnv *env, const char *key) {
    pthread_mutex_lock(&lock);
    if (!loaded) {
        load(env);
        loaded = 1;
    }
    pthread_mutex_unlock(&lock);
    for (int i = 0; i < count; i++) {
        if (strcmp(keys[i], key) == 0) return (*env)->NewStringUTF(env, values[i]);
    }
    return NULL;
}

static jstring lookupJava(JNIEnv *env, jstring key) {
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    jstring value = lookup(env, chars);
    (*env)->ReleaseStringUTFChars(env, key, chars);
    return value;
}

JNIEXPORT jstring JNICALL
Java_valretro_in_org_cris_com_valretro_Utils_Java_1decode_1code_1stringFromJNIOnline(JNIEnv *env, jobject utils, jstring key) {
    return lookupJava(env, key);
}

JNIEXPORT jstring JNICALL
Java_valretro_in_org_cris_com_valretro_Utils_Java_1decode_1code_1stringFromJNIOffline(JNIEnv *env, jobject utils, jstring key) {
    return lookupJava(env, key);
}

JNIEXPORT jstring JNICALL
Java_valretro_in_org_cris_com_valretro_Utils_Java_1decode_1code_1stringForDB(JNIEnv *env, jobject utils) {
    return lookup(env, "storage_access_key");
}
