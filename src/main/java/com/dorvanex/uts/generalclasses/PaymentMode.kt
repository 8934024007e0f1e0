/*
 * Defines the three payment modes as a fixed enum, declared in this order.
 */
package com.dorvanex.uts.generalclasses

enum class PaymentMode {
    RWALLET,
    OTHERS,
    CPS,
}
