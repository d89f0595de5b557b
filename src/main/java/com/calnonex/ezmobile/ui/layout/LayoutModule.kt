/*
 * Builds the ordered, flat list of form items (section titles, input fields, notes, scan rows, a
 * redo note and a signature block) for one inspection job from a product definition and the job's
 * saved data. exportLayout reads the product's XML layout file and walks it as a pull-parser state
 * machine, buffering items per fieldGroup and flushing them when the group closes; without a
 * layout file it falls back to exportDefaultLayout, which walks the product's field groups
 * directly. Both paths turn each factor definition into an item with generateField, add scan rows
 * with generateScanItem, then append the redo note and signature sections and drop empty labels.
 * updateFieldDisplay later works on such a list, evaluating each item's display criteria to show
 * or hide it.
 */
package com.calnonex.ezmobile.ui.layout

import android.view.View
import androidx.core.content.ContextCompat
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.uimodel.JobDataItemCriteria
import com.calnonex.ezmobile.model.uimodel.JobDataItemExpression
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemSelection
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.JobInspFGModel
import com.calnonex.ezmobile.model.uimodel.PrcFctModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.utils.XLog
import java.io.FileInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Holds no state between calls: every counter and buffer is a local of one call, so separate calls
 * do not share item lists or indexes.
 */
object LayoutModule {
    
    /**
     * Builds the layout with no XML file: one section per product field group except the one keyed
     * "HEADER", repeated for each inspection instance of that group, with fields in the order of
     * the group's factor map. The index counter goes up by one after each title, field and note.
     */
    private fun exportDefaultLayout(
        product: ProductInfoModel,
        jobDetail: JobInfoModel,
    ): List<JobDataItemModel> {
        val result = arrayListOf<JobDataItemModel>()
        var index = 0
        
        // The "HEADER" group gets no section here; generateSignature below still reads its SIGBY
        // and SIGD fields.
        val fctGroups = product.fctGrps.filter { fctGroup ->
            (fctGroup.key != "HEADER")
        }
        
        // Instances are matched on realGroupCode, while each emitted item uses the instance's own
        // groupCode, so two instances of one group give two separate sets of items.
        fctGroups.forEach { fctGroup ->
            var inspFGs = jobDetail.inspFGs.values.filter { result ->
                result.inspFG.realGroupCode == fctGroup.value.fctGrp.groupCode
            }
            
            // A plain group with no saved instance gets one in-memory instance built from the
            // inspection id and the group's code, so it still renders with empty values; an
            // instance-type group with no instances renders nothing.
            if (inspFGs.isEmpty() && !fctGroup.value.fctGrp.instanceType) {
                val inspFG = InspFGEntity(
                    jobDetail.header.inspectionId,
                    fctGroup.value.fctGrp.groupCode,
                    fctGroup.value.fctGrp.groupCode
                )
                // The new instance starts with an empty map and is not stored back into jobDetail.
                val inspFGModel = JobInspFGModel(
                    inspFG,
                    mutableMapOf()
                )
                inspFGs = listOf(inspFGModel)
            }
            
            inspFGs.forEach { inspFGItem ->
                result.add(
                    JobDataItemModel(
                        index = index,
                        groupCode = inspFGItem.inspFG.groupCode,
                        name = fctGroup.value.fctGrp.fctGrpName,
                        type = ControlType.Title,
                        showCamera = fctGroup.value.fctGrp.showCamera(),
                    )
                )
                // The counter moves past the title so the first field of the section gets the next
                // number.
                ++index
                
                // generateField sets type, name, selections and flags from the factor; the index
                // and codes are set afterwards so they are not overwritten.
                fctGroup.value.prcFcts.forEach { fctFactor ->
                    val prcFct = JobDataItemModel()
                    generateField(
                        fctFactor.value,
                        prcFct,
                    )
                    prcFct.index = index
                    prcFct.groupCode = inspFGItem.inspFG.groupCode
                    prcFct.factorCode = fctFactor.value.prcFct.factorCode
                    // The value is looked up under the instance's groupCode, so each instance of a
                    // repeated group shows its own saved answer.
                    prcFct.value = BaseRenderModule.getFieldValue(
                        jobDetail,
                        inspFGItem.inspFG.groupCode,
                        fctFactor.value.prcFct.factorCode
                    )
                    result.add(prcFct)
                    ++index
                    
                    // Scan rows are numbered from the current index in generateScanItem's own
                    // counter; the index here is not moved past them.
                    generateScanItem(
                        fctFactor.value,
                        jobDetail,
                        index,
                        result,
                    )
                }
                
                // The group note reads its value with an empty factor code, so the note is stored
                // against the instance's group rather than a factor.
                if (fctGroup.value.fctGrp.hasNote) {
                    val groupNote = JobDataItemModel(
                        index = index,
                        groupCode = inspFGItem.inspFG.groupCode,
                        name = fctGroup.value.fctGrp.fctGrpName,
                        type = ControlType.Note,
                        value = BaseRenderModule.getFieldValue(
                            jobDetail,
                            inspFGItem.inspFG.groupCode,
                            ""
                        )
                    )
                    result.add(groupNote)
                    ++index
                }
            }
        }
        
        // Runs after all sections are built because it inserts its two items at the top of the
        // list.
        generateRedoNote(
            jobDetail,
            result,
        )
        
        generateSignature(
            jobDetail,
            product,
            result,
        )
        
        // Drops only Label items whose name and value are both empty; every other type is kept
        // even when blank.
        return result.filter { item ->
            (item.type != ControlType.Label) || item.name.isNotEmpty() || item.value.isNotEmpty()
        }
    }
    
    /**
     * Appends one ScanItem row per scan record of this factor, directly after the factor's own
     * field. Does nothing unless the factor is flagged as a scan item.
     */
    private fun generateScanItem(
        prcFct: PrcFctModel,
        jobDetail: JobInfoModel,
        index: Int,
        fieldList: ArrayList<JobDataItemModel>,
    ) {
        if (!prcFct.prcFct.isScanItem()) {
            return
        }
        
        // Matching uses the factor's own group and factor codes, not an instance code, so every
        // instance of a repeated group would see the same scan records.
        val scanItems = jobDetail.insptnSub.filter { scan ->
            scan.type == "S" &&
                scan.fctGrpCode == prcFct.prcFct.groupCode &&
                scan.prcFctCode == prcFct.prcFct.factorCode
        }
        
        // Rows are numbered from the index passed in, one more per row; the count is not returned
        // to the caller.
        var scanIndex = index
        scanItems.forEach { scanItem ->
            val item = JobDataItemModel()
            // generateField copies the factor's settings first, and the lines below then overwrite
            // the fields that differ for a scan row.
            generateField(prcFct, item)
            item.index = scanIndex
            item.name = scanItem.name
            // Cleared on the row itself so only the factor's field, not each scan row, carries the
            // scan flag.
            item.isScanItem = false
            item.type = ControlType.ScanItem
            item.groupCode = prcFct.prcFct.groupCode
            // Each row gets a unique code built from the factor code and the scan id, e.g. factor
            // "F1" and scan id 7 give "F1__7".
            item.factorCode = prcFct.prcFct.factorCode + "__" + scanItem.id
            item.value = scanItem.volume
            fieldList.add(item)
            
            ++scanIndex
        }
    }
    
    /**
     * Public entry point. Picks the XML layout for the product's code, form id and the job's
     * service code; without one it returns exportDefaultLayout. Otherwise it streams the XML,
     * collects items for the current <fieldGroup> into buffers and, on the group's end tag, writes
     * a title and the buffered items into the result, then appends the redo note and signature.
     * product.product must be non-null or the `!!` throws.
     */
    fun exportLayout(
        fileType: XmlFileType,
        product: ProductInfoModel,
        jobDetail: JobInfoModel
    ): List<JobDataItemModel> {
        val xmlFile = BaseRenderModule.getXMLFile(
            fileType,
            product.product!!.productCode,
            product.product.formCoId,
            jobDetail.header.serviceCode
        )
        
        if (xmlFile == null) {
            return exportDefaultLayout(
                product,
                jobDetail
            )
        }
        
        XLog.i(xmlFile.name)
        
        // Running number given to each item in the order it is created; titles take theirs when
        // the group closes, so a title's number can be larger than those of the fields under it.
        var index = 0
        // Set false by a fieldGroup with isRender="false"; while false every start tag is skipped
        // until that group's end tag resets it.
        var isRender = true
        val result = arrayListOf<JobDataItemModel>()
        // Buffers for the group being read: groupItems holds, per instance groupCode, the fields
        // of an instance-type group expanded with factorCode "*"; fctGrpItems holds fields of
        // plain groups; factorItems holds explicitly named fields of an instance-type group,
        // expanded per instance only at the end tag.
        var groupItems = mutableMapOf<String, ArrayList<JobDataItemModel>>()
        var fctGrpItems = arrayListOf<JobDataItemModel>()
        var factorItems = arrayListOf<JobDataItemModel>()
        // Carries the current group's caption, codes, style, camera flag and display criteria;
        // each field is a copy of it, so attributes read before a <field> tag flow into that
        // field.
        var formFieldData = JobDataItemModel()
        // Holds at most one <comment> note per group; a later <comment> in the same group replaces
        // it.
        var noteField: JobDataItemModel? = null
        
        try {
            val parserFactory = XmlPullParserFactory.newInstance()
            val parser = parserFactory.newPullParser()
            val `is` = FileInputStream(xmlFile)
            
            parser.setInput(`is`, "UTF-8")
            var eventType = parser.eventType
            // A single pull loop: each branch leaves the parser on the current event, and the
            // next() at the bottom advances it.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Read before the switch; it is null for text events, which no branch handles.
                val tagName = parser.name
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        // Nested start tags of a skipped group are ignored too, but end tags are
                        // still handled, so the group's end tag resets the buffers and isRender.
                        if (!isRender) {
                            // Advancing here is needed because continue skips the next() at the
                            // loop bottom; without it the loop would spin on the same event.
                            eventType = parser.next()
                            continue
                        }
                        
                        when (tagName) {
                            "fieldGroup" -> {
                                // Starts a fresh item for the group; it is replaced only at the
                                // next <fieldGroup>, not at the end tag.
                                formFieldData = JobDataItemModel()
                                // Any value other than "false", or a missing attribute, renders
                                // the group.
                                isRender =
                                    parser.getAttributeValue(
                                        null,
                                        "isRender"
                                    )?.let {
                                        it != "false"
                                    } ?: run {
                                        true
                                    }
                            }
                            "caption" -> {
                                // A groupCode of "." means "the group named by <match>"; it is
                                // replaced only if a <match> tag came earlier in the same group.
                                var groupCode = parser.getAttributeValue(null, "groupCode")
                                if (groupCode == "." &&
                                    formFieldData.matchGroupCode.isNotEmpty()
                                ) {
                                    groupCode = formFieldData.matchGroupCode
                                }
                                
                                val factorCode = parser.getAttributeValue(null, "factorCode")
                                
                                // field Group's caption style class
                                val captionStyle =
                                    parser.getAttributeValue(null, "fieldGroupCaptionCssClass")
                                // nextText reads the caption's text and leaves the parser on the
                                // caption's end tag, which the loop then steps past.
                                var caption = parser.nextText()
                                // With a groupCode, the product's names take precedence over the
                                // XML text: the factor's description when a factorCode is given,
                                // otherwise the group's name.
                                if (!groupCode.isNullOrEmpty()) {
                                    formFieldData.groupCode = groupCode
                                    
                                    val fieldGroup = product.fctGrps[groupCode]
                                    if (factorCode != null) {
                                        // A factorCode with a groupCode missing from the product
                                        // leaves factor null.
                                        val factor = fieldGroup?.prcFcts?.get(factorCode)
                                        caption = factor?.prcFct?.desc
                                        // Both flags default to true when the group or factor is
                                        // missing from the product.
                                        formFieldData.showCamera = factor?.prcFct?.showCamera() ?: true
                                        formFieldData.isScanItem = factor?.prcFct?.isScanItem() ?: true
                                    } else {
                                        caption = fieldGroup?.fctGrp?.fctGrpName
                                        formFieldData.showCamera = fieldGroup?.fctGrp?.showCamera() ?: true
                                    }
                                    
                                    // Marks the caption as belonging to an instance-type group;
                                    // the end tag uses this to emit one title per instance.
                                    formFieldData.multiple = fieldGroup?.fctGrp?.instanceType == true
                                }
                                
                                // A null caption (lookup failed) leaves any earlier name
                                // unchanged, which for a new group is empty, so no title is
                                // written later.
                                if (caption != null) {
                                    formFieldData.name = caption
                                }
                                
                                if (captionStyle != null) {
                                    formFieldData.captionStyle = captionStyle
                                }
                            }
                            "comment" -> {
                                // A comment without groupCode adds nothing; otherwise the note is
                                // created now but added to the result only after the group's
                                // fields at the end tag.
                                val groupCode = parser.getAttributeValue(null, "groupCode")
                                if (groupCode != null) {
                                    noteField = JobDataItemModel(
                                        index = index,
                                        groupCode = groupCode,
                                        type = ControlType.Note,
                                    )
                                    // The note takes its number at the point the tag is read, so
                                    // it can sit before the fields of its group in numbering.
                                    ++index
                                    
                                    val fieldGroup = product.fctGrps[groupCode]
                                    if (fieldGroup != null) {
                                        noteField.name = fieldGroup.fctGrp.fctGrpName
                                    }
                                    
                                    noteField.value =
                                        BaseRenderModule.getFieldValue(jobDetail, groupCode, "")
                                }
                            }
                            "displayCriteria" -> {
                                // Replaces the group's criteria; it must come before its
                                // <expression> tags, since those are added to whatever criteria
                                // object is current.
                                val criteria = JobDataItemCriteria()
                                val pattern = parser.getAttributeValue(null, "expressionPattern")
                                if (pattern != null) {
                                    criteria.pattern = pattern
                                }
                                
                                formFieldData.displayCriteria = criteria
                            }
                            "expression" -> {
                                // BaseRenderModule.getExpression reads the expression from the
                                // parser's current tag.
                                val expression: JobDataItemExpression =
                                    BaseRenderModule.getExpression(parser)
                                // Fields copied from formFieldData before the <displayCriteria>
                                // tag keep the criteria object that was current at copy time.
                                formFieldData.displayCriteria.expressions.add(expression)
                            }
                            "match" -> {
                                // Sets the group to substitute for "." in later caption and field
                                // tags of this group.
                                val matchGroupCode = parser.getAttributeValue(null, "groupCode")
                                if (matchGroupCode != null) {
                                    formFieldData.matchGroupCode = matchGroupCode
                                }
                            }
                            "field" -> {
                                // Same "." substitution as for the caption.
                                var groupCode = parser.getAttributeValue(null, "groupCode")
                                if (groupCode == "." && formFieldData.matchGroupCode.isNotEmpty()) {
                                    groupCode = formFieldData.matchGroupCode
                                }
                                
                                val factorCode = parser.getAttributeValue(null, "factorCode")
                                // factorCode == *: match all fields in the group
                                if (factorCode == "*") {
                                    val fieldGroup = product.fctGrps[groupCode]
                                    // Plain group: one item per factor, numbered in turn, each
                                    // followed by its scan rows.
                                    if (fieldGroup != null && !fieldGroup.fctGrp.instanceType) {
                                        fieldGroup.prcFcts.forEach { prcFct ->
                                            val formField = formFieldData.copy()
                                            formField.index = index
                                            formField.groupCode = prcFct.value.prcFct.groupCode
                                            formField.factorCode = prcFct.value.prcFct.factorCode
                                            // generateField below sets examplePhoto again from the
                                            // same factor.
                                            formField.examplePhoto = prcFct.value.prcFct.exPhotoUrl
                                            // Called after the copy so the factor's type, name,
                                            // selections and flags replace those inherited from
                                            // the caption.
                                            generateField(
                                                prcFct.value,
                                                formField
                                            )
                                            
                                            formField.value =
                                                BaseRenderModule.getFieldValue(
                                                    jobDetail,
                                                    prcFct.value.prcFct.groupCode,
                                                    prcFct.value.prcFct.factorCode
                                                )
                                            fctGrpItems.add(formField)
                                            ++index
                                            
                                            generateScanItem(
                                                prcFct.value,
                                                jobDetail,
                                                index,
                                                fctGrpItems,
                                            )
                                        }
                                    } else if (fieldGroup != null && fieldGroup.fctGrp.instanceType) {
                                        // one field set per inspection instance of the group
                                        val inspFGs = jobDetail.inspFGs.values.filter { result ->
                                            result.inspFG.realGroupCode == groupCode
                                        }
                                        // Instance-type group: one set of fields per saved
                                        // instance, each keyed under the instance's groupCode;
                                        // with no saved instances nothing is added.
                                        if (inspFGs.isNotEmpty()) {
                                            inspFGs.forEach { inspFG ->
                                                val elevatorLoadFields = arrayListOf<JobDataItemModel>()
                                                // Values are read under the instance's groupCode, so
                                                // each instance shows its own answers.
                                                fieldGroup.prcFcts.forEach { prcFct ->
                                                    val formField = formFieldData.copy()
                                                    formField.index = index
                                                    formField.groupCode = inspFG.inspFG.groupCode
                                                    formField.factorCode = prcFct.value.prcFct.factorCode
                                                    generateField(
                                                        prcFct.value,
                                                        formField
                                                    )
                                                    
                                                    formField.value =
                                                        BaseRenderModule.getFieldValue(
                                                            jobDetail,
                                                            inspFG.inspFG.groupCode,
                                                            prcFct.value.prcFct.factorCode
                                                        )
                                                    elevatorLoadFields.add(formField)
                                                    ++index
                                                }
                                                
                                                // An instance whose group has no factors gets no
                                                // entry, so it gets no title at the end tag either.
                                                if(elevatorLoadFields.isNotEmpty()){
                                                    groupItems[inspFG.inspFG.groupCode] = elevatorLoadFields
                                                }
                                            }
                                        }
                                    }
                                } else if (factorCode != null) {
                                    // An explicitly named field; if the product has no such factor
                                    // nothing is added.
                                    val formField = formFieldData.copy()
                                    formField.groupCode = groupCode
                                    formField.factorCode = factorCode
                                    
                                    val fieldGroup = product.fctGrps[groupCode]
                                    
                                    val factor = fieldGroup?.prcFcts?.get(factorCode)
                                    if (factor != null) {
                                        generateField(
                                            factor,
                                            formField
                                        )
                                        
                                        formField.value =
                                            BaseRenderModule.getFieldValue(
                                                jobDetail,
                                                formField.groupCode,
                                                formField.factorCode
                                            )
                                        
                                        // Applied after generateField, so "true" in any case
                                        // forces single selection even on a multi-select list; any
                                        // other value keeps what generateField chose.
                                        val singleSelect =
                                            parser.getAttributeValue(null, "SetCheckBoxSelectOne")
                                        if ("True".equals(singleSelect, ignoreCase = true)) {
                                            formField.singleSelection = true
                                        }
                                        
                                        // create form data
                                        if (fieldGroup != null &&
                                            fieldGroup.fctGrp != null &&
                                            !fieldGroup.fctGrp.instanceType
                                        ) {
                                            // Plain group: the field is numbered now and its scan
                                            // rows follow it.
                                            formField.index = index
                                            fctGrpItems.add(formField)
                                            ++index
                                            
                                            generateScanItem(
                                                factor,
                                                jobDetail,
                                                index,
                                                fctGrpItems,
                                            )
                                        } else if (fieldGroup != null &&
                                            fieldGroup.fctGrp != null &&
                                            fieldGroup.fctGrp.instanceType
                                        ) {
                                            // Instance-type group: the field is kept as a template
                                            // without a number; the end tag copies it once per
                                            // instance and assigns numbers then.
                                            factorItems.add(formField)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // Flushes the group: optional title, buffered fields, then the note, and
                        // clears the buffers for the next group.
                        if (tagName == "fieldGroup") {
                            // a group bound only through <match> takes its caption from the matched group
                            if (formFieldData.matchGroupCode.isNotEmpty() &&
                                formFieldData.name.isEmpty() &&
                                formFieldData.groupCode == "."
                            ) {
                                // Applies when a caption with groupCode "." came before its
                                // <match> (so the name lookup failed) or no caption was given; the
                                // matched group then supplies code, name, multiple flag and camera
                                // flag.
                                val matchGroup = product.fctGrps[formFieldData.matchGroupCode]
                                if (matchGroup != null) {
                                    formFieldData.groupCode = formFieldData.matchGroupCode
                                    formFieldData.name = matchGroup.fctGrp.fctGrpName
                                    formFieldData.multiple = matchGroup.fctGrp.instanceType
                                    formFieldData.showCamera = matchGroup.fctGrp.showCamera()
                                }
                            }
                            
                            // Without a name the group writes no title, but its fields and note
                            // below are still added.
                            if (formFieldData.name.isNotEmpty()) {
                                // Two or more plain fields get one title; this check comes first,
                                // so such a group adds no instance titles or instance fields.
                                if (fctGrpItems.size > 1) {
                                    result.add(
                                        JobDataItemModel(
                                            index = index,
                                            groupCode = formFieldData.groupCode,
                                            name = formFieldData.name,
                                            type = ControlType.Title,
                                            captionStyle = formFieldData.captionStyle,
                                            displayCriteria = formFieldData.displayCriteria,
                                            showCamera = formFieldData.showCamera,
                                        )
                                    )
                                    ++index
                                } else if (formFieldData.multiple) {
                                    // Groups expanded with "*": one title per instance followed by
                                    // that instance's fields, in the map's insertion order.
                                    if (groupItems.isNotEmpty()) {
                                        groupItems.keys.forEach { instanceGroupCode ->
                                            result.add(
                                                JobDataItemModel(
                                                    index = index,
                                                    groupCode = instanceGroupCode,
                                                    matchGroupCode = formFieldData.groupCode,
                                                    name = formFieldData.name,
                                                    type = ControlType.Title,
                                                    captionStyle = formFieldData.captionStyle,
                                                    displayCriteria = formFieldData.displayCriteria,
                                                    showCamera = formFieldData.showCamera,
                                                )
                                            )
                                            ++index
                                            
                                            groupItems[instanceGroupCode]?.let {
                                                result.addAll(it)
                                            }
                                        }
                                    } else if (factorItems.isNotEmpty()) {
                                        // Explicitly named fields: instances are found through
                                        // matchGroupCode, not groupCode, so this branch adds items
                                        // only when the group used <match>.
                                        val inspFGs = jobDetail.inspFGs.values.filter { result ->
                                            result.inspFG.realGroupCode == formFieldData.matchGroupCode
                                        }
                                        if (inspFGs.isNotEmpty()) {
                                            inspFGs.forEach { inspFG ->
                                                result.add(
                                                    JobDataItemModel(
                                                        index = index,
                                                        groupCode = inspFG.inspFG.groupCode,
                                                        matchGroupCode = formFieldData.matchGroupCode,
                                                        multiple = true,
                                                        name = formFieldData.name,
                                                        type = ControlType.Title,
                                                        captionStyle = formFieldData.captionStyle,
                                                        displayCriteria = formFieldData.displayCriteria,
                                                        showCamera = formFieldData.showCamera,
                                                    )
                                                )
                                                ++index
                                                
                                                // Each template is copied per instance, numbered in
                                                // turn, and its value read under that instance's
                                                // groupCode.
                                                factorItems.forEach { factorItem ->
                                                    val factor = factorItem.copy()
                                                    factor.index = index
                                                    factor.groupCode = inspFG.inspFG.groupCode
                                                    factor.matchGroupCode = formFieldData.matchGroupCode
                                                    factor.multiple = true
                                                    factor.value = BaseRenderModule.getFieldValue(
                                                        jobDetail,
                                                        factor.groupCode,
                                                        factor.factorCode
                                                    )
                                                    result.add(factor)
                                                    ++index
                                                }
                                            }
                                        }
                                    }
                                } else if ((fctGrpItems.size == 0) || (formFieldData.name != fctGrpItems[0].name)) {
                                    // No plain fields, or one field whose name differs from the
                                    // caption, gets a title; one field named like the caption gets
                                    // none, since the field already shows it. E.g. caption
                                    // "Brakes" over a single field "Brakes" writes no title.
                                    result.add(
                                        JobDataItemModel(
                                            index = index,
                                            groupCode = formFieldData.groupCode,
                                            name = formFieldData.name,
                                            type = ControlType.Title,
                                            captionStyle = formFieldData.captionStyle,
                                            displayCriteria = formFieldData.displayCriteria,
                                            showCamera = formFieldData.showCamera,
                                        )
                                    )
                                    ++index
                                }
                            }
                            // Plain fields always follow the title, including in the multiple
                            // case.
                            if (fctGrpItems.size >= 1) {
                                result.addAll(fctGrpItems)
                            }
                            
                            // The note inherits the group's final criteria so it shows and hides
                            // with the group.
                            noteField?.let {
                                it.displayCriteria = formFieldData.displayCriteria
                                result.add(it)
                            }
                            
                            // All buffers and isRender are reset here and only here, so a missing
                            // end tag would carry items into the next group.
                            factorItems = arrayListOf()
                            groupItems = mutableMapOf()
                            fctGrpItems = arrayListOf()
                            noteField = null
                            isRender = true
                        }
                    }
                }
                
                eventType = parser.next()
            }
            
        } catch (ex: IOException) {
            // Only an IOException is caught; the items gathered so far still get the redo note and
            // signature appended below.
            XLog.e(ex.message)
        }
        
        // Same closing steps as exportDefaultLayout: redo note at the top, signature block at the
        // end, empty labels removed.
        generateRedoNote(
            jobDetail,
            result,
        )
        
        generateSignature(
            jobDetail,
            product,
            result,
        )
        
        return result.filter { item ->
            (item.type != ControlType.Label) || item.name.isNotEmpty() || item.value.isNotEmpty()
        }.toList()
    }
    
    
    /**
     * If the job log has entries of one given type, inserts a title and a note holding their
     * texts, joined by newlines, at positions 0 and 1 of the list. Nothing is added when there are
     * no such entries or their text is empty.
     */
    private fun generateRedoNote(
        jobDetail: JobInfoModel,
        fieldList: ArrayList<JobDataItemModel>,
    ) {
        val builder = StringBuilder()
        jobDetail.inspLog.filter { log ->
            (log.type == "10165")
        }.forEach { log ->
            builder.append(log.log).append("\n")
        }
        
        // Trimming removes the trailing newline from the last entry as well as any blank leading
        // or trailing entries.
        val notes = builder.toString().trim('\n')
        if (notes.isEmpty()) {
            return
        }
        
        // Indexes come from the list size, not from position: with 5 items the title gets 5 and
        // the note, taken after the insert, gets 6, though they sit at positions 0 and 1.
        val fieldIndex = fieldList.size
        
        // Needs the global context for string resources; the `!!` throws if it has not been set.
        val context = AppVariables.context!!
        
        fieldList.add(
            0,
            JobDataItemModel(
                index = fieldIndex,
                groupCode = "EZREDONOTEGROUP",
                name = ContextCompat.getString(context, R.string.job_data_redo_note_title),
                value = "",
                type = ControlType.Title,
            )
        )
        
        // Inserted at 1 so it lies directly under the title inserted at 0.
        fieldList.add(
            1,
            JobDataItemModel(
                index = fieldList.size,
                groupCode = "EZREDONOTEGROUP",
                name = "",
                value = notes,
                type = ControlType.RedoNote,
            )
        )
    }
    
    /**
     * Appends the signature section when the product requires a signature: a title, the signature
     * item, a "signed by" text field and a date field. Each item takes the list's current size as
     * its index, e.g. with 10 items they get 10, 11, 12 and 13.
     */
    private fun generateSignature(
        jobDetail: JobInfoModel,
        product: ProductInfoModel,
        fieldList: ArrayList<JobDataItemModel>,
    ) {
        // The `!!` throws if the product record is null.
        if (!product.product!!.needSignature) {
            return
        }
        
        val context = AppVariables.context!!
        
        val groupCode = "EZSIGNATUREGROUP"
        fieldList.add(
            JobDataItemModel(
                index = fieldList.size,
                groupCode = groupCode,
                name = ContextCompat.getString(context, R.string.job_data_signature_title),
                value = "",
                type = ControlType.Title,
            )
        )
        
        // The disclosure becomes the signature item's label; canSkipSignature lets validation skip
        // this item, and the saved signature type and image come from the job.
        fieldList.add(
            JobDataItemModel(
                index = fieldList.size,
                groupCode = groupCode,
                name = product.product.disclosure.ifEmpty { "" },
                value = "",
                type = ControlType.Signature,
                skipValidation = product.product.canSkipSignature,
                signatureType = BaseRenderModule.getSignatureType(jobDetail),
                signatureImage = BaseRenderModule.getSignatureImage(jobDetail),
            )
        )
        
        // signature by
        val sigBy = "HEADER_SIGBY".split("_")
        // Splitting on "_" gives the group code "HEADER" and field code "SIGBY", so the field
        // reads and writes the header record's value.
        val sigByGroupCode = sigBy.first()
        val sigByFieldCode = sigBy.last()
        
        fieldList.add(
            JobDataItemModel(
                index = fieldList.size,
                groupCode = sigByGroupCode,
                factorCode = sigByFieldCode,
                name = ContextCompat.getString(context, R.string.job_data_signature_by),
                value = BaseRenderModule.getFieldValue(jobDetail, sigByGroupCode, sigByFieldCode),
                type = ControlType.Textbox,
            )
        )
        
        // signature date
        val sigD = "HEADER_SIGD".split("_")
        val sigDGroupCode = sigD.first()
        val sigDFieldCode = sigD.last()
        
        // Same split as above, giving the header's SIGD field, shown as a Calendar input.
        fieldList.add(
            JobDataItemModel(
                index = fieldList.size,
                groupCode = sigDGroupCode,
                factorCode = sigDFieldCode,
                name = ContextCompat.getString(context, R.string.job_data_signature_date),
                value = BaseRenderModule.getFieldValue(jobDetail, sigDGroupCode, sigDFieldCode),
                type = ControlType.Calendar,
            )
        )
    }
    
    /**
     * Copies one factor definition onto an item: control type, selection mode, popup, camera and
     * scan flags, example photo, label and choice list. A null factor leaves the item unchanged;
     * codes, index and value are not touched.
     */
    private fun generateField(prcFct: PrcFctModel?, field: JobDataItemModel) {
        prcFct?.let {
            // The factor's type is mapped first, and only a plain Textbox is refined by the
            // factor's data type below.
            field.type = BaseRenderModule.getItemType(prcFct.prcFct.type)
            // The first matching rule wins and leaves the block. Data types are compared in lower
            // case, so "DateTime" also maps to Calendar.
            run stop@{
                if (field.type == ControlType.Textbox && prcFct.prcFct.dataType.lowercase() == "phone") {
                    field.type = ControlType.Phone
                    return@stop
                }
                if (field.type == ControlType.Textbox && prcFct.prcFct.dataType.lowercase() == "datetime") {
                    field.type = ControlType.Calendar
                    return@stop
                }
                // Pipes around each name make the check an exact match: "integerpositive" is found
                // as "|integerpositive|", while "int" is not found even though it is part of
                // "integer".
                if (field.type == ControlType.Textbox &&
                    "|integer|integerpositive|integernegative|integernonnegative|integernonpositive|".contains(
                        "|${prcFct.prcFct.dataType.lowercase()}|"
                    )
                ) {
                    field.type = ControlType.Integer
                    return@stop
                }
                if (field.type == ControlType.Textbox &&
                    "|decimal|numeric|numericpositive|numericnegative|numericnonnegative|numericnonpositive|"
                        .contains("|${prcFct.prcFct.dataType.lowercase()}|")
                ) {
                    field.type = ControlType.Decimal
                    return@stop
                }
            }
            
            // Only ChecklistMultiple gets valueType 1 with multiple selection; every other type
            // gets valueType 2 with single selection.
            when (field.type) {
                ControlType.ChecklistSingle,
                ControlType.Radiolist,
                ControlType.RadiolistYesNo,
                ControlType.RadiolistYesNoNa, -> {
                    field.valueType = 2
                    field.singleSelection = true
                }
                ControlType.ChecklistMultiple -> {
                    field.valueType = 1
                    field.singleSelection = false
                }
                else -> {
                    field.valueType = 2
                    field.singleSelection = true
                }
            }
            
            field.showDynamicPopup = prcFct.prcFct.showDynamicPopup()
            field.showInventoryPopup = prcFct.prcFct.showInventoryPopup()
            
            field.showCamera = prcFct.prcFct.showCamera()
            field.isScanItem = prcFct.prcFct.isScanItem()
            field.examplePhoto = prcFct.prcFct.exPhotoUrl
            
            // Overwrites any caption-derived name from the copied formFieldData, so fields always
            // show the factor's description.
            field.name = prcFct.prcFct.desc
            
            // Choices keep the order of the factor's etData map; each uses the entry's value and
            // text.
            val dropList = mutableListOf<JobDataItemSelection>()
            prcFct.etData.forEach { e ->
                dropList.add(
                    JobDataItemSelection(
                        e.value.value,
                        e.value.text
                    )
                )
            }
            field.selections = dropList
        }
    }
    
    /**
     * Re-evaluates display criteria for every item and sets its visibility. Error marks are
     * cleared on every item, also those without criteria, whose visibility is left as it is.
     */
    fun updateFieldDisplay(
        insptrRepository: InsptrRepository,
        fieldList: List<JobDataItemModel>,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity
    ) {
        fieldList.forEach { field ->
            field.isError = false
            if (field.displayCriteria.expressions.size > 0) {
                // Expressions are evaluated with the criteria's pattern against the job and
                // inspector data.
                val showField = BaseRenderModule.checkExpressionCriteria(
                    insptrRepository,
                    field.displayCriteria.expressions,
                    field.displayCriteria.pattern,
                    jobDetail,
                    insptr
                )
                // The old visibility is kept to detect a change; items whose visibility is
                // unchanged are not marked.
                val isVisible = field.visibility
                field.visibility = if (showField) View.VISIBLE else View.GONE
                
                if (isVisible != field.visibility) {
                    // Set on both show and hide, so callers can refresh only changed items.
                    field.valueChanged = true
                    
                    // Hiding clears the stored value through updateFieldValue with an empty
                    // string; showing again does not bring the old value back.
                    if (field.visibility == View.GONE) {
                        // clear the value of a field that has become hidden
                        BaseRenderModule.updateFieldValue(
                            jobDetail,
                            fieldList,
                            field.groupCode,
                            field.factorCode,
                            ""
                        )
                    }
                }
            }
        }
    }
}
