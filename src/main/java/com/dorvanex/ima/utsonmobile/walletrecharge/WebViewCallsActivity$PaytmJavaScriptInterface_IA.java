/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge;

public final class WebViewCallsActivity$PaytmJavaScriptInterface_IA {
}
