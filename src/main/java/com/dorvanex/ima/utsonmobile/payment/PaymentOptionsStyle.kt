/*
 * Shared styling for the payment options composables. As top-level values, each font family is
 * built once from its bundled font resource and reused on every recomposition. The helper wraps
 * the Material default colours for a radio button.
 */
package com.dorvanex.ima.utsonmobile.payment

import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dorvanex.ima.utsonmobile.R

/**
 * Fonts and radio button colours of the payment options screen.
 */
val fontFamilyPoppinsNormal = FontFamily(Font(R.font.poppins_regular))
val fontFamilyPoppinsMedium = FontFamily(Font(R.font.poppins_medium))
val fontFamilyPoppinsBold = FontFamily(Font(R.font.poppins_bold))
val fontFamilyRalewayMedium = FontFamily(Font(R.font.raleway_medium))
val fontFamilyRalewaySemiBold = FontFamily(Font(R.font.raleway_semibold))

/**
 * Must be called from a composable, because RadioButtonDefaults.colors is one.
 */
@Composable
fun rememberRadioButtonColors(selectedColor: Color, unselectedColor: Color, disabledColor: Color): RadioButtonColors =
    RadioButtonDefaults.colors(selectedColor = selectedColor, unselectedColor = unselectedColor, disabledColor = disabledColor)
