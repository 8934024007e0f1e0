/*
 * Immutable title, message and finish flag, compared by value.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model

data class DialogData(
    val title: String,
    val message: String,
    val finish: Boolean
)
