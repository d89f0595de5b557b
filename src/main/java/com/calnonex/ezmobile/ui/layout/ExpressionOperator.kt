/*
 * Comparisons applied by checkExpressionCriteria; getExpressionOperator never produces Function.
 */
package com.calnonex.ezmobile.ui.layout

enum class ExpressionOperator {
    Equal,
    NotEqual,
    GreaterThanEqual,
    GreaterThan,
    LessThanEqual,
    LessThan,
    Contain,
    DataTypeCheck,
    Function
}
