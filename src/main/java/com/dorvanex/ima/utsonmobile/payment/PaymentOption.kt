package com.dorvanex.ima.utsonmobile.payment

/**
 * The payment gateways offered: id is the option's number on the payment screen and the bank ID
 * sent with the booking reference, value its payment code.
 */
enum class PaymentOption(val id: Int, val value: String) {
    SBI(1, "CPS"),
    PAYTM(2, "PTM"),
    MOBIKWIK(3, "MBQ"),
    FREECHARGE(4, "FRC");

    companion object {
        /** The id of the option with this payment code, 0 for none. */
        @JvmStatic
        fun getIdFromValue(value: String?): Int = values().firstOrNull { it.value == value }?.id ?: 0
    }
}
