/*
 * Holds one rating entry that starts at 3 with empty feedback until it is set.
 */
package com.dorvanex.ima.utsonmobile.feedback.models

data class UserRating (
    var rating: Int = 3,
    var feedback: String =""
)
