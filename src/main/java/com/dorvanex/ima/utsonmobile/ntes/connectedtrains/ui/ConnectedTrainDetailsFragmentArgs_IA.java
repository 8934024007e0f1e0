/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui;

public final class ConnectedTrainDetailsFragmentArgs_IA {
}
