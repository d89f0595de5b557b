/*
 * Describes one factor of a product group, keyed by form company, product, group and factor codes.
 * Display behaviour comes from pipe-delimited tokens in avdOption, each tested by plain substring
 * search, while photoStage reads text from formula. Several fields are var, so instances can
 * change after construction.
 */
package com.calnonex.ezmobile.model.entity

data class PrcFctEntity (
    val formCoId : Int,
    val productCode : String,
    val groupCode : String,
    var factorCode : String,
    val status : String,
    var type : String,
    val dataType : String,
    var desc : String,
    var priorityNum : Int,
    val required : Boolean,
    val avdOption : String,
    val highlight : String,
    val formula : String,
    val maxLength : Int,
    val encrypt : Boolean,
    val exPhotoUrl : String,
    val isSynced : Boolean
){
    /**
     * The pipe delimiters keep tokens distinct: for avdOption "|1|6e|", this matches, but
     * isItemTitle does not, since "|6|" never appears.
     */
    fun isScanItem() : Boolean
    {
        return avdOption.contains("|6e|");
    }
    fun isItemTitle() : Boolean
    {
        return avdOption.contains("|6|");
    }
    fun hideLabel() : Boolean
    {
        return avdOption.contains("|8|");
    }
    fun showInventoryPopup() : Boolean
    {
        return avdOption.contains("|6c|");
    }
    fun showDynamicPopup() : Boolean
    {
        return avdOption.contains("|7|");
    }
    fun showCamera() : Boolean
    {
        return avdOption.contains("|2|");
    }
    fun photoStage() : String
    {
        // For formula "f3=front" this yields "front"; the first three characters are always
        // dropped.
        return if (formula.contains("f3=")) formula.substring(3) else "";
    }
}
