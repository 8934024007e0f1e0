/*
 * Declares an empty public helper class with no fields or methods.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

public class AudienceNetworkInitializeHelper {
}
