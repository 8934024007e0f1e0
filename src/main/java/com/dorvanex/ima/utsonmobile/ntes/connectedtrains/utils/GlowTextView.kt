package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text glows in its own colour (a blurred shadow layer with no offset), used
 * for the blinking "change train at" note.
 */
class GlowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        applyGlow()
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        applyGlow()
    }

    private fun applyGlow() {
        setShadowLayer(GLOW_RADIUS * resources.displayMetrics.density, 0f, 0f, currentTextColor)
    }

    companion object {
        private const val GLOW_RADIUS = 4f
    }
}
