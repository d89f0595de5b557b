/*
 * Renders a list of job data items as form rows in a RecyclerView, choosing each row's layout from
 * the item's ControlType, and writes every user edit back into the item model before reporting it
 * through dataChangedListener. Text, number and note rows share one watcher, textCallback, which
 * reformats calendar and phone input as it is typed and stores the field text. Option buttons keep
 * their selection in the item value through clickListSelect, using pipe-delimited text for
 * multi-value items. Each row also gets a nested photo grid from renderPhotoRecyclerView. Binding
 * detaches text watchers before filling a field and reattaches them afterwards. The public fields
 * currentFocus, currentGroupCode, currentFactorCode and signaturePad are updated as the user
 * edits, signs or taps a label's camera button.
 */
package com.calnonex.ezmobile.ui.job

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterJobdataItemCheckboxBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemChecklistBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemLabelBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemNoteBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemNumberBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemSignatureBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemTextboxBinding
import com.calnonex.ezmobile.databinding.AdapterJobdataItemTitleBinding
import com.calnonex.ezmobile.model.uimodel.BaseJobPhotoModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemSelection
import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.JOB_ITEM_YES_NO
import com.calnonex.ezmobile.ui.layout.JOB_ITEM_YES_NO_NA
import com.calnonex.ezmobile.ui.layout.SignatureAction
import com.calnonex.ezmobile.ui.layout.SignatureType
import com.calnonex.ezmobile.utils.getDate
import com.calnonex.ezmobile.utils.getDateStr
import com.calnonex.ezmobile.utils.getUserDateStr
import com.calnonex.ezmobile.utils.isDefaultFormat
import com.calnonex.ezmobile.utils.multilineIme
import com.calnonex.ezmobile.utils.dpToPx
import com.calnonex.ezmobile.utils.getCurrentValue
import com.calnonex.ezmobile.utils.getYesNoTextByLanguage
import com.calnonex.ezmobile.utils.XLog
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every bind and every watcher callback indexes items by adapter position, so the list must stay
 * in step with what the RecyclerView has been told. The list passed to the constructor is used as
 * given, while updateData keeps only the items whose visibility is 0.
 */
class JobDataAdapter(
    private val mContext: Context,
    var items: List<JobDataItemModel>,
    private val dataChangedListener: JobDataChanged,
    private val cameraListener: CameraClicked,
    private val photoListener: PhotoSelected,
    private val openWebView: OpenWebView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UnitPhotoClicked {

    /**
     * Holder for rows that need no text watcher; onCreateViewHolder fixes the binding's concrete
     * class, and onBindViewHolder casts it back using the same ControlType.
     */
    class JobDataAdapterItem<V : ViewBinding>(val binding: V): RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for editable text rows. viewType is the ControlType the holder was created for, and
     * every cast here picks the binding class from it, so it must match the layout inflated in
     * onCreateViewHolder; Calendar and Phone fall through to the textbox binding.
     */
    class JobDataAdapterItemTextBox<V : ViewBinding>(val binding: V, private val viewType: ControlType): RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in registerTextWatchers before valueWatcher is attached to a field, so the
         * watcher callbacks always find it set.
         */
        private lateinit var textListener: JobTextWatcher

        /**
         * One watcher object per holder, so unregisterTextWatcher can remove exactly the instance
         * that registerTextWatchers added.
         */
        private val valueWatcher: TextWatcher = object : TextWatcher {
            // The field is resolved once, when the watcher is built, and handed to the listener so
            // that onChanged can read and rewrite the same EditText.
            private val mEditText = when(viewType) {
                ControlType.Textbox -> (binding as AdapterJobdataItemTextboxBinding).fieldContainer
                ControlType.Note, ControlType.RedoNote -> (binding as AdapterJobdataItemNoteBinding).fieldContainer
                ControlType.Integer, ControlType.Decimal -> (binding as AdapterJobdataItemNumberBinding).fieldContainer
                else -> (binding as AdapterJobdataItemTextboxBinding).fieldContainer
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            // adapterPosition is the holder's current position, which the listener uses to index
            // items; the EditText itself is passed so that formatting can replace its text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textListener.onChanged(this.mEditText, adapterPosition, s.toString(), start, before, count)
            }

            // Forwards the complete text after each change, so the item value ends up as whatever
            // the field shows.
            override fun afterTextChanged(editable: Editable) {
                textListener.afterChanged(adapterPosition, editable.toString())
            }
        }

        /**
         * The listener is stored first because attaching the watcher makes it live for the very
         * next text change. onBindViewHolder calls this only after it has filled the field.
         */
        fun registerTextWatchers(listener: JobTextWatcher) {
            this.textListener = listener
            when(viewType) {
                ControlType.Textbox -> (binding as AdapterJobdataItemTextboxBinding).fieldContainer.addTextChangedListener(valueWatcher)
                ControlType.Note -> (binding as AdapterJobdataItemNoteBinding).fieldContainer.addTextChangedListener(valueWatcher)
                ControlType.Integer, ControlType.Decimal -> (binding as AdapterJobdataItemNumberBinding).fieldContainer.addTextChangedListener(valueWatcher)
                else -> (binding as AdapterJobdataItemTextboxBinding).fieldContainer.addTextChangedListener(valueWatcher)
            }
        }

        /**
         * onBindViewHolder calls this before setText. If the watcher stayed attached, filling a
         * recycled field would run textCallback and write the shown value into items at this
         * holder's position, as if the user had typed it.
         */
        fun unregisterTextWatcher() {
            when(viewType) {
                ControlType.Textbox -> (binding as AdapterJobdataItemTextboxBinding).fieldContainer.removeTextChangedListener(valueWatcher)
                ControlType.Note -> (binding as AdapterJobdataItemNoteBinding).fieldContainer.removeTextChangedListener(valueWatcher)
                ControlType.Integer, ControlType.Decimal -> (binding as AdapterJobdataItemNumberBinding).fieldContainer.removeTextChangedListener(valueWatcher)
                else -> (binding as AdapterJobdataItemTextboxBinding).fieldContainer.removeTextChangedListener(valueWatcher)
            }
        }
    }

    /**
     * Last view the user worked in: set by text edits in textCallback, by the signature pad when
     * signing starts, and by the label row's camera or scan button.
     */
    var currentFocus: View? = null
    /**
     * Set from the edited item by textCallback.onChanged and by the label camera button. Both are
     * lateinit, so reading either before one of those has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentGroupCode: String
    lateinit var currentFactorCode: String

    /**
     * Points at the pad of the most recently bound Signature row; each bind of such a row
     * overwrites it.
     */
    var signaturePad: SignaturePad? = null

    /**
     * One instance serves every text holder, so its sb buffer is shared across all fields as well.
     */
    private val textCallback = object : JobTextWatcher {

        // Holds the text this callback last wrote into a Calendar or Phone field, so that the
        // early return in onChanged can recognise the echo of its own setText.
        var sb = StringBuilder("")

        override fun onChanged(editText: EditText, position: Int, value: String, start: Int, before: Int, count: Int) {
            // The setText calls below fire onTextChanged again on the same field. By then the
            // field text equals sb, so the nested call returns at once instead of reformatting
            // without end.
            if (editText.text.toString() == this.sb.toString()) return

            // Runs for every text type, not only for Calendar and Phone.
            currentFocus = editText
            XLog.i(editText.text.toString())
            val item = items[position]
            // Rebuilds the date from its digits alone and puts slashes back after the second and
            // fourth digit. Typing the digits 1205 gives sb 1205, then 12/05, then 12/05/, because
            // the second insert lands at index 5, the end of the five-character string.
            if (item.type == ControlType.Calendar) {
                // format typed digits as MM/dd/yyyy
                this.sb.clear()
                // count is 0 when characters were removed. If the remaining text is 5 or 2
                // characters long, a slash has just been deleted, so the last character is dropped
                // as well: deleting the slash from 12/05/ leaves 12/05, trimmed to 12/0, digits
                // 120, shown as 12/0. Without this the same digits would get their slash back and
                // the delete would have no effect.
                if (count == 0) { // on delete
                    if (editText.text.length == 5 || editText.text.length == 2) {
                        this.sb.append(editText.text.subSequence(0, editText.text.length - 1).toString().replace("\\D".toRegex(), ""))
                    } else {
                        this.sb.append(editText.text.toString().replace("\\D".toRegex(), ""))
                    }
                } else {
                    this.sb.append(editText.text.toString().replace("\\D".toRegex(), ""))
                }

                // Counted before anything is inserted, so both checks test the number of digits,
                // not the growing string.
                val thisLength = this.sb.length
                if (thisLength >= 2) this.sb.insert(2, "/")
                if (thisLength >= 4) this.sb.insert(5, "/")

                editText.setText(this.sb.toString())
                editText.setSelection(this.sb.length)
            } else if (item.type == ControlType.Phone) {
                // Phone numbers are rebuilt the same way: the digits 5551234567 get ( at index 0,
                // then ") " at index 4 giving (555) 1234567, then - at index 9 giving (555)
                // 123-4567.
                this.sb.clear()
                if (count == 0) { // on delete
                    // On delete, a remaining length of 9 means the dash was removed from a form
                    // like (555) 123-, so the digit before it goes too and (555) 123 becomes (555)
                    // 12. A length of 1 also drops the last character, leaving the field empty.
                    // When the trimmed text is 5 characters, as with (555) after its trailing
                    // space is deleted, two characters are dropped, giving (55.
                    if (editText.text.length == 9 || editText.text.length == 1) {
                        this.sb.append(editText.text.subSequence(0, editText.text.length - 1).toString().replace("\\D".toRegex(), ""))
                    } else if (editText.text.trim().length == 5) {
                        // this is when user manually type in (000) but deletes a 0
                        this.sb.append(editText.text.trim().subSequence(0, editText.text.trim().length - 2).toString().replace("\\D".toRegex(), ""))
                    } else {
                        this.sb.append(editText.text.toString().replace("\\D".toRegex(), ""))
                    }
                } else {
                    this.sb.append(editText.text.toString().replace("\\D".toRegex(), ""))
                }

                // As with dates, the count is taken before the brackets and the dash go in: (
                // needs one digit, ") " three and - six.
                val thisLength = this.sb.length
                if (thisLength >= 1) this.sb.insert(0, "(")
                if (thisLength >= 3) this.sb.insert(4, ") ")
                if (thisLength >= 6) this.sb.insert(9, "-")

                editText.setText(this.sb.toString())
                editText.setSelection(this.sb.length)
            }
            // Reached only for real edits, because the echo of a reformatting setText returns at
            // the top.
            currentGroupCode = item.groupCode
            currentFactorCode = item.factorCode
        }

        // Runs after every change, including changes made by setText while the watcher is
        // attached. It stores the field text as shown; for Calendar and Phone that is the
        // formatted text, with slashes, brackets and dash included.
        override fun afterChanged(position: Int, value: String) {
            val item = items[position]
            item.value = value
            dataChangedListener.onValueChanged(item.groupCode, item.factorCode, item.type, item.value)
        }
    }

    /**
     * Maps the integer from getItemViewType back to a ControlType. Textbox, Calendar and Phone
     * share the textbox layout but have distinct view types, so RecyclerView never reuses a holder
     * of one for another. Each text type gets JobDataAdapterItemTextBox together with its type, so
     * that its watcher picks the right binding; types not listed get a plain holder over the
     * textbox layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (val type = ControlType.valueOf(viewType)) {
        ControlType.Title -> JobDataAdapterItem(AdapterJobdataItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        ControlType.Textbox, ControlType.Calendar, ControlType.Phone -> JobDataAdapterItemTextBox(
            AdapterJobdataItemTextboxBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            type
        )
        ControlType.Integer, ControlType.Decimal -> JobDataAdapterItemTextBox(
            AdapterJobdataItemNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            type
        )
        ControlType.Note, ControlType.RedoNote -> JobDataAdapterItemTextBox(
            AdapterJobdataItemNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            type
        )
        ControlType.ChecklistMultiple,
        ControlType.ChecklistSingle,
        ControlType.Radiolist,
        ControlType.RadiolistYesNo,
        ControlType.RadiolistYesNoNa -> JobDataAdapterItem(AdapterJobdataItemChecklistBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        ControlType.Checkbox -> JobDataAdapterItem(AdapterJobdataItemCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        ControlType.Label, ControlType.Instruction -> JobDataAdapterItem(AdapterJobdataItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        ControlType.Signature -> JobDataAdapterItem(AdapterJobdataItemSignatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> JobDataAdapterItem(AdapterJobdataItemTextboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the ControlType's numeric value, which onCreateViewHolder and onBindViewHolder turn
     * back into the enum with ControlType.valueOf.
     */
    override fun getItemViewType(position: Int) = items[position].type.value

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each branch below casts the holder and binding to the classes that onCreateViewHolder
        // chose for the same type.
        val item = items[position]

        when (ControlType.valueOf(getItemViewType(position))) {
            ControlType.Title -> {
                val holderImpl = holder as JobDataAdapterItem<*>
                (holderImpl.binding as AdapterJobdataItemTitleBinding).fieldName.text = item.name
                // Only the exact caption style FieldLabelRed gives a red header; any other value,
                // including an empty one, gives blue.
                if (item.captionStyle == "FieldLabelRed") {
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).titleContainer.setBackgroundColor(mContext.getColor(R.color.red))
                } else {
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).titleContainer.setBackgroundColor(mContext.getColor(R.color.blue))
                }
                // A title whose matchGroupCode is set and differs from its own groupCode gets a
                // delete button in place of the camera. Once the dialog is confirmed,
                // onGroupDeleted receives both codes; the adapter's own items are not changed
                // here.
                if (item.matchGroupCode.isNotEmpty() && item.groupCode != item.matchGroupCode) {
                    // delete group
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).cameraAction.visibility = View.GONE
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).fieldAction.visibility = View.VISIBLE
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).fieldAction.backgroundTintList = ColorStateList.valueOf(mContext.getColor(R.color.white))
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).fieldAction.setOnClickListener {
                        MaterialAlertDialogBuilder(mContext)
                            .setTitle(mContext.resources.getString(R.string.confirmation))
                            .setMessage(mContext.resources.getString(R.string.job_data_delete_group))
                            .setNegativeButton(mContext.resources.getString(R.string.no)) { _, _ ->
                                // no-op
                            }
                            .setPositiveButton(mContext.resources.getString(R.string.yes)) { _, _ ->
                                dataChangedListener.onGroupDeleted(item.groupCode, item.matchGroupCode)
                            }
                            .show()
                    }
                } else {
                    // Outside the delete case the camera shows only when showCamera is set. Its
                    // click listener is attached in every case, but a GONE button receives no
                    // taps.
                    if (item.showCamera) {
                        (holderImpl.binding as AdapterJobdataItemTitleBinding).fieldAction.visibility = View.GONE
                        (holderImpl.binding as AdapterJobdataItemTitleBinding).cameraAction.visibility = View.VISIBLE
                        (holderImpl.binding as AdapterJobdataItemTitleBinding).cameraAction.backgroundTintList = ColorStateList.valueOf(mContext.getColor(R.color.white))
                    } else {
                        (holderImpl.binding as AdapterJobdataItemTitleBinding).fieldAction.visibility = View.GONE
                        (holderImpl.binding as AdapterJobdataItemTitleBinding).cameraAction.visibility = View.GONE
                    }
                }
                (holderImpl.binding as AdapterJobdataItemTitleBinding).cameraAction.setOnClickListener {
                    // Group titles pass the bare groupCode as the photo key, while field rows pass
                    // groupCode_factorCode; for example G1 for the group and G1_F2 for one of its
                    // fields.
                    cameraListener.onCameraClicked(item.groupCode, item.name)
                }

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).photoRecyclerView,
                    item,
                    (holderImpl.binding as AdapterJobdataItemTitleBinding).lineBreak
                )
            }
            ControlType.Textbox, ControlType.Calendar, ControlType.Phone -> {
                val holderImpl = holder as JobDataAdapterItemTextBox<*>
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.visibility = View.VISIBLE
                if (item.showCamera) {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).cameraAction.visibility = View.VISIBLE
                } else {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).cameraAction.visibility = View.GONE
                }
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).cameraAction.setOnClickListener {
                    cameraListener.onCameraClicked("${item.groupCode}_${item.factorCode}", item.name)
                }

                // The error state shows only as an orange title background; nothing here changes
                // isError or the value.
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }

                // Calendar rows get a date input type and a picker button, and Phone rows a phone
                // input type. Plain Textbox rows keep the input type from the layout; this works
                // because a holder is only ever reused for the same view type.
                if (ControlType.valueOf(getItemViewType(position)) == ControlType.Calendar) {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.inputType = InputType.TYPE_CLASS_DATETIME
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldAction.visibility = View.VISIBLE
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldAction.setOnClickListener {
                        // The picker opens on the current date, not on the date already in the
                        // field.
                        val d = Calendar.getInstance()
                        // DatePickerDialog reports a zero-based month, which is passed to getDate
                        // unchanged.
                        val datePicker = DatePickerDialog(mContext, { _, year, month, dayOfMonth ->
                            val temp = getDate(year, month, dayOfMonth)
                            if (temp != null) {
                                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.setText(getDateStr(temp))
                                item.value = getDateStr(temp, "MM/dd/yyyy")
                                dataChangedListener.onValueChanged(item.groupCode, item.factorCode, item.type, item.value)
                                // Picking a date also counts as finishing the field, just as
                                // pressing Done on the keyboard does.
                                dataChangedListener.onActionDone()
                            }
                        },
                            d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH))
                        datePicker.show()
                    }
                } else if (ControlType.valueOf(getItemViewType(position)) == ControlType.Phone) {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.inputType = InputType.TYPE_CLASS_PHONE
                }
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.setOnEditorActionListener(null)
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        dataChangedListener.onActionDone()
                    }
                    // Returning false leaves the action unconsumed, so the framework's default
                    // handling of Done still runs after onActionDone.
                    false
                }

                // The watcher is detached so that filling the field is not reported back as an
                // edit; registerTextWatchers reattaches it once the field holds item.value.
                holderImpl.unregisterTextWatcher()
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldName.text = item.name
                // A stored date is shown through getUserDateStr when isDefaultFormat returns
                // false. Empty values and all other types are shown exactly as stored.
                if (item.type == ControlType.Calendar && item.value.isNotEmpty() && !isDefaultFormat()) {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.setText(getUserDateStr(item.value))
                } else {
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.setText(item.value)
                }
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldContainer.isEnabled = !item.readOnly
                (holderImpl.binding as AdapterJobdataItemTextboxBinding).fieldAction.isEnabled = !item.readOnly
                holderImpl.registerTextWatchers(textCallback)

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemTextboxBinding).photoRecyclerView,
                    item,
                    null
                )
            }
            // Number rows. The key listener set below limits typed input to digits, dot and comma,
            // replacing whatever the layout defined.
            ControlType.Integer,
            ControlType.Decimal,
            ControlType.ScanItem -> {
                val holderImpl = holder as JobDataAdapterItemTextBox<*>
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.visibility = View.VISIBLE
                if (item.showCamera) (holderImpl.binding as AdapterJobdataItemNumberBinding).cameraAction.visibility = View.VISIBLE
                else (holderImpl.binding as AdapterJobdataItemNumberBinding).cameraAction.visibility = View.GONE
                (holderImpl.binding as AdapterJobdataItemNumberBinding).cameraAction.setOnClickListener {
                    cameraListener.onCameraClicked("${item.groupCode}_${item.factorCode}", item.name)
                }

                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.inputType = InputType.TYPE_CLASS_NUMBER
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.keyListener = DigitsKeyListener.getInstance("0123456789.,")
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.setOnEditorActionListener(null)
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        dataChangedListener.onActionDone()
                    }
                    false
                }
                (holderImpl.binding as AdapterJobdataItemNumberBinding).btnMinus.setOnClickListener {
                    // The minus and plus buttons start from getCurrentValue of the stored text.
                    // Decimal stores the result's own toString, Integer truncates it with toInt,
                    // and ScanItem is clamped at 0. For example, a value of 0 minus one gives -1,
                    // which is stored as 0 for ScanItem and as -1 for Integer.
                    val newValue = getCurrentValue(item.value) - 1
                    if (item.type == ControlType.Decimal) {
                        item.value = newValue.toString()
                    } else if (item.type == ControlType.ScanItem && newValue < 0) {
                        item.value = 0.toString()
                    } else {
                        item.value = newValue.toInt().toString()
                    }
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.setText(item.value)
                    // The setText just before this also runs the attached watcher, so item.value
                    // has already passed through textCallback when this explicit report is made.
                    dataChangedListener.onValueChanged(item.groupCode, item.factorCode, item.type, item.value)
                    dataChangedListener.onActionDone()
                }
                (holderImpl.binding as AdapterJobdataItemNumberBinding).btnPlus.setOnClickListener {
                    // Same rules as minus. For ScanItem the clamp only matters when the result is
                    // still negative; for example, -3 plus one gives -2, which is stored as 0.
                    val newValue = getCurrentValue(item.value) + 1
                    if (item.type == ControlType.Decimal) {
                        item.value = newValue.toString()
                    } else if (item.type == ControlType.ScanItem && newValue < 0) {
                        item.value = 0.toString()
                    } else {
                        item.value = newValue.toInt().toString()
                    }
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.setText(item.value)
                    dataChangedListener.onValueChanged(item.groupCode, item.factorCode, item.type, item.value)
                    dataChangedListener.onActionDone()
                }

                // Same detach, fill and reattach order as the textbox rows, for the same reason.
                holderImpl.unregisterTextWatcher()
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldName.text = item.name
                if (item.type == ControlType.Calendar && item.value.isNotEmpty() && !isDefaultFormat()) {
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.setText(getUserDateStr(item.value))
                } else {
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.setText(item.value)
                }
                (holderImpl.binding as AdapterJobdataItemNumberBinding).fieldContainer.isEnabled = !item.readOnly
                holderImpl.registerTextWatchers(textCallback)

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemNumberBinding).photoRecyclerView,
                    item,
                    null
                )
            }
            // The label comes from the field_note string, not from item.name.
            ControlType.Note -> {
                val holderImpl = holder as JobDataAdapterItemTextBox<*>
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.visibility = View.VISIBLE
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldName.visibility = View.VISIBLE
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }
                // multilineIme receives IME_ACTION_DONE for this multiline field, and the editor
                // listener below reports that action through onActionDone.
                multilineIme((holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer, EditorInfo.IME_ACTION_DONE)
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.setOnEditorActionListener(null)
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        dataChangedListener.onActionDone()
                    }
                    false
                }

                // The watcher is detached around setText as in the other text rows; readOnly is
                // not applied to notes.
                holderImpl.unregisterTextWatcher()
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldName.text = mContext.getString(R.string.field_note)
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.setText(item.value)
                holderImpl.registerTextWatchers(textCallback)
            }
            // RedoNote rows are display only: the field is disabled, the text is red and no
            // watcher is registered, so nothing from this row reaches item.value or
            // dataChangedListener.
            ControlType.RedoNote -> {
                val holderImpl = holder as JobDataAdapterItemTextBox<*>
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.visibility = View.VISIBLE
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldName.visibility = View.GONE
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.setText(item.value)
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.setTextColor(mContext.getColor(R.color.red))
                (holderImpl.binding as AdapterJobdataItemNoteBinding).fieldContainer.isEnabled = false
            }
            ControlType.ChecklistMultiple,
            ControlType.ChecklistSingle,
            ControlType.Radiolist -> {
                val holderImpl = holder as JobDataAdapterItem<*>
                (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.visibility = View.VISIBLE
                if (item.showCamera) (holderImpl.binding as AdapterJobdataItemChecklistBinding).cameraAction.visibility = View.VISIBLE
                else (holderImpl.binding as AdapterJobdataItemChecklistBinding).cameraAction.visibility = View.GONE
                (holderImpl.binding as AdapterJobdataItemChecklistBinding).cameraAction.setOnClickListener {
                    cameraListener.onCameraClicked("${item.groupCode}_${item.factorCode}", item.name)
                }

                (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldName.text = item.name
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }
                // The container is emptied before new buttons are added, because a recycled holder
                // still holds the previous item's children. With showDynamicPopup, or else
                // showInventoryPopup, the row is a single button that hands the choice to
                // onDynamicPopup; dynamic wins when both are set. Otherwise there is one toggle
                // button per entry in item.selections, in list order.
                if (item.showDynamicPopup) {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.removeAllViews()
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.addView(buildPopUpItem(item))
                } else if (item.showInventoryPopup) {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.removeAllViews()
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.addView(buildPopUpItem(item, true))
                } else {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.removeAllViews()
                    item.selections.forEach { selection ->
                        (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.addView(buildChecklistItem(item, selection))
                    }
                }

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).photoRecyclerView,
                    item,
                    null
                )
            }
            ControlType.RadiolistYesNo,
            ControlType.RadiolistYesNoNa -> {
                val holderImpl = holder as JobDataAdapterItem<*>
                (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.visibility = View.VISIBLE
                if (item.showCamera) (holderImpl.binding as AdapterJobdataItemChecklistBinding).cameraAction.visibility = View.VISIBLE
                else (holderImpl.binding as AdapterJobdataItemChecklistBinding).cameraAction.visibility = View.GONE
                (holderImpl.binding as AdapterJobdataItemChecklistBinding).cameraAction.setOnClickListener {
                    cameraListener.onCameraClicked("${item.groupCode}_${item.factorCode}", item.name)
                }

                (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldName.text = item.name
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }
                // The options come from the fixed JOB_ITEM_YES_NO_NA or JOB_ITEM_YES_NO lists
                // rather than from item.selections; selection state and clicks still go through
                // buildChecklistItem.
                val list = if(getItemViewType(position) == ControlType.RadiolistYesNoNa.value){
                    JOB_ITEM_YES_NO_NA
                } else {
                    JOB_ITEM_YES_NO
                }
                (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.removeAllViews()
                list.forEach { selection ->
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).fieldContainer.addView(buildChecklistItem(item, selection))
                }

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemChecklistBinding).photoRecyclerView,
                    item,
                    null
                )
            }
            // The change listener is removed before isChecked is set, so binding a recycled holder
            // does not fire the previous item's listener. The box is ticked for the literal Yes or
            // for the text getYesNoTextByLanguage returns for Yes.
            ControlType.Checkbox -> {
                val holderImpl = holder as JobDataAdapterItem<*>
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }
                (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldContainer.visibility = View.VISIBLE
                if (item.showCamera) (holderImpl.binding as AdapterJobdataItemCheckboxBinding).cameraAction.visibility = View.VISIBLE
                else (holderImpl.binding as AdapterJobdataItemCheckboxBinding).cameraAction.visibility = View.GONE
                (holderImpl.binding as AdapterJobdataItemCheckboxBinding).cameraAction.setOnClickListener {
                    cameraListener.onCameraClicked("${item.groupCode}_${item.factorCode}", item.name)
                }

                (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldContainer.setOnCheckedChangeListener(null)
                (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldName.text = item.name
                (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldContainer.isChecked = item.value == "Yes" || item.value == getYesNoTextByLanguage("Yes")
                (holderImpl.binding as AdapterJobdataItemCheckboxBinding).fieldContainer.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Ticking always stores the literal Yes, never the localized text.
                        item.value = "Yes"
                    } else {
                        // Unticking clears the value only when it is the literal Yes; any other
                        // text, such as a localized yes, stays as it is but is still reported.
                        if (item.value == "Yes") item.value = ""
                    }
                    dataChangedListener.onValueChanged(item.groupCode, item.factorCode, item.type, item.value)
                }

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemCheckboxBinding).photoRecyclerView,
                    item,
                    null
                )
            }
            ControlType.Signature -> {
                val holderImpl = holder as JobDataAdapterItem<*>
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }

                if (item.name.isNotEmpty()) {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).fieldName.text = item.name
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).fieldName.visibility = View.VISIBLE
                } else {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).fieldName.visibility = View.GONE
                }

                // The skip button shows only when skipValidation is set. The Accept check that
                // follows hides it again regardless, so for that type it overrides this choice.
                if (!item.skipValidation) {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnSkip.visibility = View.GONE
                } else {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnSkip.visibility = View.VISIBLE
                }

                // An Accept signature is view only: all three buttons are hidden and the pad is
                // disabled. Every other type gets accept and reset and an enabled pad.
                if (item.signatureType == SignatureType.Accept) {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnAccept.visibility = View.GONE
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnReset.visibility = View.GONE
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnSkip.visibility = View.GONE
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad.isEnabled = false
                } else {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnAccept.visibility = View.VISIBLE
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnReset.visibility = View.VISIBLE
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad.isEnabled = true
                }

                if (item.signatureImage != null) {
                    // The bitmap is set from a coroutine on Dispatchers.Main, which runs after
                    // this bind call returns rather than inside it.
                    GlobalScope.launch(Dispatchers.Main) {
                        (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad.signatureBitmap = item.signatureImage
                    }
                }

                (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                    // Starting a stroke marks the pad as currentFocus; signing and clearing report
                    // nothing here.
                    override fun onStartSigning() {
                        currentFocus = (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad
                    }

                    override fun onSigned() {
                        // do nothing
                    }

                    override fun onClear() {
                        // do nothing
                    }
                })
                // After each bind the shared signaturePad points at this row's pad. The buttons
                // below only report a SignatureAction, and Reset first clears the pad locally.
                signaturePad = (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad
                (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnAccept.setOnClickListener {
                    dataChangedListener.doSignature(SignatureAction.Accept)
                }
                (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnReset.setOnClickListener {
                    (holderImpl.binding as AdapterJobdataItemSignatureBinding).signaturePad.clear()
                    dataChangedListener.doSignature(SignatureAction.Reset)
                }
                (holderImpl.binding as AdapterJobdataItemSignatureBinding).btnSkip.setOnClickListener {
                    dataChangedListener.doSignature(SignatureAction.Skip)
                }
            }
            else -> {
                // Label and Instruction rows, which show read-only text under the name.
                val holderImpl = holder as JobDataAdapterItem<*>
                (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldName.text = item.name
                if (!item.isError) {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.white))
                } else {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldTitle.setBackgroundColor(mContext.getColor(R.color.orangeLight))
                }
                // A scan item shows a barcode icon on the same button that otherwise shows the
                // camera; scan takes priority when both flags are set.
                if (item.isScanItem) {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).cameraAction.background = mContext.getDrawable(R.drawable.ic_barcode_reader)
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).cameraAction.visibility = View.VISIBLE
                } else if (item.showCamera) {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).cameraAction.background = mContext.getDrawable(R.drawable.ic_menu_camera)
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).cameraAction.visibility = View.VISIBLE
                } else {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).cameraAction.visibility = View.GONE
                }
                (holderImpl.binding as AdapterJobdataItemLabelBinding).cameraAction.setOnClickListener {
                    // The row is recorded as currentFocus and its codes as current before the
                    // callback, so these fields already name this item when onCameraClicked runs.
                    currentFocus = (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldContainer
                    currentGroupCode = item.groupCode
                    currentFactorCode = item.factorCode
                    cameraListener.onCameraClicked("${item.groupCode}_${item.factorCode}", item.name, item.isScanItem)
                }
                // The existing margin params are changed and assigned back, because setting the
                // layout params is what triggers a new layout. The default top margin is 10 dp.
                val layoutParams = (holderImpl.binding as AdapterJobdataItemLabelBinding).lineBreak.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToPx(10, mContext)
                (holderImpl.binding as AdapterJobdataItemLabelBinding).lineBreak.layoutParams = layoutParams
                // Value text shows unless the value is empty or exactly 1. A value starting with
                // f1= is treated as a list: f1=A||B shows as two lines, A and B, in orange.
                if (item.value.isNotEmpty() && item.value != "1") {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldContainer.visibility = View.VISIBLE
                    if (item.value.startsWith("f1=")) {
                        val list = item.value.replaceFirst("f1=", "").split("||")
                        (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldContainer.text = list.joinToString("\n")
                        (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldContainer.setTextColor(mContext.getColor(R.color.orange))
                    } else {
                        (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldContainer.text = item.value
                    }
                } else {
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).fieldContainer.visibility = View.GONE
                    // With no value text and no photos, the divider's top margin drops to 0, so
                    // the empty label adds no gap.
                    if (item.photoList.isEmpty()) {
                        layoutParams.topMargin = dpToPx(0, mContext)
                        (holderImpl.binding as AdapterJobdataItemLabelBinding).lineBreak.layoutParams = layoutParams
                    }
                }

                // setup photo list
                renderPhotoRecyclerView(
                    (holderImpl.binding as AdapterJobdataItemLabelBinding).photoRecyclerView,
                    item,
                    null
                )
            }
        }
    }

    /**
     * Sorts by type and then time stamp, then groups by type. groupBy keeps the sorted order within
     * a type. The time stamp is read only to break a tie between photos of the same type.
     */
    private fun groupPhotoList(photoList: List<BaseJobPhotoModel>): List<BaseJobPhotoModel> {
        return photoList.sortedWith(compareBy(PhotoTypeSelector, PhotoTimeStampSelector))
            .groupBy { it.type }
            .flatMap { it.value }
            .toList()
    }

    /**
     * Builds a fresh three-column grid and JobPhotoAdapter on every bind from this item's sorted
     * photos. Entries of view type 0 span all 3 columns and others take one cell, so three photos
     * fill a row. The menu callback receives a number: 0 opens showPhotoItemMenu and any other
     * value opens showJobDataMenu. This adapter is passed in as the UnitPhotoClicked listener.
     */
    private fun renderPhotoRecyclerView(
        photoRecyclerView: RecyclerView,
        item: JobDataItemModel,
        lineBreak: View? = null
    ) {
        val photoRecyclerViewLayoutManager = GridLayoutManager(mContext, 3)
        photoRecyclerView.layoutManager = photoRecyclerViewLayoutManager
        val photoAdapter = JobPhotoAdapter(
            mContext,
            groupPhotoList(item.photoList),
            {
                if (it == 0) {
                    photoListener.showPhotoItemMenu()
                } else {
                    photoListener.showJobDataMenu()
                }
            },
            null,
            this
        )
        photoRecyclerViewLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (photoAdapter.getItemViewType(position) == 0) 3 else 1
            }
        }
        photoRecyclerView.adapter = photoAdapter
        // Visibility follows item.photoList. groupPhotoList keeps every photo, so the grid is
        // hidden exactly when it would be empty.
        if (item.photoList.isNotEmpty()) {
            photoRecyclerView.visibility = View.VISIBLE
        } else {
            photoRecyclerView.visibility = View.GONE
        }

        // Only title rows pass a lineBreak, which is shown and hidden together with the photo
        // grid.
        if (lineBreak != null) {
            lineBreak.visibility = photoRecyclerView.visibility
        }
    }

    /**
     * Styled like a checklist button. It shows the current value or, when that is empty, a
     * placeholder chosen by isInventory, and it is marked selected when a value exists. A click
     * passes the codes and the names of all item.selections to onDynamicPopup; the chosen value is
     * not written here.
     */
    private fun buildPopUpItem(item: JobDataItemModel, isInventory: Boolean = false): Button {
        val btn = Button(mContext)
        btn.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btn.textSize = 16f
        btn.setTextColor(mContext.getColorStateList(R.color.data_button_text_color))
        btn.transformationMethod = null
        btn.background = mContext.getDrawable(R.drawable.data_button_selector)
        btn.typeface = ResourcesCompat.getFont(mContext, R.font.roboto_light)
        btn.minHeight = 0
        btn.minimumHeight = 0
        btn.minWidth = 0
        btn.minimumWidth = 0

        btn.text = item.value
        if (btn.text.isEmpty()) {
            if (isInventory) {
                btn.text = mContext.resources.getString(R.string.field_select_inventory_popup)
            } else {
                btn.text = mContext.resources.getString(R.string.field_select_dynamic_popup)
            }
        }
        btn.isSelected = item.value.isNotEmpty()

        if (!btn.isEnabled) btn.setTextColor(mContext.getColorStateList(R.color.darkGray))

        btn.setOnClickListener {
            dataChangedListener.onDynamicPopup(item.groupCode, item.factorCode, item.selections.map { it.name })
        }
        return btn
    }

    /**
     * Builds one toggle button for a selection. Items with valueType 2 hold a single plain value
     * compared with selection.name; all other items hold a pipe-delimited list compared with
     * selection.value, so |A|C| selects the buttons whose values are A and C.
     */
    private fun buildChecklistItem(item: JobDataItemModel, selection: JobDataItemSelection): Button {
        val btn = Button(mContext)
        btn.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btn.text = selection.name
        btn.textSize = 16f
        btn.setTextColor(mContext.getColorStateList(R.color.data_button_text_color))
        btn.transformationMethod = null
        btn.background = mContext.getDrawable(R.drawable.data_button_selector)
        btn.typeface = ResourcesCompat.getFont(mContext, R.font.roboto_light)
        btn.minHeight = 0
        btn.minimumHeight = 0
        btn.minWidth = 0
        btn.minimumWidth = 0

        if (item.valueType == 2) {
            // When a product language is set and the stored value is Yes, No or N/A, that word is
            // passed through getYesNoTextByLanguage before being compared with selection.name; any
            // other value is compared as stored.
            if(AppVariables.currentProductLanguage.isNotEmpty()) {
                btn.isSelected = if(item.value == "Yes" || item.value == "No" || item.value == "N/A") {
                    getYesNoTextByLanguage(item.value) == selection.name
                } else {
                    item.value == selection.name
                }
            } else {
                btn.isSelected = item.value == selection.name
            }
            btn.isEnabled = !item.disableItems.contains(selection.name)
        } else {
            // A bare value is normalised during bind, so A becomes |A|. The delimiters stop
            // partial matches, since |AB| does not contain |A|. This writes item.value without
            // notifying dataChangedListener.
            if (item.value.isNotEmpty() && !item.value.startsWith("|")) {
                item.value = "|${item.value}|"
            }
            btn.isSelected = item.value.contains("|${selection.value}|")
            btn.isEnabled = !item.disableItems.contains(selection.value)
        }

        if (!btn.isEnabled) btn.setTextColor(mContext.getColorStateList(R.color.darkGray))

        // The click toggles through clickListSelect, using the name or the value to match how the
        // selected state was read above, then reports the new value. The button's selected state
        // is not changed here; it reflects the new value the next time the row is bound.
        btn.setOnClickListener {
            if (item.valueType == 2) {
                clickListSelect(item, selection.name)
            } else {
                clickListSelect(item, selection.value)
            }
            dataChangedListener.onValueChanged(item.groupCode, item.factorCode, item.type, item.value)
        }

        return btn
    }

    private fun clickListSelect(item: JobDataItemModel, factor: String) {
        // For valueType 2, clicking the current value clears it and clicking any other option
        // replaces it.
        if (item.valueType == 2) {
            if (item.value == factor) {
                item.value = ""
            } else {
                item.value = factor
            }
        } else {
            // With single selection, clicking the option held as |A| clears the value, and
            // clicking any other option B replaces whatever is held with |B|.
            if (item.singleSelection) {
                if (item.value == "|$factor|") {
                    // current only selected item, deselect
                    item.value = ""
                } else {
                    item.value = "|$factor|"
                }
            } else {
                // Splitting on the pipes and dropping empty pieces turns |A|B| into [A, B].
                val arr = item.value.split("|").filter { it.isNotEmpty() }
                if (item.value.contains("|$factor|")) {
                    // Clicking A on |A|B| gives |B|. Clicking B when the value is |B| gives an
                    // empty string rather than ||, and the same happens for a repeated entry such
                    // as |B|B|.
                    if (arr.all { it == factor }) {
                        // current only selected item, deselect
                        item.value = ""
                    } else {
                        item.value = "|${arr.filter { it != factor }.joinToString(separator = "|")}|"
                    }
                } else {
                    // A new option goes in front: clicking C on |A|B| gives |C|A|B|, and on an
                    // empty value it gives |C|.
                    if (arr.isEmpty()) item.value = "|$factor|"
                    else item.value = "|$factor|${arr.joinToString(separator = "|")}|"
                }
            }
        }
    }

    /**
     * Replaces the list with the items whose visibility is 0 and rebinds every row; positions used
     * by the watchers then refer to the new list.
     */
    fun updateData(data: List<JobDataItemModel>) {
        items = data.filter { it.visibility == 0 }
        notifyDataSetChanged()
    }

    /**
     * Forwards a unit photo tap from a nested JobPhotoAdapter; nothing happens when openWebView is
     * null.
     */
    override fun onUnitPhotoClicked(stageCode: String) {
        openWebView?.showUnitPhoto(stageCode)
    }
}
