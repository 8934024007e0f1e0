/*
 * Maps login methods to the integer codes stored in preferences; getLoginType scans all values and
 * falls back to OTP for an unknown code.
 */
package com.dorvanex.ima.utsonmobile.login

enum class LoginType(val value: Int) {
    PWD(1), OTP(2), BMC(3);

    companion object {
        fun getLoginType(value: Int): LoginType {
            for (loginType in LoginType.values()) {
                if (loginType.value == value) {
                    return loginType
                }
            }

            return OTP
        }
    }
}
