/*
 * Decides when the RailOne intro prompt may reappear and draws it. The companion functions share
 * one SharedData entry: the save function records the moment the prompt opened, and the check
 * function allows it again only after more than five minutes, or when no readable time is stored.
 * RailOneIntroPopup reads no stored time, so any gating with these functions has to happen where
 * it is called. It builds an animated card with FeatureItem bullet rows and two buttons that only
 * forward to callbacks. DecimalRatingBar is a standalone row of stars built from a fractional
 * rating.
 */
package com.dorvanex.ima.utsonmobile.railone

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.StarHalf
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import kotlin.math.abs

/**
 * Holds no state of its own; both companion functions read or write the same key,
 * R.string.railOnPopupOpenTime.
 */
class RailOnePopup {


    companion object {
        /**
         * Stores the current epoch milliseconds as a decimal string and overwrites any earlier
         * value, so the five-minute window in canWeOpenRailOnePopup restarts from this call.
         */
        fun saveRailOnePromptOpenTime(context: Context) {
            SharedData.getInstance(context)
                .saveVariable(R.string.railOnPopupOpenTime, System.currentTimeMillis().toString())
        }

        /**
         * Returns true when no time is stored, when the stored text is not a valid Long, or when
         * more than five minutes separate now from the stored time.
         */
        fun canWeOpenRailOnePopup(context: Context): Boolean {


            SharedData.getInstance(context)
                .getStringVar(R.string.railOnPopupOpenTime, null).let { stringTime ->

                    if (stringTime != null) {
                        // If parsing fails, this let block is skipped and control falls through to
                        // the final return true.
                        stringTime.toLongOrNull()?.let { time ->
                            val currentTime = System.currentTimeMillis()
                            val fiveMinuteMillis = 5 * 60 * 1000 // 5 minutes in milliseconds
                            // The comparison is strict: with a stored time of 1,000,000 ms, a
                            // current time of 1,300,000 gives exactly 300,000 and returns false,
                            // while 1,300,001 returns true. Because of abs, a stored time that
                            // lies in the future is also judged by its distance from now.
                            return abs(currentTime - time) > fiveMinuteMillis
                        }
                    } else return true
                }

            return true
        }

    }
}

/* ───────────────────────── public API ───────────────────────── */

@Composable
fun RailOneIntroPopup(
    onSkip: () -> Unit,
    onContinue: () -> Unit,
    show: Boolean = true
) {
    // show drives both directions. Entering fades in over 120 ms while scaling up from 92% over
    // 220 ms. Leaving fades out over 80 ms while shrinking to 95% over 160 ms.
    AnimatedVisibility(
        visible = show,
        enter = fadeIn(animationSpec = tween(120)) + scaleIn(initialScale = 0.92f, animationSpec = tween(220)),
        exit  = fadeOut(animationSpec = tween(80))  + scaleOut(targetScale  = 0.95f, animationSpec = tween(160))
    ) {
        // Brand colour shared by the title text and the filled Download Now button.
        val uts = Color(0xFF3F51B5)

        Surface(
            shape = RoundedCornerShape(12.dp),
            tonalElevation = 2.dp,
            shadowElevation = 6.dp,
            color = Color.White,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.Transparent)
            ) {
                // Title
                Text(
                    text = "Explore UTS On Mobile Now!",
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = uts
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Bullets
                FeatureItem("Scan Your Rail Ticket & Keep It Always Handy")
                FeatureItem("Book Next Destination — all within UTS App")

                Spacer(modifier = Modifier.height(12.dp))

                // The label comes from the shared lambda1, which renders "Download Now" at 20 sp;
                // tapping only calls onContinue.
                Button(
                    onClick = { onContinue() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = uts
                    ),
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = RoundedCornerShape(6.dp),
                    content = ComposableSingletonsRailOnePopup.lambda1
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Outlined white button; tapping only calls onSkip, so the popup hides only when
                // the caller changes show.
                Button(
                    onClick = { onSkip() },
                    enabled = true,
                    elevation = ButtonDefaults.elevatedButtonElevation(
                        defaultElevation = 20.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFFFFFF)
                    ),
                    border = BorderStroke(1.dp, Color.Black),
                    modifier = Modifier.fillMaxWidth().height(40.dp).weight(0.4f),
                    shape = RoundedCornerShape(6.dp)
                ) {
                    Text(
                        text = "Maybe Later",
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                        fontSize = 16.sp,
                        color = Color.Black
                    )
                }
            }
        }
    }
}

/**
 * One bullet row: a green check icon shifted down 4 dp against the top-aligned text, followed by
 * an 8 dp gap and the text.
 */
@Composable
fun FeatureItem(text: String) {
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_check_circle_16_uts),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .offset(y = 4.dp),
            tint = Color(0xFF388E3C)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, color = Color.Black, fontSize = 14.sp)
    }
}

/**
 * Draws the full stars, then at most one half star, then empty stars up to maxRating. The fraction
 * is not rounded up: 3.7 gives 3 full stars, one half star (0.7 is below 0.75) and 1 empty star,
 * while 3.8 gives 3 full and 2 empty.
 */
@Composable
fun DecimalRatingBar(
    rating: Float, // Rating can have decimal values (e.g., 3.7)
    maxRating: Int = 5, // Default max stars
    modifier: Modifier = Modifier,
    starSize: Dp = 32.dp, // Default star size
    starColor: Color = Color(0xFFFFC107) // Default star color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val fullStars = rating.toInt()
        val decimalPart = rating - fullStars

        val hasHalfStar = decimalPart >= 0.25f && decimalPart < 0.75f
        // When rating is above maxRating this value is negative, so 1..emptyStars is an empty
        // range and no empty stars are drawn.
        val emptyStars = maxRating - fullStars - if (hasHalfStar) 1 else 0

        // Full Stars
        for (i in 1..fullStars) {
            Icon(
                imageVector = Icons.Rounded.Star,
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = starColor
            )
        }

        // Half Star (if applicable)
        if (hasHalfStar) {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.StarHalf,
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = starColor
            )
        }

        // Empty Stars
        for (i in 1..emptyStars) {
            Icon(
                imageVector = Icons.Rounded.StarBorder,
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = starColor
            )
        }
    }
}

/**
 * Design-time preview only, with no-op callbacks and show fixed to true.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
fun PopupPreview() {
    MaterialTheme {
        RailOneIntroPopup(onSkip = {}, onContinue = {}, show = true)
    }
}
