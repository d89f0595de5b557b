/*
 * Open, empty root type that every model handled by the generic XML adapter extends.
 */
package com.calnonex.ezmobile.model.network.base

open class BaseDataModel()
