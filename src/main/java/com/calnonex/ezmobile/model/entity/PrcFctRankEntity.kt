/*
 * Associates a factor value, under form company, product, group and factor codes, with an integer
 * rank.
 */
package com.calnonex.ezmobile.model.entity

data class PrcFctRankEntity (
    val formCoId : Int,
    val productCode : String,
    val groupCode : String,
    val factorCode : String,
    val value : String,
    val rank : Int
){

}
