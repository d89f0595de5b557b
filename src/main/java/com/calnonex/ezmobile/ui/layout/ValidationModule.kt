/*
 * Builds the list of ValidatorModel rules for an inspection form and later checks them against the
 * form's current field values. exportValidation reads validator elements from the XML file that
 * getXMLFile finds, if there is one. It copies rules for the groups that getAllMultiGroup returns
 * to every matching group instance in the job, then appends default rules built from each factor's
 * required flag, data type and control type, numbering all rules with one running index.
 * checkValidator takes that list together with the rendered fields, finds the field each rule
 * targets and dispatches by ValidationType to the check methods, which set isError. getControl is
 * used by both export paths: it turns a "group_factor" control code into groupCode and factorCode
 * and fills in a default message when none is given.
 */
package com.calnonex.ezmobile.ui.layout

import android.view.View
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.entity.PrcFctEntity
import com.calnonex.ezmobile.model.uimodel.FctGroupModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemCriteria
import com.calnonex.ezmobile.model.uimodel.JobDataItemExpression
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.JobInspFGModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.model.uimodel.ValidatorModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.checkExpressionCriteria
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getAllMultiGroup
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getExpression
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getExpressionOperator
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getExpressionOperatorDesc
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getFieldName
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getItemType
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getValidatorDataType
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getValidatorDataTypeDesc
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.getXMLFile
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.isDate
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.isDouble
import com.calnonex.ezmobile.ui.layout.BaseRenderModule.isInteger
import com.calnonex.ezmobile.utils.getDate
import com.calnonex.ezmobile.utils.XLog

import java.io.FileInputStream
import java.util.Locale
import java.util.regex.Pattern

import kotlin.reflect.full.declaredMemberFunctions

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Holds no fields; every method works only on its arguments, so export and check calls carry no
 * state from one call to the next.
 */
object ValidationModule {
    /**
     * Generates rules for every product group except HEADER, for each instance of that group in
     * the job, and then the signature rule. index is the first number to hand out, so default
     * rules continue after any rules read from XML. Example: with three XML rules numbered 0 to 2,
     * exportValidation passes 3 here and the first default rule gets index 3.
     */
    private fun exportDefaultValidator(
        product: ProductInfoModel,
        jobDetail: JobInfoModel,
        index: Int,
    ): List<ValidatorModel> {
        // Running counter shared by every branch below; each added rule must bump it exactly once
        // so that indexes stay unique and follow list order.
        var index0 = index
        val defaultValidatorList = ArrayList<ValidatorModel>()

        val fctGrps = product.fctGrps
        // Iterates fctGrps in its own order, and the LinkedHashMap keeps that order, so generated
        // rules follow the product's group order.
        val groups = LinkedHashMap<String, FctGroupModel>()
        for ((key, value) in fctGrps) {
            // Fields of the HEADER group never get default rules.
            if (key != "HEADER") {
                groups[key] = value
            }
        }

        for (gp in groups) {
            // All job instances of this product group, matched on realGroupCode; a group with two
            // instances in the job runs the loop below twice, each pass using that instance's own
            // groupCode.
            var jobGrps = jobDetail.inspFGs.values.filter {
                it.inspFG.realGroupCode == gp.value.fctGrp.groupCode
            }

            // A non-instance group that is not yet in the job gets one synthesized InspFGEntity
            // whose groupCode and realGroupCode both equal the product group code, so its fields
            // are still validated; an instance-type group with no instances in the job gets no
            // default rules at all.
            if (jobGrps.isEmpty() && !gp.value.fctGrp.instanceType) {
                val jobGrp = JobInspFGModel(
                    InspFGEntity(
                        jobDetail.header.inspectionId,
                        gp.value.fctGrp.groupCode,
                        gp.value.fctGrp.groupCode,
                    ),
                    LinkedHashMap()
                )
                jobGrps = listOf(jobGrp)
            }

            // Each instance gets its own set of rules keyed by that instance's groupCode, so an
            // error marks the field in the right instance.
            for (jobGrp in jobGrps) {
                // A group-level note rule is added only when avdOption contains the "|N5|" token
                // and the group's hasNote is also set, checked after the factor loop.
                val needShowNote = gp.value.fctGrp.avdOption.contains("|N5|")
                // Template with an empty message: getControl builds "Field '<name>' is required"
                // from it for each required factor, using the field name that getFieldName finds
                // for the group and factor codes.
                val validator = ValidatorModel(type = ValidationType.RequiredFieldValidator)

                for (p in gp.value.prcFcts) {
                    val prcCt = p.value.prcFct
                    val controlType = getItemType(prcCt.type)
                    // && binds tighter than ||: Instruction controls are always skipped, while
                    // Label controls are skipped only when showCamera() is false, so a camera
                    // label can still be required.
                    if (controlType == ControlType.Instruction || controlType == ControlType.Label && !prcCt.showCamera()) {
                        continue
                    }

                    // check required field
                    if (prcCt.required) {
                        // The control code is the instance group code joined to the factor code,
                        // so after the split in getControl both groupCode and matchGroupCode are
                        // the instance's group code.
                        val cdValidator = getControl(
                            validator,
                            jobGrp.inspFG.groupCode + "_" + prcCt.factorCode,
                            product
                        )
                        cdValidator.index = index0
                        defaultValidatorList.add(cdValidator)
                        index0++
                    }

                    // check data type
                    when (prcCt.dataType.lowercase(Locale.ROOT)) {
                        "integer" -> {
                            // The surrounding when matches dataType lowercased with Locale.ROOT,
                            // so "Integer" and "INTEGER" select the same branch; a dataType not
                            // listed adds no type rule at all.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Integer, "", index0
                            )
                            index0++
                        }

                        "numeric", "decimal" -> {
                            // "numeric" and "decimal" both produce the same Double type check; no
                            // range rule is added.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Double, "", index0
                            )
                            index0++
                        }

                        "datetime" -> {
                            // "datetime" is checked as ValidatorDataType.Date, which
                            // checkCompareValidator tests with isDate.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Date, "", index0
                            )
                            index0++
                        }

                        "alphabet" -> {
                            // Regular expression rules run case-insensitively with find(); the ^
                            // and $ anchors make them apply to the whole value, so "abc" passes
                            // and "ab1" fails.
                            renderRegularValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                "Field '" + prcCt.desc + "' is an invalid alphabet.", "^[A-Za-z]+$", index0
                            )
                            index0++
                        }

                        "alphanumeric" -> {
                            renderRegularValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                "Field '" + prcCt.desc + "' is an invalid alphabet, number.", "^[A-Za-z0-9]+$", index0
                            )
                            index0++
                        }

                        "money" -> {
                            renderRegularValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                "Field '" + prcCt.desc + "' is an invalid currency.",
                                "^\\\$?([0-9]{1,3},([0-9]{3},)*[0-9]{3}|[0-9]+)(.[0-9][0-9])?$", index0
                            )
                            index0++
                        }

                        "phone" -> {
                            // The message lists the accepted layouts shown to the user; the check
                            // itself is the pattern on the next argument.
                            renderRegularValidator(
                                prcCt,
                                product,
                                defaultValidatorList,
                                jobGrp.inspFG.groupCode,
                                "Field '" + prcCt.desc + "' is an invalid phone number. Please enter your 10-digit phone number, beginning with the area code. (Example: '(555) 555-5555' or '555-555-5555' or '555 555 5555').",
                                "^[\\(]?[0-9]{3}[\\\\)]?[-| ]?[0-9]{3}[-| ]?[0-9]{4}$",
                                index0
                            )
                            index0++
                        }

                        "numericpositive" -> {
                            // Signed variants add two rules in order: a DataTypeCheck and then a
                            // comparison against "0", with consecutive indexes. Example for
                            // "integerpositive" with index0 at 5: the type rule gets 5 and the
                            // GreaterThan rule gets 6; a value of "0" passes the first and fails
                            // the second.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Double, "", index0
                            )
                            // Without this increment the comparison rule would share the type
                            // rule's index.
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.GreaterThan,
                                ValidatorDataType.Double, "0", index0
                            )
                            index0++
                        }

                        "integerpositive" -> {
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Integer, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.GreaterThan,
                                ValidatorDataType.Integer, "0", index0
                            )
                            index0++
                        }

                        "integernegative" -> {
                            // Negative variants use LessThan, so 0 itself fails, e.g. "0" with
                            // "integernegative" gives 0.0 >= 0.0 and an error.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Integer, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.LessThan,
                                ValidatorDataType.Integer, "0", index0
                            )
                            index0++
                        }

                        "numericnonpositive" -> {
                            // Non-positive variants use LessThanEqual, so 0 passes while 0.5
                            // fails.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Double, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.LessThanEqual,
                                ValidatorDataType.Double, "0", index0
                            )
                            index0++
                        }

                        "integernonpositive" -> {
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Integer, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.LessThanEqual,
                                ValidatorDataType.Integer, "0", index0
                            )
                            index0++
                        }

                        "numericnonnegative" -> {
                            // Non-negative variants use GreaterThanEqual, so 0 passes and -1
                            // fails.
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Double, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.GreaterThanEqual,
                                ValidatorDataType.Double, "0", index0
                            )
                            index0++
                        }

                        "integernonnegative" -> {
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Integer, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.GreaterThanEqual,
                                ValidatorDataType.Integer, "0", index0
                            )
                            index0++
                        }

                        "numericnegative" -> {
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Double, "", index0
                            )
                            index0++

                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.LessThan,
                                ValidatorDataType.Double, "0", index0
                            )
                            index0++
                        }
                    }

                    // Calendar controls always get a date type check, but the "datetime" branch
                    // above may already have added one for this factor.
                    if (controlType == ControlType.Calendar) {
                        // True unless a rule with this instance group code, this factor code and a
                        // DataTypeCheck expression is already in the list; the groupCode test
                        // works because renderCompareValidator stores the instance group code.
                        // Example: a Calendar factor with dataType "datetime" already has a Date
                        // check and gets no second one, while a Calendar factor whose dataType
                        // matched no branch gets one here.
                        val needAdd =
                            defaultValidatorList.all { it.groupCode != jobGrp.inspFG.groupCode || it.factorCode != prcCt.factorCode || it.validationCriteria.expressions.all { exp -> exp.operator != ExpressionOperator.DataTypeCheck } }
                        if (needAdd) {
                            renderCompareValidator(
                                prcCt, product, defaultValidatorList, jobGrp.inspFG.groupCode,
                                ExpressionOperator.DataTypeCheck,
                                ValidatorDataType.Date, "", index0
                            )
                            index0++
                        }
                    }
                }

                // Group-level note rule: the control code is only the group code, so factorCode
                // stays empty and checkValidator pairs the rule with the group's Note or Signature
                // field.
                if (needShowNote && gp.value.fctGrp.hasNote) {
                    val cdValidator = getControl(
                        validator, jobGrp.inspFG.groupCode, product
                    )
                    cdValidator.index = index0
                    defaultValidatorList.add(cdValidator)
                    index0++
                }
            }
        }

        // The signature rule, if any, always comes after all group rules and takes the next index.
        generateSignatureValidation(product, defaultValidatorList, index0)

        return defaultValidatorList
    }

    /**
     * Builds one CompareValidator for a factor and appends it. The message is set before
     * getControl, so getControl keeps it instead of writing its own.
     */
    private fun renderCompareValidator(
        prcCt: PrcFctEntity,
        product: ProductInfoModel,
        validatorList: ArrayList<ValidatorModel>,
        multipleGroupCode: String,
        operator: ExpressionOperator,
        dataType: ValidatorDataType,
        valueToCompare: String,
        index: Int,
    ) {
        val validator = ValidatorModel(type = ValidationType.CompareValidator)
        val validationCriteria = JobDataItemCriteria()
        val expression = JobDataItemExpression()
        expression.operator = operator
        expression.compareValue = valueToCompare
        expression.dataType = dataType
        // Exactly one expression, which checkCompareValidator reads with first().
        validationCriteria.expressions.add(expression)

        // DataTypeCheck messages name only the type; other operators name the operator and the
        // compare value, e.g. "Field 'X' must be <operator description> '0'.".
        when (expression.operator) {
            ExpressionOperator.DataTypeCheck -> validator.message =
                "Field '" + prcCt.desc + "' must be " + getValidatorDataTypeDesc(dataType) + "."

            else -> validator.message = "Field '" + prcCt.desc + "' must be " +
                    getExpressionOperatorDesc(
                        operator,
                        dataType
                    ) + " '" + valueToCompare + "'."
        }


        // The control code uses the factor's own group code, so matchGroupCode ends up as the
        // product group code; groupCode is then overwritten with the instance code passed in as
        // multipleGroupCode.
        val cdValidator = getControl(
            validator, prcCt.groupCode + "_" + prcCt.factorCode, product
        )
        cdValidator.validationCriteria = validationCriteria
        cdValidator.groupCode = multipleGroupCode
        cdValidator.index = index
        validatorList.add(cdValidator)
    }

    /**
     * Same flow as renderCompareValidator for a RegularExpressionValidator; the caller supplies
     * both the message and the pattern.
     */
    private fun renderRegularValidator(
        prcCt: PrcFctEntity,
        product: ProductInfoModel,
        validatorList: ArrayList<ValidatorModel>,
        multipleGroupCode: String,
        message: String,
        regularExpression: String,
        index: Int,
    ) {
        val validator = ValidatorModel(type = ValidationType.RegularExpressionValidator)
        validator.message = message
        val cdValidator = getControl(
            validator, prcCt.groupCode + "_" + prcCt.factorCode, product
        )

        val validationCriteria = JobDataItemCriteria()
        val expression = JobDataItemExpression()
        // Stored on the single expression, which checkRegularExpressionValidator reads as
        // expressions[0].
        expression.regularExpression = regularExpression
        validationCriteria.expressions.add(expression)
        cdValidator.validationCriteria = validationCriteria
        cdValidator.groupCode = multipleGroupCode
        cdValidator.index = index
        validatorList.add(cdValidator)
    }

    /**
     * Adds one CustomValidator when the product needs a signature; product.product must be
     * non-null or the !! throws.
     */
    private fun generateSignatureValidation(
        product: ProductInfoModel,
        validatorList: ArrayList<ValidatorModel>,
        index: Int,
    ) {
        val p = product.product!!
        if (p.needSignature) {
            val validator = ValidatorModel(type = ValidationType.CustomValidator)
            validator.index = validatorList.size
            // Fixed group code with no factor code, so checkValidator pairs this rule with a Note
            // or Signature field of that group and skips it when the form has no such field.
            validator.groupCode = "EZSIGNATUREGROUP"
            validator.matchGroupCode = validator.groupCode
            validator.message = "Please write your signature in the box before pressing 'Complete' button."
            validator.index = index
            val criteria = JobDataItemCriteria()
            // The name is resolved by reflection in checkClientFunction against
            // ClientFunctionModule's declared member functions.
            criteria.function = "IsSignatureExists"
            validator.validationCriteria = criteria
            validatorList.add(validator)
        }
    }

    /**
     * Public entry point. Without an XML file the result is the default rules numbered from 0;
     * with one, rules from the XML come first in document order and the default rules are numbered
     * after them.
     */
    fun exportValidation(
        fileType: XmlFileType,
        product: ProductInfoModel,
        jobDetail: JobInfoModel
    ): List<ValidatorModel> {
        // product.product!! throws when the product has no product entity; when getXMLFile returns
        // null the elvis branch returns the defaults right away.
        val xmlFile = getXMLFile(
            fileType,
            product.product!!.productCode,
            product.product.formCoId,
            jobDetail.header.serviceCode
        ) ?: return exportDefaultValidator(
            product,
            jobDetail,
            0
        )

        XLog.i(xmlFile.name)
        val validatorList = ArrayList<ValidatorModel>()
        // Rules from the validator element being parsed; they are held here until its end tag,
        // where rules for groups from getAllMultiGroup are expanded per instance.
        var validatorListTmp = ArrayList<ValidatorModel>()
        // A rule or expression whose group code is in this collection has its matchGroupCode
        // cleared, and that empty value is the marker the end-tag step uses to copy it per
        // instance.
        val allMultiGroup = getAllMultiGroup(product)

        // Next index to assign; it keeps counting across elements and is passed on to
        // exportDefaultValidator at the end.
        var index = 0
        try {
            val xmlPullParserFactory = XmlPullParserFactory.newInstance()
            val xmlParser = xmlPullParserFactory.newPullParser()

            val `is` = FileInputStream(xmlFile)
            // The file is decoded as UTF-8 whatever its own declaration says.
            xmlParser.setInput(`is`, "UTF-8")

            var event = xmlParser.eventType
            // Rule that nested criteria tags write into; it is replaced at each validator start
            // tag and reset after each validator end tag.
            var curValidator = ValidatorModel()
            // Collects expression elements until the enclosing criteria end tag moves them onto
            // curValidator.
            var curExpressions = ArrayList<JobDataItemExpression>()

            while (event != XmlPullParser.END_DOCUMENT) {
                // name is null for text and document events, so no branch of the when below runs
                // for them.
                val name = xmlParser.name
                when (event) {
                    XmlPullParser.START_TAG -> {
                        when (name) {
                            "RequiredFieldValidator" -> {
                                // Each validator start tag begins a fresh rule; ErrorMessage
                                // overrides the default message getControl would build.
                                curValidator =
                                    ValidatorModel(type = ValidationType.RequiredFieldValidator)
                                val message = xmlParser.getAttributeValue(null, "ErrorMessage")
                                if (message != null) {
                                    curValidator.message = message
                                }

                                val controlToValidate =
                                    xmlParser.getAttributeValue(null, "ControlToValidate")
                                if (controlToValidate != null) {
                                    // curValidator is reassigned to the getControl result, and
                                    // that same object goes into validatorListTmp, so criteria
                                    // tags parsed later modify the rule already in the list.
                                    curValidator = getControl(
                                        curValidator, controlToValidate, product
                                    )
                                    // Clearing matchGroupCode marks the rule for per-instance
                                    // copying at the end tag.
                                    if (allMultiGroup.contains(curValidator.groupCode)) {
                                        curValidator.matchGroupCode = ""
                                    }
                                    validatorListTmp.add(curValidator)
                                }
                            }

                            "CompareValidator" -> {
                                // Criteria are attached before getControl so that, without an
                                // ErrorMessage, its default message can describe the comparison.
                                curValidator =
                                    ValidatorModel(type = ValidationType.CompareValidator)
                                val message = xmlParser.getAttributeValue(null, "ErrorMessage")
                                if (message != null) {
                                    curValidator.message = message
                                }

                                val criteria = JobDataItemCriteria()
                                val expression = JobDataItemExpression()
                                val controlToValidate =
                                    xmlParser.getAttributeValue(null, "ControlToCompare")
                                // ControlToCompare makes checkCompareValidator read another
                                // control's current value; it takes precedence over ValueToCompare
                                // when both are set.
                                if (controlToValidate != null) {
                                    expression.controlCode = controlToValidate
                                }

                                val controlToValidateCaption =
                                    xmlParser.getAttributeValue(null, "ControlToCompareCaption")
                                if (controlToValidateCaption != null) {
                                    expression.controlCaption = controlToValidateCaption
                                }

                                val operator = xmlParser.getAttributeValue(null, "Operator")
                                if (operator != null) {
                                    // Operator and Type strings are mapped by
                                    // getExpressionOperator and getValidatorDataType; without Type
                                    // the data type check in checkCompareValidator falls to its
                                    // else branch.
                                    expression.operator = getExpressionOperator(operator)
                                }

                                val type = xmlParser.getAttributeValue(null, "Type")
                                if (type != null) {
                                    expression.dataType = getValidatorDataType(type)
                                }

                                val valueToCompare =
                                    xmlParser.getAttributeValue(null, "ValueToCompare")
                                if (valueToCompare != null) {
                                    expression.compareValue = valueToCompare
                                }

                                criteria.expressions.add(expression)
                                curValidator.validationCriteria = criteria

                                val controlToValidate2 =
                                    xmlParser.getAttributeValue(null, "ControlToValidate")
                                // ControlToValidate is mandatory here: if it is missing the !!
                                // throws, the catch below ends parsing, and only rules already
                                // flushed plus the defaults are returned.
                                curValidator = getControl(
                                    curValidator, controlToValidate2!!, product
                                )
                                if (allMultiGroup.contains(curValidator.groupCode)) {
                                    curValidator.matchGroupCode = ""
                                }
                                validatorListTmp.add(curValidator)
                            }

                            "RegularExpressionValidator" -> {
                                curValidator =
                                    ValidatorModel(type = ValidationType.RegularExpressionValidator)
                                val message = xmlParser.getAttributeValue(null, "ErrorMessage")
                                if (message != null) {
                                    curValidator.message = message
                                }

                                val criteria = JobDataItemCriteria()
                                val expression = JobDataItemExpression()
                                val controlToValidate =
                                    xmlParser.getAttributeValue(null, "ValidationExpression")
                                if (controlToValidate != null) {
                                    expression.regularExpression = controlToValidate
                                }
                                criteria.expressions.add(expression)
                                curValidator.validationCriteria = criteria

                                val validateControl =
                                    xmlParser.getAttributeValue(null, "ControlToValidate")
                                if (validateControl != null) {
                                    curValidator = getControl(
                                        curValidator, validateControl, product
                                    )
                                    if (allMultiGroup.contains(curValidator.groupCode)) {
                                        curValidator.matchGroupCode = ""
                                    }
                                    validatorListTmp.add(curValidator)
                                }
                            }

                            "CustomValidator" -> {
                                curValidator =
                                    ValidatorModel(type = ValidationType.CustomValidator)
                                val message = xmlParser.getAttributeValue(null, "ErrorMessage")
                                if (message != null) {
                                    curValidator.message = message
                                }
                                // A ClientValidationFunction sets the criteria function plus one
                                // Function-operator expression; without it the rule keeps its
                                // default criteria.
                                val clientValidationFunction =
                                    xmlParser.getAttributeValue(null, "ClientValidationFunction")
                                if (clientValidationFunction != null) {
                                    val criteria = JobDataItemCriteria()
                                    criteria.function = clientValidationFunction
                                    val expression = JobDataItemExpression()
                                    expression.operator = ExpressionOperator.Function
                                    criteria.expressions.add(expression)
                                    curValidator.validationCriteria = criteria
                                }
                                val controlToValidate =
                                    xmlParser.getAttributeValue(null, "ControlToValidate")
                                if (controlToValidate != null) {
                                    curValidator = getControl(
                                        curValidator, controlToValidate, product
                                    )
                                    if (allMultiGroup.contains(curValidator.groupCode)) {
                                        curValidator.matchGroupCode = ""
                                    }
                                    validatorListTmp.add(curValidator)
                                }
                            }

                            "enableCriteria" -> {
                                // Starts the enable criteria for curValidator; its expressions
                                // arrive as child expression tags and are attached at the matching
                                // end tag.
                                val criteria = JobDataItemCriteria()
                                val expressionPattern =
                                    xmlParser.getAttributeValue(null, "expressionPattern")
                                if (expressionPattern != null) {
                                    criteria.pattern = expressionPattern
                                }
                                val criteriaFunction =
                                    xmlParser.getAttributeValue(null, "criteriaFunction")
                                // A criteriaFunction also adds a Function-operator expression, as
                                // CustomValidator attributes do.
                                if (criteriaFunction != null) {
                                    criteria.function = criteriaFunction
                                    val expression =
                                        JobDataItemExpression()
                                    expression.operator =
                                        ExpressionOperator.Function
                                    criteria.expressions.add(expression)
                                }
                                curValidator.enableCriteria = criteria
                            }

                            "validationCriteria" -> {
                                // Replaces any criteria that the validator's own attributes
                                // created, e.g. a CompareValidator's expression, with this block's
                                // pattern and function.
                                val criteria = JobDataItemCriteria()
                                val expressionPattern =
                                    xmlParser.getAttributeValue(null, "expressionPattern")
                                if (expressionPattern != null) {
                                    criteria.pattern = expressionPattern
                                }
                                val criteriaFunction =
                                    xmlParser.getAttributeValue(null, "criteriaFunction")
                                if (criteriaFunction != null) {
                                    criteria.function = criteriaFunction
                                }
                                curValidator.validationCriteria = criteria
                            }

                            "optionalCriteria" -> {
                                // Only a pattern is read here; the expressions come from child
                                // tags.
                                val criteria = JobDataItemCriteria()
                                val expressionPattern =
                                    xmlParser.getAttributeValue(null, "expressionPattern")
                                if (expressionPattern != null) {
                                    criteria.pattern = expressionPattern
                                }
                                curValidator.optionalCriteria = criteria
                            }

                            "AttachmentValidator" -> {
                                // No ControlToValidate is read, so groupCode and factorCode keep
                                // the ValidatorModel defaults, and checkValidator evaluates the
                                // rule without a matched field.
                                curValidator =
                                    ValidatorModel(type = ValidationType.AttachmentValidator)
                                val message =
                                    xmlParser.getAttributeValue(null, "ErrorMessage")
                                if (message != null) {
                                    curValidator.message = message
                                } else {
                                    curValidator.message =
                                        "At least 1 Photo(s) should be uploaded."
                                }
                            }

                            "expression" -> {
                                // getExpression builds the expression from the tag's attributes; a
                                // group code from getAllMultiGroup marks it for retargeting to
                                // each instance.
                                val expression = getExpression(xmlParser)
                                if (allMultiGroup.contains(expression.groupCode)) {
                                    expression.matchGroupCode = ""
                                }
                                curExpressions.add(expression)
                            }

                            "ControlToValidate" -> {
                                // Text form of ControlToValidate: each child element adds one more
                                // rule built from curValidator, so one validator element can cover
                                // several controls.
                                val controlToValidate = xmlParser.nextText()
                                if (controlToValidate != null) {
                                    // The result is not assigned to curValidator, so later
                                    // criteria tags still write to curValidator rather than to
                                    // this rule.
                                    val cdValidator = getControl(
                                        curValidator, controlToValidate, product
                                    )
                                    if (allMultiGroup.contains(cdValidator.groupCode)) {
                                        cdValidator.matchGroupCode = ""
                                    }
                                    validatorListTmp.add(cdValidator)
                                } else {
                                    XLog.i("ControlToValidate is null")
                                }
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        when (name) {
                            "CompareValidator", "CustomValidator", "RegularExpressionValidator", "RequiredFieldValidator" -> {
                                // Marked rules become one rule per job instance whose
                                // realGroupCode equals the rule's group code. Example: group code
                                // A with instances A1 and A2 gives two rules with groupCode A1 and
                                // A2, both with matchGroupCode A; a group with no instances gives
                                // none.
                                val multiGroups =
                                    validatorListTmp.filter { it.matchGroupCode.isEmpty() }
                                if (multiGroups.isNotEmpty()) {
                                    for (multiValidator in multiGroups) {
                                        val haveGroups =
                                            jobDetail.inspFGs.values.filter { it.inspFG.realGroupCode == multiValidator.groupCode }
                                        for (haveGroup in haveGroups) {
                                            val newValidator =
                                                multiValidator.deepCopy()
                                            newValidator.groupCode =
                                                haveGroup.inspFG.groupCode
                                            newValidator.matchGroupCode = multiValidator.groupCode
                                            // Marked expressions are pointed at the same instance,
                                            // so conditions read fields from the instance being
                                            // validated; expressions that already have a
                                            // matchGroupCode keep their own group.
                                            for (exp in newValidator.enableCriteria.expressions) {
                                                if (exp.matchGroupCode.isEmpty()) {
                                                    exp.groupCode = haveGroup.inspFG.groupCode
                                                    exp.matchGroupCode = multiValidator.groupCode
                                                }
                                            }
                                            for (exp in newValidator.validationCriteria.expressions) {
                                                if (exp.matchGroupCode.isEmpty()) {
                                                    exp.groupCode = haveGroup.inspFG.groupCode
                                                    exp.matchGroupCode = multiValidator.groupCode
                                                }
                                            }
                                            // Within one element, expanded rules take indexes
                                            // before unmarked ones, whatever their order in the
                                            // file.
                                            newValidator.index = index
                                            validatorList.add(newValidator)
                                            index++
                                        }
                                    }
                                }

                                // Unmarked rules are added as they are, each with the next index.
                                val noMultiGroups =
                                    validatorListTmp.filter { it.matchGroupCode.isNotEmpty() }
                                if (noMultiGroups.isNotEmpty()) {
                                    for (noMultiValidator in noMultiGroups) {
                                        noMultiValidator.index = index
                                        validatorList.add(noMultiValidator)
                                        index++
                                    }
                                }
                                // Both are reset so the next validator element starts empty and
                                // cannot add rules twice.
                                validatorListTmp = ArrayList()
                                curValidator = ValidatorModel()
                            }

                            "AttachmentValidator" -> {
                                // Attachment rules are added only here, at their end tag, once
                                // their criteria are complete.
                                curValidator.index = index
                                validatorList.add(curValidator)
                                curValidator = ValidatorModel()
                                index++
                            }

                            "enableCriteria" -> {
                                // Hands over the collected list and starts a new one, so the next
                                // criteria block does not share or add to it.
                                curValidator.enableCriteria.expressions = curExpressions
                                curExpressions = ArrayList()
                            }

                            "validationCriteria" -> {
                                curValidator.validationCriteria.expressions =
                                    curExpressions
                                curExpressions = ArrayList()
                            }

                            "optionalCriteria" -> {
                                curValidator.optionalCriteria.expressions = curExpressions
                                curExpressions = ArrayList()
                            }
                        }
                    }
                }

                event = xmlParser.next()
            }
        } catch (e: Exception) {
            // Any parse or file error, or an exception thrown in the branches above, stops
            // parsing; rules already in validatorList are kept.
            XLog.e(e.message)
        }
        // Defaults are always appended, numbered from where the XML rules stopped.
        validatorList.addAll(exportDefaultValidator(product, jobDetail, index))
        return validatorList.toList()
    }

    /**
     * Evaluates every rule in list order. Each rule's isError and needCheck are cleared first, so
     * a rule that passes now no longer reads as failed from an earlier run.
     */
    fun checkValidator(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        validatorList: List<ValidatorModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
    ) {
        for (validator in validatorList) {
            validator.isError = false
            validator.needCheck = false

            // Group-only rules such as notes and the signature match the first Note or Signature
            // field of that group with empty factorCode; group-and-factor rules match the first
            // field with both codes that is not a Title; rules with no group code get null.
            val field = if (validator.groupCode.isNotEmpty() && validator.factorCode.isEmpty()) {
                val fieldList = fieldList.filter {
                    it.groupCode == validator.groupCode && it.factorCode.isEmpty() && (it.type == ControlType.Note || it.type == ControlType.Signature)
                }
                if (fieldList.isNotEmpty()) fieldList[0] else null
            } else if (validator.groupCode.isNotEmpty() && validator.factorCode.isNotEmpty()) {
                val fieldList = fieldList.filter {
                    it.groupCode == validator.groupCode && it.factorCode == validator.factorCode && it.type != ControlType.Title
                }
                if (fieldList.isNotEmpty()) fieldList[0] else null
            } else {
                null
            }

            // Any non-attachment rule with no field, or whose field is View.GONE, is skipped and
            // keeps isError false; attachment rules are checked even without a field. This is what
            // keeps the field!! arguments below from throwing.
            if (field == null && validator.type != ValidationType.AttachmentValidator || field != null && validator.type != ValidationType.AttachmentValidator && field.visibility == View.GONE) {
                continue
            }

            when (validator.type) {
                ValidationType.RequiredFieldValidator -> checkRequiredFieldValidator(
                    insptrRepository,
                    fieldList,
                    jobDetail,
                    insptr,
                    validator,
                    field!!
                )

                ValidationType.CompareValidator -> checkCompareValidator(
                    fieldList,
                    jobDetail,
                    insptr,
                    validator,
                    field!!
                )

                ValidationType.RegularExpressionValidator -> checkRegularExpressionValidator(
                    fieldList,
                    validator,
                    field!!
                )

                // Custom and attachment checks do not receive the matched field; they work from
                // criteria, the job and the field list.
                ValidationType.CustomValidator -> checkCustomValidator(
                    insptrRepository,
                    fieldList,
                    jobDetail,
                    insptr,
                    validator
                )

                ValidationType.AttachmentValidator -> checkAttachmentValidator(
                    insptrRepository,
                    fieldList,
                    jobDetail,
                    insptr,
                    validator
                )

                else -> {}
            }
            // A failing validator marks its field: the form highlights it and Next required goes to it.
            if (validator.isError) field?.isError = true
        }
    }

    /**
     * Three stages: enable expressions, then the enable function, then the validation criteria.
     * needCheck is set only when both enable stages pass, so callers can tell a skipped rule from
     * one that passed.
     */
    private fun checkAttachmentValidator(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        validator: ValidatorModel,
    ) {
        var needCheck = checkExpressionCriteria(
            insptrRepository, validator.enableCriteria.expressions, validator.enableCriteria.pattern, jobDetail, insptr
        )
        if (!needCheck) {
            return
        }

        needCheck = if (validator.enableCriteria.function.isNotEmpty()) {
            // The enable pattern, when set, is passed to the function in place of the group code.
            checkClientFunction(
                validator, validator.enableCriteria.function, jobDetail, insptr, fieldList, validator.enableCriteria.pattern
            )
        } else {
            needCheck
        }
        if (!needCheck) {
            return
        }

        validator.needCheck = true

        val match = if (validator.validationCriteria.function.isNotEmpty()) {
            // The validation function is called with an empty field list.
            checkClientFunction(
                validator, validator.validationCriteria.function, jobDetail, insptr, listOf()
            )
        } else {
            checkExpressionCriteria(
                insptrRepository, validator.validationCriteria.expressions, validator.validationCriteria.pattern, jobDetail, insptr
            )
        }

        if (!match) {
            validator.isError = true
        }
    }

    /**
     * A rule whose enable criteria names a function returns right away and never sets isError
     * here. Otherwise the enable expressions decide whether it applies, and the validation
     * function, if named, or else the validation expressions decide the result; the signature rule
     * goes through the function branch.
     */
    private fun checkCustomValidator(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        validator: ValidatorModel,
    ) {
        if (validator.enableCriteria.function.isNotEmpty()) {
            return
        }

        val enabled = checkExpressionCriteria(
            insptrRepository, validator.enableCriteria.expressions, validator.enableCriteria.pattern, jobDetail, insptr
        )
        if (!enabled) {
            return
        }

        val match = if (validator.validationCriteria.function.isNotEmpty()) {
            checkClientFunction(
                validator, validator.validationCriteria.function, jobDetail, insptr, fieldList
            )
        } else {
            checkExpressionCriteria(
                insptrRepository, validator.validationCriteria.expressions, validator.validationCriteria.pattern, jobDetail, insptr
            )
        }

        if (!match) {
            validator.isError = true
        }
    }

    /**
     * Looks up the first declared member function of ClientFunctionModule with this name and calls
     * it on a new instance with the job, the inspector entity, the field list, a group string and
     * the rule's factorCode. Example: the signature rule calls IsSignatureExists with group
     * "EZSIGNATUREGROUP" and an empty factor. An unknown name returns true, so the rule passes; a
     * non-Boolean result fails the cast and throws.
     */
    private fun checkClientFunction(validator: ValidatorModel, functionName: String, jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>, pattern: String = ""): Boolean {
        val kClass = ClientFunctionModule::class
        val function = kClass.declaredMemberFunctions.firstOrNull { it.name == functionName }

        return if (function != null) {
            val sourceClass = ClientFunctionModule()
            // A non-empty pattern replaces the rule's group code as the group argument.
            val group = if (pattern.isEmpty()) validator.groupCode else pattern
            function.call(sourceClass, jobDetail, insptr, fieldList, group, validator.factorCode) as Boolean
        } else {
            true
        }
    }

    /**
     * An empty value passes; requiredness is left to RequiredFieldValidator.
     */
    private fun checkRegularExpressionValidator(
        fieldList: List<JobDataItemModel>,
        validator: ValidatorModel,
        field: JobDataItemModel,
    ) {
        if (field.value.isNotEmpty()) {
            val pattern =
                Pattern.compile(validator.validationCriteria.expressions[0].regularExpression, Pattern.CASE_INSENSITIVE)
            // find() accepts a match anywhere in the value; only patterns anchored with ^ and $
            // check the whole value.
            if (!pattern.matcher(field.value).find()) {
                validator.isError = true
            }
        }
    }

    private fun checkRequiredFieldValidator(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        validator: ValidatorModel,
        field: JobDataItemModel,
    ) {
        // Enable expressions decide whether the field is required now; when they fail, an empty
        // field passes.
        val enabled = checkExpressionCriteria(
            insptrRepository, validator.enableCriteria.expressions, validator.enableCriteria.pattern, jobDetail, insptr
        )

        // Example: a ChecklistMultiple field whose value is exactly "|" counts as empty and fails,
        // while the same value in another control type passes.
        if (enabled && (field.value.isEmpty() || field.value == "|" && field.type == ControlType.ChecklistMultiple)) {
            validator.isError = true
        }
    }

    private fun checkCompareValidator(
        fieldList: List<JobDataItemModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        validator: ValidatorModel,
        field: JobDataItemModel,
    ) {
        // An empty value passes; requiredness is left to RequiredFieldValidator.
        if (field.value.isEmpty()) {
            return
        }

        // Only the first expression is used; rules built in this file hold exactly one.
        val expression = validator.validationCriteria.expressions.first()
        // With a controlCode the compare target is that control's current value via
        // getControlValue, otherwise the fixed compareValue.
        val fieldValue2 = if (expression.controlCode.isNotEmpty()) {
            BaseRenderModule.getControlValue(
                jobDetail,
                insptr,
                expression.controlCode
            )
        } else {
            expression.compareValue
        }

        var dataTypeError = false
        // Data types other than Date, Double and Integer skip both the type test and the value
        // comparison below, so such rules always pass.
        when (expression.dataType) {
            ValidatorDataType.Date -> {
                dataTypeError = !isDate(field.value)
            }

            ValidatorDataType.Double -> {
                dataTypeError = !isDouble(field.value)
            }

            ValidatorDataType.Integer -> {
                dataTypeError = !isInteger(field.value)
            }

            else -> {}
        }

        // A type failure ends the check with an error; a DataTypeCheck rule that passes the type
        // test ends here without one.
        if (dataTypeError || expression.operator === ExpressionOperator.DataTypeCheck) {
            if (dataTypeError) {
                validator.isError = true
            }

            return
        }

        var valueError = false
        if (expression.dataType == ValidatorDataType.Date) {
            val date1 = getDate(field.value)
            val date2 = getDate(fieldValue2)
            // An unparseable compare target also counts as an error, e.g. a ValueToCompare that
            // getDate cannot read.
            if (date1 == null || date2 == null) {
                valueError = true
            } else {
                when (expression.operator) {
                    ExpressionOperator.Equal -> valueError = date1.compareTo(date2) != 0

                    ExpressionOperator.NotEqual -> valueError = date1.compareTo(date2) == 0

                    ExpressionOperator.GreaterThanEqual -> valueError =
                        date1.compareTo(date2) < 0

                    ExpressionOperator.GreaterThan -> valueError = date1.compareTo(date2) <= 0

                    ExpressionOperator.LessThanEqual -> valueError = date1.compareTo(date2) > 0

                    ExpressionOperator.LessThan -> valueError = date1.compareTo(date2) >= 0

                    else -> XLog.i("No defined validation operator: " + expression.operator)
                }
            }
        } else if (expression.dataType == ValidatorDataType.Double || expression.dataType == ValidatorDataType.Integer) {
            // Integer rules are compared as doubles too. Example: value "5" against "0" with
            // GreaterThan gives 5.0 <= 0.0, false, so no error.
            val num1 = field.value.toDoubleOrNull()
            val num2 = fieldValue2.toDoubleOrNull()
            // A compare value that is not numeric, such as an empty control value, counts as an
            // error.
            if (num1 == null || num2 == null) {
                valueError = true
            } else {
                when (expression.operator) {
                    ExpressionOperator.Equal -> valueError = num1.compareTo(num2) != 0

                    ExpressionOperator.NotEqual -> valueError = num1.compareTo(num2) == 0

                    ExpressionOperator.GreaterThanEqual -> valueError = num1 < num2

                    ExpressionOperator.GreaterThan -> valueError = num1 <= num2

                    ExpressionOperator.LessThanEqual -> valueError = num1 > num2

                    ExpressionOperator.LessThan -> valueError = num1 >= num2

                    else -> XLog.i("No defined validation operator: " + expression.operator)
                }
            }
        }

        if (valueError) {
            validator.isError = true
        }
    }

    /**
     * Returns the result of validator.deepCopy() with codes and message filled in, not the
     * argument itself; callers use the returned rule. "G_F" sets group G and factor F, "G" sets
     * only the group with an empty factor, and a code with more underscores leaves the codes as
     * they are in the copy.
     */
    private fun getControl(
        validator: ValidatorModel,
        controlCode: String,
        product: ProductInfoModel
    ): ValidatorModel {
        val cdValidator = validator.deepCopy()
        val controls = controlCode.split("_")
        if (controls.size == 1) {
            cdValidator.groupCode = controls[0]
            cdValidator.matchGroupCode = cdValidator.groupCode
        } else if (controls.size == 2) {
            cdValidator.groupCode = controls[0]
            cdValidator.matchGroupCode = cdValidator.groupCode
            cdValidator.factorCode = controls[1]
        }

        // Only empty messages are replaced, so XML ErrorMessage values and messages set by
        // renderCompareValidator, renderRegularValidator and the signature rule are kept.
        if (cdValidator.message.isEmpty()) {
            val fieldName =
                getFieldName(
                    product,
                    cdValidator.groupCode,
                    cdValidator.factorCode
                )
            if (cdValidator.type == ValidationType.RequiredFieldValidator) {
                cdValidator.message = "Field '" + fieldName + "' is required"
            } else if (cdValidator.type == ValidationType.CompareValidator) {
                if (cdValidator.validationCriteria.expressions.size > 0) {
                    val expression =
                        cdValidator.validationCriteria.expressions.first()
                    // DataTypeCheck gives "must be a valid <type>"; otherwise the target is
                    // described by the caption, then the fixed value, then the other control's
                    // field name, in that order of preference.
                    if (expression.operator == ExpressionOperator.DataTypeCheck) {
                        cdValidator.message = "Field '" + fieldName + "' must be a valid " + getValidatorDataTypeDesc(expression.dataType)
                    } else if (expression.controlCaption.isNotEmpty()) {
                        cdValidator.message = "Field '" + fieldName + "' must be " + getExpressionOperatorDesc(
                            expression.operator, expression.dataType
                        ) + " " + expression.controlCaption
                    } else if (expression.compareValue.isNotEmpty()) {
                        cdValidator.message = "Field '" + fieldName + "' must be " + getExpressionOperatorDesc(
                            expression.operator, expression.dataType
                        ) + " " + expression.compareValue
                    } else if (expression.controlCode.isNotEmpty()) {
                        cdValidator.message = "Field '" + fieldName + "' must be " + getExpressionOperatorDesc(
                            expression.operator, expression.dataType
                        ) + " " + getFieldName(
                            product,
                            expression.controlCode.split("_")[0],
                            expression.controlCode.split("_")[1]
                        )
                    }
                }
            } else if (cdValidator.type == ValidationType.CustomValidator) {
                // Custom rules get a summary of their validation criteria; an empty summary leaves
                // the message empty.
                val message = getMessageByCriteria(product, cdValidator.validationCriteria)
                if (message.isNotEmpty()) {
                    cdValidator.message = "The data entered do not match the criteria below: $message"
                }
            } else if (cdValidator.message.isEmpty()) {
                // Rules of other types, such as regular expression or attachment rules, get this
                // fallback text whenever no message was supplied.
                cdValidator.message = "message is empty, need check code"
            }
        }

        return cdValidator
    }

    /**
     * Turns criteria into readable text, one "field '<name>' is <values>" part per expression that
     * yields a message; the name is the expression's caption when set, otherwise the field name
     * from getFieldName.
     */
    private fun getMessageByCriteria(
        product: ProductInfoModel,
        criteria: JobDataItemCriteria
    ): String {
        if (criteria.expressions.size == 0) {
            return ""
        }

        val messageList = ArrayList<String>()
        for (expression in criteria.expressions) {
            val fieldName = if (expression.controlCaption.isNotEmpty()) {
                expression.controlCaption
            } else {
                getFieldName(product, expression.groupCode, expression.factorCode)
            }

            val message = getMessageByExpression(product, expression)
            if (message.isNotEmpty()) {
                messageList.add("field '" + fieldName + "' is " + message)
            }
        }

        // Placeholders {0}, {1} … number the kept messages, not the expressions, so an expression
        // that yields no message shifts later numbers down. Example: pattern "{0} or {1}" with
        // messages M0 and M1 gives "M0 or M1"; without a pattern the parts are joined with " and
        // ".
        val allMessage = if (criteria.pattern.isNotEmpty()) {
            var tmpPattern = criteria.pattern
            for (x in messageList.indices) {
                tmpPattern = tmpPattern.replace("{$x}", messageList[x])
            }
            tmpPattern
        } else {
            messageList.joinToString(" and ")
        }

        return allMessage
    }

    private fun getMessageByExpression(product: ProductInfoModel, expression: JobDataItemExpression): String {
        // An empty compareValue on an expression that names a field reads as "'empty'"; one with
        // no value, group or factor yields "" and getMessageByCriteria drops it.
        if (expression.compareValue.isEmpty() && expression.groupCode.isNotEmpty() && expression.factorCode.isNotEmpty()) {
            return "'empty'"
        } else if (expression.compareValue.isEmpty() && expression.groupCode.isEmpty() && expression.factorCode.isEmpty()) {
            return ""
        }

        // "|" separates alternative values.
        val tmpValues = expression.compareValue.split("|")
        val tmpValueTexts = ArrayList<String>()

        val fctGrp = product.fctGrps[expression.groupCode]
        val prcFact = fctGrp?.prcFcts?.get(expression.factorCode)
        // For a ChecklistMultiple factor the option codes are replaced by their text from etData;
        // codes with no entry are dropped.
        if (prcFact != null && getItemType(prcFact.prcFct.type) == ControlType.ChecklistMultiple) {
            val multiple = prcFact.etData
            for (tmpValue in tmpValues) {
                if (multiple[tmpValue] != null) {
                    tmpValueTexts.add(multiple[tmpValue]!!.text)
                }
            }
        } else {
            tmpValueTexts.addAll(tmpValues)
        }

        // Example: texts A, B and C give "'A', 'B', 'C'", and replacing ", 'C" with " or 'C" gives
        // "'A', 'B' or 'C'"; a single value is returned without quotes.
        val value = if (tmpValueTexts.size > 1) {
            ("'" + tmpValueTexts.joinToString("', '") + "'").replace(
                ", '" + tmpValueTexts.last(),
                " or '" + tmpValueTexts.last()
            )
        } else {
            tmpValueTexts.last()
        }

        return value
    }
}
