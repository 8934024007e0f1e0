/*
 * Stand-in for Firebase Remote Config's Kotlin extension (stubs/firebase-remoteconfig, see
 * README.md): Firebase.remoteConfig gives the one FirebaseRemoteConfig stand-in.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
