package com.dorvanex.ima.utsonmobile.superfastsurcharge

/**
 * Superfast-surcharge modes the server sends as sfAllowMode; 0 to 3 also index
 * HelpingClass.getPaperPaperlessPair, 4 means no surcharge booking. Written as its number.
 */
enum class SFAllowedMode(val value: Int) {
    ZERO(0),
    THREE(3),
    FOUR(4);

    override fun toString(): String = value.toString()
}
