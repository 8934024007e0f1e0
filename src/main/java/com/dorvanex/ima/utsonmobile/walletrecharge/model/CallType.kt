/*
 * Names the call kinds, with integer codes 1 and 2 kept in value.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

enum class CallType(val value: Int){
    Journey(1),
    SeasonPF(2);
}
