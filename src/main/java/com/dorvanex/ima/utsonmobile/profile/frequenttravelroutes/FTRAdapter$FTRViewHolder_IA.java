/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes;

public final class FTRAdapter$FTRViewHolder_IA {
}
