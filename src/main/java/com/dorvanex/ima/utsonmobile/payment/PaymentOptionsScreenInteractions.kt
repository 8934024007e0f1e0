package com.dorvanex.ima.utsonmobile.payment

/**
 * What the payment options screen reports back: the app bar's up arrow, a tap on an option and
 * the pay button (with the option selected at that moment).
 */
interface PaymentOptionsScreenInteractions {
    fun appBarNavigationClick()
    fun onPaymentOptionClicked(paymentOptionId: Int)
    fun paymentInstructionsClick(selectedPaymentOptionId: Int)
}

/**
 * Ignores every interaction; used where the screen is only drawn, as in its preview.
 */
object NoOprPaymentOptionsScreenInteractions : PaymentOptionsScreenInteractions {
    override fun appBarNavigationClick() {}
    override fun onPaymentOptionClicked(paymentOptionId: Int) {}
    override fun paymentInstructionsClick(selectedPaymentOptionId: Int) {}
}
