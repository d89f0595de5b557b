package com.calnonex.ezmobile.model.uimodel

abstract class BaseJobPhotoModel {
    /**
     * Holds one of the JOB_PHOTO_* constants below. Their values 0 to 6 must stay distinct, or two
     * kinds of photo row could not be told apart.
     */
    abstract val type: Int

    companion object {
        /**
         * Định nghĩa một title trong job photo call
         */
        const val JOB_PHOTO_TITLE = 0

        /**
         * Ảnh đại diện cho số căn hộ
         */
        const val JOB_PHOTO_UNIT_PHOTO = 1

        /**
         * Ảnh mẫu
         */
        const val JOB_PHOTO_EXAMPLE_PHOTO = 2

        /**
         * Mục phân chia
         */
        const val JOB_PHOTO_SPLIT = 3

        /**
         * Một mục ảnh
         */
        const val JOB_PHOTO_ITEM = 4

        /**
         * Ảnh đại diện cho tài sản
         */
        const val JOB_PHOTO_MORTGAGE_PROPERTY = 5

        /**
         * Ảnh lịch sử
         */
        const val JOB_PHOTO_HISTORY = 6
    }
}
