/*
 * Builds the Compose screen where the user picks a payment method for a booking and then starts
 * the payment. PaymentOptionsScreen paints the status bar and puts a back-arrow app bar above
 * Content. Content shows an option card for each method whose remote config flag, and for three of
 * them whose pay mode code, allows it. Once an option is selected, it shows PaymentInstructions
 * with the fare and a pay button. No selection state is kept here: the selected id comes in as a
 * parameter and every click goes to PaymentOptionsScreenInteractions, so the caller must recompose
 * with a new id for the selection to change.
 */
package com.dorvanex.ima.utsonmobile.payment

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import coil.compose.AsyncImage
import com.dorvanex.ima.utsonmobile.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * Entry composable for the screen. The selected option id, fare text and allowed pay mode codes
 * are passed straight down to Content, and the same interactions object serves both the app bar
 * and the content.
 */
@Composable
fun PaymentOptionsScreen(
    interactions: PaymentOptionsScreenInteractions,
    selectedPaymentOption: Int,
    bookingFare: String,
    allowPayModes: List<String>
) {
    // The Column stacks the coloured status bar strip drawn by SetStatusBarColor above the
    // Scaffold, so the bar and the app bar share the same colour.
    Column {
        SetStatusBarColor(color = Color(0xFFFE7469), darkIcons = false)
        Scaffold(topBar = {
            AppBar(
                title = stringResource(id = R.string.make_payment_uts),
                interactions = interactions
            )
        }, content = { innerPadding ->
            Content(
                interactions = interactions,
                selectedPaymentOption = selectedPaymentOption,
                bookingFare = bookingFare,
                allowPayModes = allowPayModes
            )
        })
    }
}

/**
 * Top bar whose back arrow forwards to appBarNavigationClick. The icon has a null content
 * description, so accessibility services rely on the button alone.
 */
@Composable
fun AppBar(title: String, interactions: PaymentOptionsScreenInteractions) {
    TopAppBar(
        title = {
            Text(
                text = title,
                color = colorResource(id = R.color.whiteUTS),
                style = MaterialTheme.typography.h6.copy(fontFamily = fontFamilyRalewaySemiBold)
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { interactions.appBarNavigationClick() },
                content = {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
            )
        },
        backgroundColor = Color(0xFFFE7469)
    )
}

/**
 * Lays out the visible option cards, then the payment panel once an option is selected. Every card
 * reports clicks through onPaymentOptionClicked with its own PaymentOption id.
 */
@Composable
fun Content(
    interactions: PaymentOptionsScreenInteractions,
    selectedPaymentOption: Int,
    bookingFare: String,
    allowPayModes: List<String>
) {
    // Flags are read from the currently active Remote Config values on every recomposition; no
    // fetch or activation is started here.
    val remoteConfig = Firebase.remoteConfig
    // A card needs both its flag and its pay mode code. For example, with sbi_option_visible true
    // and allowPayModes ["RW", "CPS"], SBI shows, but Paytm stays hidden even if its flag is true,
    // because "PTM" is absent.
    val sbiOptionVisible =
        remoteConfig.getBoolean("sbi_option_visible") && allowPayModes.contains("CPS")
    val paytmOptionVisible =
        remoteConfig.getBoolean("paytm_option_visible") && allowPayModes.contains("PTM")

    val mobikwikOptionVisible =
        remoteConfig.getBoolean("mobikwik_option_visible") && allowPayModes.contains("MBQ")

    // Unlike the other three options, Freecharge depends only on its flag; allowPayModes is not
    // checked.
    val freechargeOptionVisible = remoteConfig.getBoolean("freecharge_option_visible")
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.cardview_light_background))
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(id = R.string.multiple_payment_options_uts),
            modifier = Modifier.padding(16.dp),
            color = Color.Black,
            fontSize = 16.sp,
            style = MaterialTheme.typography.h6.copy(fontFamily = fontFamilyRalewaySemiBold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card order here is the on-screen order. A card is marked selected only when
            // selectedPaymentOption equals its id, so at most one card shows as selected when the
            // ids are distinct.
            if (sbiOptionVisible) {
                PaymentOptionCard(
                    imageId = R.drawable.ic_sbi,
                    subTitle = stringResource(id = R.string.upi_debit_card_credit_card_net_banking),
                    isSelected = selectedPaymentOption == PaymentOption.SBI.id,
                    onRadioButtonClicked = { interactions.onPaymentOptionClicked(PaymentOption.SBI.id) }
                )
            }
            if (paytmOptionVisible) {
                PaymentOptionCard(
                    imageId = R.drawable.ic_payment_paytm,
                    subTitle = stringResource(id = R.string.upi_wallet_debit_card_credit_card_net_banking),
                    isSelected = selectedPaymentOption == PaymentOption.PAYTM.id,
                    onRadioButtonClicked = { interactions.onPaymentOptionClicked(PaymentOption.PAYTM.id) }
                )
            }
            if (mobikwikOptionVisible) {
                PaymentOptionCard(
                    imageId = R.drawable.ic_payment_mobikwik,
                    subTitle = stringResource(id = R.string.upi_wallet_debit_card_credit_card_net_banking),
                    isSelected = selectedPaymentOption == PaymentOption.MOBIKWIK.id,
                    onRadioButtonClicked = { interactions.onPaymentOptionClicked(PaymentOption.MOBIKWIK.id) }
                )
            }
            if (freechargeOptionVisible) {
                PaymentOptionCard(
                    imageId = R.drawable.ic_payment_freecharge,
                    subTitle = stringResource(id = R.string.wallet_debit_card_credit_card_net_banking),
                    isSelected = selectedPaymentOption == PaymentOption.FREECHARGE.id,
                    onRadioButtonClicked = { interactions.onPaymentOptionClicked(PaymentOption.FREECHARGE.id) }
                )
            }

        }
        Spacer(Modifier.weight(1f))

        // -1 means nothing is selected, as the preview passes. Any value above it shows the panel,
        // even an id whose card is currently hidden.
        if (selectedPaymentOption > -1) {
            // snap() jumps straight to the target, and the initial value is already 1f, so the
            // value stays 1 and the Surface below sits offset by 1dp.
            val alpha by animateFloatAsState(
                targetValue = 1f,
                animationSpec = snap(),
                label = ""
            )

            Surface(modifier = Modifier.offset(y = alpha.dp)) {
                PaymentInstructions(interactions, selectedPaymentOption, bookingFare)
            }
        }
    }
}

/**
 * Shows the transaction charges note, then a dark bar with the fare on the left and a rounded pay
 * button on the right. Tapping the button passes the current selection id to
 * paymentInstructionsClick.
 */
@Composable
private fun PaymentInstructions(
    interactions: PaymentOptionsScreenInteractions,
    selectedPaymentOption: Int,
    bookingFare: String
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.cardview_light_background)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.txn_charges_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            textAlign = TextAlign.Justify,
            style = MaterialTheme.typography.body2.copy(
                fontFamily = fontFamilyPoppinsNormal,
                fontSize = 12.sp
            )
        )

        // Used both as the bar height and as the button's corner radius. A radius this large
        // rounds the shorter button fully into a pill shape.
        val shapeCursor = 96.dp
        Row(
            Modifier
                .fillMaxWidth()
                .height(shapeCursor)
                .background(colorResource(R.color.blackUTS).copy(alpha = 0.78F))
                .padding(start = 32.dp, end = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The fare string is shown as given after a rupee sign, with no number formatting;
            // "10" shows as ₹10.
            Text(
                text = "₹$bookingFare",
                color = colorResource(id = R.color.whiteUTS),
                style = MaterialTheme.typography.body2.copy(
                    fontFamily = fontFamilyPoppinsBold,
                    fontSize = 22.sp
                )
            )
            Surface(
                shape = RoundedCornerShape(shapeCursor),
                color = Color(0xFFF75346),
                contentColor = Color.Black,
                elevation = 4.dp
            ) {
                // clip comes before clickable so the touch ripple stays inside the rounded shape.
                // The padding comes after clickable, so the padded area is part of the touch
                // target.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .background(Color.Transparent)
                        .clip(RoundedCornerShape(shapeCursor))
                        .clickable(onClick = { interactions.paymentInstructionsClick(selectedPaymentOption) })
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        Icon(
                            imageVector = Icons.Default.Lock,
                            contentDescription = "Secure",
                            modifier = Modifier.size(20.dp),
                            tint = Color.White
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        // The fare is passed as the format argument of the pay_amount string
                        // resource.
                        Text(
                            text = stringResource(id = R.string.pay_amount, bookingFare),
                            modifier = Modifier.wrapContentHeight(),
                            color = Color.White,
                            style = MaterialTheme.typography.body2.copy(
                                fontFamily = fontFamilyPoppinsMedium,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Thin full-width grey line used to separate option cards.
 */
@Composable
fun HorizontalDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Gray,
        thickness = 0.5.dp
    )
}

/**
 * One selectable option row: a radio button, a logo group chosen by imageId, the card network
 * logos and a two-line subtitle. imageId selects both the image and the branch logic, so it must
 * be one of the drawables checked below for the brand logo to appear.
 */
@Composable
fun PaymentOptionCard(
    imageId: Int,
    subTitle: String,
    isSelected: Boolean,
    onRadioButtonClicked: () -> Unit
) {
    // Selected cards get 4dp of elevation and a tinted background, while unselected cards are flat
    // and white.
    val elevation = if (isSelected) 4.dp else 0.dp
    val startElevation = if (isSelected) 4.dp else 0.dp
    val bgColor = if (isSelected) {
        colorResource(id = R.color.colorPrimaryDarkUTS).copy(alpha = 0.2F)
    } else {
        Color.White
    }

    // The outer padding equals the elevation, which leaves room for the shadow of a selected card
    // and is 0dp when the card is not selected.
    Card(
        modifier = Modifier.padding(startElevation),
        elevation = elevation
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(bgColor)
        ) {
            // Dividers sit between unselected cards. Paytm gets no top divider, while every other
            // unselected card has one above its row.
            if (imageId != R.drawable.ic_payment_paytm && isSelected == false) {
                HorizontalDivider()
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onRadioButtonClicked)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val radioButtonColors = rememberRadioButtonColors(
                    colorResource(id = R.color.greenUTS),
                    Color.Red,
                    Color.Red
                )
                // The whole row and the radio button call the same callback, so a tap anywhere on
                // the row selects the option.
                RadioButton(
                    selected = isSelected,
                    onClick = onRadioButtonClicked,
                    colors = radioButtonColors
                )
                Column(
                    verticalArrangement = Arrangement.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Paytm options
                        if (imageId == R.drawable.ic_payment_paytm) {
                            // Paytm shows its own logo with the BHIM UPI mark. SBI shows its logo,
                            // an "SBI" text label and BHIM UPI. An imageId that matches no branch
                            // shows only the Visa, RuPay and Mastercard logos.
                            AsyncImage(
                                model = imageId,
                                contentDescription = "Paytm",
                                modifier = Modifier.height(40.dp),
                                contentScale = ContentScale.FillHeight
                            )
                            AsyncImage(
                                model = R.drawable.ic_payment_bhim_upi,
                                contentDescription = "Bhim UPI",
                                modifier = Modifier.size(48.dp),
                                contentScale = ContentScale.Fit
                            )
                        }

                        // SBI options
                        if (imageId == R.drawable.ic_sbi) {
                            AsyncImage(
                                model = imageId,
                                contentDescription = "SBI",
                                modifier = Modifier.height(32.dp),
                                contentScale = ContentScale.FillHeight
                            )
                            Text(
                                text = "SBI",
                                color = colorResource(R.color.blue_uts),
                                style = MaterialTheme.typography.h4.copy(
                                    fontFamily = fontFamilyPoppinsBold,
                                    fontSize = 28.sp
                                )
                            )
                            AsyncImage(
                                model = R.drawable.ic_payment_bhim_upi,
                                contentDescription = "Bhim UPI",
                                modifier = Modifier.size(48.dp),
                                contentScale = ContentScale.Fit
                            )
                        }

                        // Mobikwik options
                        if (imageId == R.drawable.ic_payment_mobikwik) {
                            AsyncImage(
                                model = imageId,
                                contentDescription = "Mobikwik",
                                modifier = Modifier.height(32.dp),
                                contentScale = ContentScale.FillHeight
                            )
                        }

                        // Freecharge options
                        if (imageId == R.drawable.ic_payment_freecharge) {
                            AsyncImage(
                                model = imageId,
                                contentDescription = "Freecharge",
                                modifier = Modifier.height(40.dp),
                                contentScale = ContentScale.FillHeight
                            )
                        }

                        // Default Cards options
                        AsyncImage(
                            model = R.drawable.ic_payment_visa,
                            contentDescription = "Visa",
                            modifier = Modifier.size(40.dp),
                            contentScale = ContentScale.Fit
                        )
                        AsyncImage(
                            model = R.drawable.ic_payment_rypay,
                            contentDescription = "Rupay",
                            modifier = Modifier.size(40.dp),
                            contentScale = ContentScale.Fit
                        )
                        AsyncImage(
                            model = R.drawable.ic_payment_mastercard,
                            contentDescription = "Master Card",
                            modifier = Modifier.size(40.dp),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // minLines = 2 reserves two lines of height, so cards with short subtitles
                    // keep the same height as cards whose subtitle wraps.
                    Text(
                        modifier = Modifier,
                        text = subTitle,
                        minLines = 2,
                        style = MaterialTheme.typography.body2.copy(
                            fontFamily = fontFamilyRalewayMedium
                        )
                    )
                }
            }
            // Every unselected card ends with a divider. A selected card has none, so its tinted
            // background is not cut by lines.
            if (isSelected == false) {
                HorizontalDivider()
            }
            // An unselected Freecharge card gets a second bottom divider, so it is drawn with one
            // line above and two below.
            if (imageId == R.drawable.ic_payment_freecharge && isSelected == false) {
                HorizontalDivider()
            }
        }
    }
}

/**
 * Preview with no selection (-1), so the payment panel is hidden. SBI, Paytm and Mobikwik appear
 * only if their Remote Config flags are true in the preview environment.
 */
@Preview(showBackground = true)
@Composable
fun PaymentOptionsScreenPreview() {
    PaymentOptionsScreen(
        interactions = NoOprPaymentOptionsScreenInteractions,
        selectedPaymentOption = -1,
        bookingFare = "10",
        allowPayModes = listOf<String>("RW", "PTM", "MBQ", "CPS")
    )
}

/**
 * Maps an option id to its PaymentOption value by checking each option in turn. Any id that
 * matches none of them, including -1, returns the Paytm value.
 */
fun getPaymentName(id: Int): String {
    if (id == PaymentOption.PAYTM.id)
        return PaymentOption.PAYTM.value
    else if (id == PaymentOption.MOBIKWIK.id)
        return PaymentOption.MOBIKWIK.value
    else if (id == PaymentOption.FREECHARGE.id)
        return PaymentOption.FREECHARGE.value
    else if (id == PaymentOption.SBI.id)
        return PaymentOption.SBI.value
    return PaymentOption.PAYTM.value
}

/**
 * Sets the window status bar colour and icon contrast, then draws a strip of the same colour as
 * tall as the status bar inset.
 */
@Composable
fun SetStatusBarColor(color: Color, darkIcons: Boolean = false) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the window colour is applied again
    // each time this composable recomposes.
    SideEffect {
        // The view's context must be an Activity; any other context makes this cast throw.
        val window = (view.context as Activity).window
        window.statusBarColor = color.toArgb()
        // darkIcons false keeps the status bar icons light against the coloured background.
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = darkIcons
    }

    // The strip takes its height from the status bar inset, so it fills the space behind the
    // system bar. It has zero height when there is no status bar inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .background(color)
    )
}
