/*
 * Mutable top-level flag, false by default, compiled into class NextTrainResponseKt.
 */
@file:JvmName("NextTrainResponseKt")

package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model

import com.google.gson.annotations.SerializedName

@SerializedName("isConnected") var isConnected: Boolean = false
