/*
 * Holds one named Int parameter, with the name starting empty and the value at 0.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

class ParamItem {
    val paramItem: String = ""
    var paramValue: Int = 0
        private set

    override fun toString(): String {
        return "ParamItem(paramItem=$paramItem, paramValue=$paramValue)"
    }
}
