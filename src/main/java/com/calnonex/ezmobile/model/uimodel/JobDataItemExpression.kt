package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.ui.layout.ExpressionOperator
import com.calnonex.ezmobile.ui.layout.ValidatorDataType

/**
 * Job Data Expression view model.<p></p>
 *
 * This is the model for a job data expression validation rule.
 */
data class JobDataItemExpression(
        /**
         * The Job Data Group code.
         */
        var groupCode: String = "",
        /**
         * The Job Data Group Factor code.
         */
        var factorCode: String ="",
        /**
         * The Job Data Group code to match against.
         */
        var matchGroupCode: String = "",
        /**
         * The Job Data Control code.
         */
        var controlCode: String = "",
        /**
         * The Job Data Control caption.
         */
        var controlCaption: String = "",
        /**
         * The expression operator.
         */
        var operator: ExpressionOperator = ExpressionOperator.Equal,
        /**
         * The value's data type.
         */
        var dataType: ValidatorDataType = ValidatorDataType.String,
        /**
         * The regular expression.
         */
        var regularExpression: String = "",
        /**
         * The value data to compare.
         */
        var compareValue: String = "",
        /**
         * The expected Job Attachment Type.
         */
        var attachmentType: String = "",
        /**
         * The expected Job Attachment Stage.
         */
        var attachmentStage: String = "",
        /**
         * The expected History Job.
         */
        var historyJob: String = ""
)
