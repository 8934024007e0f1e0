package com.dorvanex.ima.utsonmobile.walletrecharge.model

/**
 * Which ticket a season or platform payment reference is for (seasonType of
 * SeasonPFReferenceInput).
 */
enum class SeasonPFType(private val value: Int) {
    IssueSingle(1),
    IssueMulti(2),
    RenewSingle(3),
    RenewMulti(4),
    Platform(5);

    fun getValue(): Int = value
}
