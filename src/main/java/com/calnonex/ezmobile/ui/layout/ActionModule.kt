/*
 * Turns an action XML form into a flat list of ActionModel entries and later runs those entries
 * against a job. exportAction reads the XML with a pull parser. A setField, setComment, addGroup
 * or qc element sets the current action, and actionCriteria and expression elements build its
 * criteria. Value, function, field and group elements then emit copies of that current action.
 * runAction picks entries for on-load or for a changed field and hands each to addGroup,
 * setComment or setField, which first evaluate the criteria through
 * BaseRenderModule.checkExpressionCriteria.
 */
package com.calnonex.ezmobile.ui.layout

import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.uimodel.ActionModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemCriteria
import com.calnonex.ezmobile.model.uimodel.JobDataItemExpression
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.utils.XLog
import java.io.FileInputStream
import kotlin.reflect.full.declaredMemberFunctions
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object ActionModule {
    /**
     * Builds the action list for one product and job. With no matching XML file, only the
     * signature action is returned. Otherwise the parsed actions come first, and the signature
     * action is appended last when product.product.needSignature is set. A parse exception is
     * logged and ends parsing, but the actions collected so far are still returned.
     */
    fun exportAction(
        fileType: XmlFileType,
        product: ProductInfoModel,
        jobDetail: JobInfoModel
    ): List<ActionModel> {
        // product.product must be non-null here, or the !! throws before any file lookup happens.
        val xmlFile = BaseRenderModule.getXMLFile(
            fileType,
            product.product!!.productCode,
            product.product.formCoId,
            jobDetail.header.serviceCode
        )
        if (xmlFile == null) {
            return generateSignatureAction(product)
        } else {
            XLog.i(xmlFile.name)
        }
        val result = arrayListOf<ActionModel>()
        // Codes of groups that may have several instances in a job. Expressions and values naming
        // one of them get an empty matchGroupCode, which addMultipleAction uses as the marker for
        // per-instance expansion.
        val allMultiGroup = BaseRenderModule.getAllMultiGroup(product)

        try {
            val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(FileInputStream(xmlFile), "UTF-8")

            var eventType = parser.eventType
            // The current container action. Value, function, field and group elements copy it, so
            // its type and criteria must already be set when they appear.
            var action = ActionModel()
            // Expressions gathered between an actionCriteria start and end tag. They are handed to
            // that criteria at the end tag, then replaced with a fresh list so the next criteria
            // does not share it.
            var expressions: MutableList<JobDataItemExpression> = mutableListOf()
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // parser.name is null for text and document events; only the START_TAG and END_TAG
                // branches read it.
                val nodeName = parser.name

                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        when {
                            nodeName == "setField" ->
                                action = ActionModel(type = ActionType.SetField)

                            nodeName == "setComment" ->
                                action = ActionModel(type = ActionType.SetComment)

                            nodeName == "addGroup" ->
                                action = ActionModel(type = ActionType.AddGroup)

                            nodeName == "qc" ->
                                action = ActionModel(type = ActionType.QC)

                            nodeName == "actionCriteria" -> {
                                val criteria = JobDataItemCriteria()
                                val onLoad = parser.getAttributeValue(null, "onLoad")
                                // Only the literal text "true" turns on-load on; any other value
                                // leaves the default.
                                if (onLoad != null && onLoad == "true") {
                                    criteria.onLoad = true
                                }
                                val pattern = parser.getAttributeValue(null, "expressionPattern")
                                if (pattern != null) {
                                    criteria.pattern = pattern
                                }

                                action.actionCriteria = criteria
                            }

                            nodeName == "expression" -> {
                                val expression =
                                    BaseRenderModule.getExpression(parser)
                                // Multiple Group
                                if (allMultiGroup.contains(expression.groupCode)) {
                                    // Marker read by addMultipleAction: an empty matchGroupCode
                                    // with a non-empty groupCode means the expression reads a
                                    // multi-instance group.
                                    expression.matchGroupCode = ""
                                }
                                expressions.add(expression)
                            }

                            nodeName == "value" -> {
                                // copy() is shallow, so this copy shares actionCriteria with the
                                // container action and with its sibling copies. addMultipleAction
                                // deep-copies the criteria before rewriting it.
                                val tAction = action.copy()
                                val groupCode = parser.getAttributeValue(null, "groupCode")
                                if (groupCode != null) {
                                    tAction.groupCode = groupCode
                                }
                                val factorCode = parser.getAttributeValue(null, "factorCode")
                                if (factorCode != null) {
                                    tAction.factorCode = factorCode
                                }

                                // nextText returns the element text and leaves the parser on this
                                // element's END_TAG, which the loop's next() then steps past.
                                val text = parser.nextText()
                                if (text != null) {
                                    tAction.value = text
                                }

                                // Multiple Group
                                if (allMultiGroup.contains(tAction.groupCode)) {
                                    // The action's own matchGroupCode is cleared the same way;
                                    // addMultipleAction overwrites it on each generated copy.
                                    tAction.matchGroupCode = ""
                                }
                                // Value and function copies may expand into one action per group
                                // instance; field and group copies below are added as they are.
                                addMultipleAction(tAction, jobDetail, result)
                            }

                            nodeName == "function" -> {
                                val tAction = action.copy()
                                val name = parser.getAttributeValue(null, "name")
                                if (name != null) {
                                    tAction.function = name
                                }
                                val parameter = parser.getAttributeValue(null, "parameter")
                                val parameters = parser.getAttributeValue(null, "parameters")
                                // The singular parameter attribute wins when both parameter and
                                // parameters are present.
                                if (parameter != null) {
                                    tAction.parameter = parameter
                                } else if (parameters != null) {
                                    tAction.parameter = parameters
                                }

                                addMultipleAction(tAction, jobDetail, result)
                            }

                            nodeName == "field" -> {
                                val tAction = action.copy()
                                val groupCode = parser.getAttributeValue(null, "groupCode")
                                if (groupCode != null) {
                                    tAction.groupCode = groupCode
                                }
                                val factorCode = parser.getAttributeValue(null, "factorCode")
                                if (factorCode != null) {
                                    tAction.factorCode = factorCode
                                }
                                // A field element can mark itself on-load. It then gets a fresh
                                // criteria carrying only that flag, replacing the criteria copied
                                // from the container.
                                val onLoad = parser.getAttributeValue(null, "onLoad")
                                if (onLoad != null && onLoad == "true") {
                                    val criteria = JobDataItemCriteria()
                                    criteria.onLoad = true
                                    tAction.actionCriteria = criteria
                                }
                                val parameter = parser.getAttributeValue(null, "parameter")
                                val parameters = parser.getAttributeValue(null, "parameters")
                                if (parameter != null) {
                                    tAction.parameter = parameter
                                } else if (parameters != null) {
                                    tAction.parameter = parameters
                                }

                                // Field elements inside a qc container are parsed but never added
                                // to the result.
                                if (action.type != ActionType.QC) {
                                    result.add(tAction)
                                }
                            }

                            nodeName == "group" -> {
                                val tAction = action.copy()
                                val groupCode = parser.getAttributeValue(null, "groupCode")
                                if (groupCode != null) {
                                    tAction.groupCode = groupCode
                                }

                                // Group elements are added without per-instance expansion and
                                // carry only their group code.
                                result.add(tAction)
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        // Closing a setField, setComment or addGroup resets the current action. A
                        // closing qc does not, so the qc action stays current until the next
                        // container opens.
                        when (nodeName) {
                            "actionCriteria" -> {
                                // Fills the criteria object created at the matching start tag.
                                // Copies made earlier share that object, so they see these
                                // expressions too.
                                action.actionCriteria.expressions = expressions
                                expressions = mutableListOf()
                            }

                            "setField", "setComment", "addGroup" ->
                                action = ActionModel()
                        }
                    }

                    else -> {}
                }

                eventType = parser.next()
            }
        } catch (e: Exception) {
            // Any parse or IO failure stops the loop here; the partial result is kept.
            XLog.e(e.message)
        }

        // The signature action is added after parsing, whether or not parsing failed.
        if (product.product.needSignature) {
            result.addAll(generateSignatureAction(product))
        }

        return result.toList()
    }

    /**
     * Adds tAction as it is, or adds one copy for each existing instance of the multi-instance
     * group named by its criteria. The first expression with an empty matchGroupCode and a
     * non-empty groupCode picks that group. Each job group whose realGroupCode equals it yields a
     * copy whose groupCode is the instance's groupCode and whose matchGroupCode keeps the previous
     * groupCode. Example: expressions on multi group G with instances k1 and k2 give two actions,
     * one with groupCode k1 and one with k2. With no instances, nothing is added.
     */
    private fun addMultipleAction(
        tAction: ActionModel,
        jobDetail: JobInfoModel,
        actionList: ArrayList<ActionModel>
    ) {
        // Current Group > value
        // Match Group < expressions
        // AddGroup - match Group == groupCode
        if (tAction.actionCriteria.expressions.filter { exp -> exp.matchGroupCode == "" && exp.groupCode.isNotEmpty() }.isNotEmpty()) {
            val matchingGroupCode = tAction.actionCriteria.expressions.filter { exp -> exp.matchGroupCode == "" && exp.groupCode.isNotEmpty() }[0].groupCode
            val matchingGroups = jobDetail.inspFGs.values.filter { i -> i.inspFG.realGroupCode == matchingGroupCode }
            for (matchingGroup in matchingGroups) {
                // deepCopy keeps the per-instance rewrite below from altering the criteria that
                // tAction and earlier copies still share.
                val tTAction = tAction.copy(actionCriteria = tAction.actionCriteria.deepCopy())
                for (exp in tTAction.actionCriteria.expressions) {
                    if (exp.matchGroupCode.isEmpty()) {
                        // Marked expressions are re-pointed at the matched instance, with the
                        // template code kept in matchGroupCode; unmarked expressions stay as
                        // parsed.
                        exp.matchGroupCode = exp.groupCode
                        exp.groupCode = matchingGroup.inspFG.groupCode
                    }
                }
                tTAction.matchGroupCode = tTAction.groupCode
                tTAction.groupCode = matchingGroup.inspFG.groupCode

                actionList.add(tTAction)
            }
        }
        else
        {
            actionList.add(tAction)
        }
    }

    /**
     * Returns a one-element list holding the signature action when the product needs a signature,
     * otherwise an empty list. product.product must be non-null.
     */
    private fun generateSignatureAction(product: ProductInfoModel): List<ActionModel> {
        val result = arrayListOf<ActionModel>()
        val sig = product.product!!

        if (sig.needSignature) {
            result.add(generateSignature())
        }

        return result.toList()
    }

    /**
     * Builds an on-load action whose function is setSignatureReadOnly, with one expression on the
     * EZSIGNATUREGROUP group.
     */
    private fun generateSignature(): ActionModel {
        val result = ActionModel()

        result.function = "setSignatureReadOnly"

        val criteria = JobDataItemCriteria()

        criteria.onLoad = true
        // {0} is replaced by 1 or 0 from the single expression, giving "(1 OR NOT(1))" or "(0 OR
        // NOT(0))". Read as boolean logic, both are true.
        criteria.pattern = "({0} OR NOT({0}))"
        result.actionCriteria = criteria

        val expression = JobDataItemExpression()

        expression.groupCode = "EZSIGNATUREGROUP"
        criteria.expressions = mutableListOf(expression)

        return result
    }

    /**
     * Runs the actions relevant to one event and returns true when a group instance was added, so
     * the caller knows to re-render. Empty groupCode and factorCode mean the form is loading, and
     * every on-load action runs. Otherwise it runs the actions whose criteria reference exactly
     * this group and factor, then the SetComment actions without expressions that target this
     * field. QC actions are never dispatched.
     */
    fun runAction(
        groupCode: String,
        factorCode: String,
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        actionList: List<ActionModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        commentsCode: String
    ): Boolean {
        var needRerender = false

        if (groupCode.isEmpty() && factorCode.isEmpty()) {
            // On Load
            val ActionOnLoad = actionList.filter { a -> a.actionCriteria.onLoad }

            for (actionItem in ActionOnLoad) {
                when (actionItem.type) {
                    ActionType.SetField ->
                        setField(
                            insptrRepository,
                            fieldList,
                            actionItem,
                            jobDetail,
                            insptr,
                            commentsCode
                        )

                    ActionType.SetComment ->
                        setComment(
                            insptrRepository,
                            fieldList,
                            actionItem,
                            jobDetail,
                            insptr,
                            commentsCode
                        )

                    ActionType.AddGroup -> {
                        val added = addGroup(
                            insptrRepository,
                            fieldList,
                            actionItem,
                            jobDetail,
                            insptr
                        )
                        if (added) {
                            needRerender = true
                        }
                    }

                    else -> {}
                }
            }
        } else {
            // Exist Field
            val actionExisting =
                actionList.filter { a -> a.actionCriteria.expressions.isNotEmpty() }
            // An action is picked when any of its expressions names exactly this group and factor.
            // With an empty factorCode, this picks expressions on the group note.
            val actionSet = actionExisting.filter { a ->
                a.actionCriteria.expressions.any { e ->
                    e.groupCode == groupCode && e.factorCode == factorCode
                }
            }

            // SetComment actions that have no criteria expressions react to edits of their own
            // target field.
            val actionComment = actionList.filter { a ->
                a.actionCriteria.expressions.isEmpty() && a.type == ActionType.SetComment &&
                        a.groupCode == groupCode && a.factorCode == factorCode
            }

            // Criteria-driven actions run before the plain comment actions.
            val allActions = actionSet + actionComment

            for (actionItem in allActions) {
                when (actionItem.type) {
                    ActionType.SetField ->
                        setField(
                            insptrRepository,
                            fieldList,
                            actionItem,
                            jobDetail,
                            insptr,
                            commentsCode
                        )

                    ActionType.SetComment ->
                        setComment(
                            insptrRepository,
                            fieldList,
                            actionItem,
                            jobDetail,
                            insptr,
                            commentsCode
                        )

                    ActionType.AddGroup -> {
                        val added = addGroup(
                            insptrRepository,
                            fieldList,
                            actionItem,
                            jobDetail,
                            insptr
                        )
                        if (added) {
                            needRerender = true
                        }
                    }

                    else -> {}
                }
            }
        }

        return needRerender
    }

    /**
     * Adds one instance of action.groupCode when the criteria hold and no instance with that
     * realGroupCode exists yet. It returns true only when it added one, so repeated triggers add
     * at most one instance.
     */
    private fun addGroup(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        action: ActionModel,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity
    ): Boolean {
        if (action.groupCode.isEmpty()) {
            return false
        }

        val match = BaseRenderModule.checkExpressionCriteria(
            insptrRepository,
            action.actionCriteria.expressions,
            action.actionCriteria.pattern,
            jobDetail,
            insptr
        )

        if (!match) {
            return false
        } else {
            val fgInfo =
                jobDetail.inspFGs.values.filter { i -> i.inspFG.realGroupCode == action.groupCode }
            if (fgInfo.isNotEmpty()) {
                return false
            } else {
                BaseRenderModule.addGroup(jobDetail, action.groupCode)
                return true
            }
        }
    }

    /**
     * Copies the target field's current value into the comments note named by commentsCode when
     * the criteria hold. Nothing happens when both codes are empty, the criteria fail, or
     * fieldList has no field with those codes. Checklists use action.parameter as the note prefix
     * and list the selected option names. Other fields use the field name plus " - " as prefix,
     * followed by the raw value.
     */
    private fun setComment(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        action: ActionModel,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        commentsCode: String
    ) {
        if (action.groupCode.isEmpty() && action.factorCode.isEmpty()) {
            return
        }

        val match = BaseRenderModule.checkExpressionCriteria(
            insptrRepository,
            action.actionCriteria.expressions,
            action.actionCriteria.pattern,
            jobDetail,
            insptr
        )

        if (!match) {
            return
        } else {
            val field =
                fieldList.firstOrNull { f -> f.groupCode == action.groupCode && f.factorCode == action.factorCode }
            if (field == null) {
                return
            }
            val value = BaseRenderModule.getFieldValue(jobDetail, action.groupCode, action.factorCode)
            // Comments are read as a group note with an empty factorCode, matching how the
            // setCommentsFor helpers write them back through updateFieldValue.
            val comments = BaseRenderModule.getFieldValue(jobDetail, commentsCode, "")
            if (field.type == ControlType.ChecklistMultiple || field.type == ControlType.ChecklistSingle) {
                BaseRenderModule.setCommentsForCheckList(
                    field,
                    comments,
                    value,
                    action.parameter,
                    jobDetail,
                    fieldList,
                    commentsCode
                )
            } else {
                BaseRenderModule.setCommentsForField(
                    field,
                    comments,
                    value,
                    field.name + " - ",
                    jobDetail,
                    fieldList,
                    commentsCode
                )
            }
        }
    }

    /**
     * When the criteria hold, writes action.value into the field named by both codes. Failing
     * that, it calls the ClientFunctionModule member named by action.function. An action with both
     * codes set never calls its function.
     */
    private fun setField(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        action: ActionModel,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        commentsCode: String
    ) {
        val match = BaseRenderModule.checkExpressionCriteria(
            insptrRepository,
            action.actionCriteria.expressions,
            action.actionCriteria.pattern,
            jobDetail,
            insptr
        )

        if (!match) {
            return
        } else if (action.groupCode.isNotEmpty() && action.factorCode.isNotEmpty()) {
            BaseRenderModule.updateFieldValue(
                jobDetail,
                fieldList,
                groupCode = action.groupCode,
                factorCode = action.factorCode,
                newValue = action.value
            )
        } else if (action.function.isNotEmpty()) {
            // The lookup is by name among functions declared in ClientFunctionModule itself, and
            // the first match is used. call passes a new ClientFunctionModule plus five arguments,
            // so the target must take jobDetail, fieldList, insptr, action and commentsCode in
            // that order. An unknown name does nothing.
            val function = ClientFunctionModule::class.declaredMemberFunctions
                .firstOrNull { p -> p.name == action.function }
            function?.call(
                ClientFunctionModule(),
                jobDetail,
                fieldList,
                insptr,
                action,
                commentsCode
            )
            return
        }
    }
}
