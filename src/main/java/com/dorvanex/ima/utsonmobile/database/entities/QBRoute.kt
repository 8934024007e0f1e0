/*
 * Room row for a saved quick-book route; a routeId of 0 lets Room assign the id on insert, and
 * toFtr converts the row to an FTRListItem.
 */
package com.dorvanex.ima.utsonmobile.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem

@Entity
data class QBRoute(
    @PrimaryKey(autoGenerate = true)
    val routeId:Int=0,
    val srcCode:String?,
    val destCode:String?,
    val via :String?="",
    val adult:Int=1,
    val child:Int=0,
    val classCode:String?="",
    val ticketType:String?="",
    val trainType:String?=""
){
    /**
     * The id and the adult and child counts are passed as strings, in the order FTRListItem's
     * constructor takes them.
     */
    fun toFtr()= FTRListItem(srcCode,destCode,via,routeId.toString(),adult.toString(),child.toString(),classCode,ticketType,trainType)
}
