/*
 * Pairs one InspFGEntity with a mutable, string-keyed map of InsptnEntity values; the map itself
 * can also be replaced.
 */
package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity

data class JobInspFGModel(
    val inspFG: InspFGEntity,
    var insptn: MutableMap<String, InsptnEntity>
)
