/*
 * Shows a fixed, scrollable list of device troubleshooting steps in one activity, with a close
 * icon in the top bar that ends the activity. onCreate passes ErrorScreen, wrapped in
 * MaterialTheme, to Compose. ErrorScreen lays out a heading and seven TroubleshootingStep calls.
 * Each step renders a heavy-weight title and then one bulleted row per instruction. All three
 * composables are members of the activity class, which lets the close icon call finish directly,
 * and the only state involved is the scroll position.
 */
package com.dorvanex.ima.utsonmobile.errors

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reads no intent extras and sets no result, so every launch shows the same content.
 */
class ErrorPromptActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent makes the Compose tree the activity's view; the theme must enclose
        // ErrorScreen so MaterialTheme.colors.background resolves to that theme's colours.
        setContent {
            MaterialTheme{
                ErrorScreen()
            }

        }
    }

/**
 * Declared inside the activity rather than at top level, so it needs an activity instance to be
 * called, and finish below acts on that instance.
 */
@Composable
 fun ErrorScreen() {
    Scaffold(
        modifier = Modifier
            .fillMaxWidth(),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Ends this activity, leaving whatever screen lies beneath it on the
                            // back stack, if any.
                            finish()
                        },


                )
            }
        }
    ) {
            // values is the padding Scaffold reserves for the top bar; applying it to the Surface
            // keeps the heading from being drawn under the close icon.
            values ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
            color = MaterialTheme.colors.background
        ) {
            // verticalScroll lets the seven steps scroll when they are taller than the screen, and
            // rememberScrollState keeps the offset across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = "Device Troubleshooting Guide",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Step numbers are typed into each title rather than counted, so reordering or
                // removing a step means renumbering the later titles by hand.
                TroubleshootingStep(
                    title = "1. Reset Network settings:",
                    instructions = listOf(
                        "Go to Settings",
                        "Find System or System & Updates",
                        "Select Reset or Reset options",
                        "Choose Reset Wi-Fi, mobile & Bluetooth",
                        "Restart your device to potentially resolve the issue."
                    )
                )
                TroubleshootingStep(
                    title = "2. Force stop the UTS app:",
                    instructions = listOf(
                        "From your app settings, go to Settings > Apps > UTS > Force Stop.",
                        "Then, restart your device and try again."
                    )
                )
                TroubleshootingStep(
                    title = "3. Try changing your network (internet connection):",
                    instructions = listOf(
                        "Connect to a different network and see if the issue persists."
                    )
                )
                TroubleshootingStep(
                    title = "4. Clear the certificate credentials:",
                    instructions = listOf(
                        "Go to Settings > Security > Encryption & Credentials > Clear Credentials.",
                        "Then, try again."
                    )
                )
                TroubleshootingStep(
                    title = "5. Clear the app cache:",
                    instructions = listOf(
                        "Go to Settings > Apps > UTS > Storage > Clear Cache.",
                        "Then, restart your device and try again."
                    )
                )
                TroubleshootingStep(
                    title = "6. Uninstall the UTS app and restart your device:",
                    instructions = listOf(
                        "Then, reinstall the app from Google Play and try again."
                    )
                )
                TroubleshootingStep(
                    title = "7. Factory reset your device (Last Option):",
                    instructions = listOf(
                        "Fix the issue by performing factory reset.",
                        "Then, reinstall the app from Google Play and try again."
                    )
                )
            }
        }
    }
}

/**
 * An empty instructions list yields only the title and the spacer. Indentation stacks: 16dp from
 * the screen column, 16dp here and 8dp per row put each bullet 40dp in from the Surface edge.
 */
@Composable
fun TroubleshootingStep(title: String, instructions: List<String>) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // One Row per string, in list order; a repeated string simply produces a repeated bullet.
        instructions.forEach { instruction ->
            Row (
                modifier = Modifier.padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Bullet marker: a black dot drawn over a white square
                Canvas(
                    modifier = Modifier.size(20.dp).padding(8.dp)) {
                    // The canvas is 20dp with 8dp padding on every side, which leaves a 4dp square
                    // to draw in, so radius is 2dp in pixels, for example 4px at a density of 2.0.
                    val radius = size.minDimension / 2
                    // Drawn first so the circle paints over it; because the square has the
                    // circle's diameter, white remains visible only at the square's four corners.
                    drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(0f, 0f),
                        size = Size(2 * radius, 2 * radius),
                        cornerRadius = CornerRadius.Zero
                    )
                    // Centering at (radius, radius) places the circle exactly inside the square
                    // drawn above, with its edge touching all four sides.
                    drawCircle(
                        color = Color.Black,
                        radius = radius,
                        center = Offset(radius, radius)
                    )

                }
                // With the 20dp canvas before it, this puts the instruction text 24dp after the
                // start of the bullet's layout slot.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = instruction,
                    style = TextStyle(
                        fontSize = 14.sp,
                    )
                )
            }

        }
    }
}

/**
 * Renders the same themed screen as onCreate; as a member of the activity, it can run only on an
 * instance of that class.
 */
@Composable
fun ErrorScreenPreview() {
    MaterialTheme(){
        ErrorScreen()
    }

}
}
