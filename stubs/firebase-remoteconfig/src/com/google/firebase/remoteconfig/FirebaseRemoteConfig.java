/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (stubs/firebase-remoteconfig, see
 * README.md): the library is not served. It holds no values of its own and fetches nothing, so
 * every parameter reads as its static default, as the real one does when nothing was fetched.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }
}
