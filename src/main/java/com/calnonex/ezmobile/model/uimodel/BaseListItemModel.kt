package com.calnonex.ezmobile.model.uimodel

abstract class BaseListItemModel {
    /**
     * Returns JOB_TYPE_TITLE or JOB_TYPE_ITEM; these two values must stay different.
     */
    abstract val type:Int
    companion object {
        /**
         * Một tiêu đề của job call
         */
        const val JOB_TYPE_TITLE = 0

        /**
         * Một item của job call
         */
        const val JOB_TYPE_ITEM = 1
    }
}
