package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.XLog

/**
 * Screen-level state for one job. The popup tables below are fixed labels matched by exact text.
 */
class JobDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the application context, not an activity, because a ViewModel can outlive the
     * screen that created it.
     */
    private val syncRepository = SyncRepository(application.applicationContext)

    private lateinit var productDetail: ProductInfoModel
    private lateinit var stages: List<StageEntity>

    fun uploadPhoto(photo: InspAttEntity){
        try{
            // The upload runs as a task keyed by the photo's id. AppVariables.currentInspectionId
            // is read inside the block, so it uses the value current when the task runs, not when
            // uploadPhoto was called.
            TaskManager.launchTask(photo.id){
                // Upload failures are caught here inside the task, so an Exception never leaves
                // the task body.
                try {
                    syncRepository.uploadPhotos(
                        AppVariables.currentInspectionId,
                        null,
                        photo
                    )
                }catch (ex: Exception){
                    // ex.message may be null, and the log call receives it as is.
                    XLog.e(ex.message)
                    // Any upload failure also calls TaskManager.shutdown(), not only ending this
                    // block.
                    TaskManager.shutdown()
                }
            }
        }catch (e: Exception){
            XLog.e(e.message)
        }
    }

    fun getGroupName(groupCode: String): String{
        // Passes an empty third argument to BaseRenderModule.getFieldName for the given group
        // code.
        return BaseRenderModule.getFieldName(productDetail, groupCode, "")
    }

    /**
     * Returns the extra choices for a factor inside a group. It always returns a new list, never
     * null, and the list is empty when nothing applies.
     */
    fun getSpecialPopUpList(groupCode: String, factorCode: String): ArrayList<SelectListItemModel>{
        // Special popups exist only for the "MCS-INSP" product code. Every other product gets an
        // empty list.
        if (getJobDetail().header.productCode == "MCS-INSP"){
            // The damage type is read from the "PRODA" field of the same group, so the lists
            // depend on what was chosen there first.
            val damageType = BaseRenderModule.getFieldValue(getJobDetail(), groupCode, "PRODA")
            // "DCO" selects the condition table and "DCA" the cause table. Any other factor code
            // gets an empty list.
            when(factorCode){
                "DCO"->{
                    return generateDamageConditionPopupList(damageType)
                }
                "DCA"->{
                    return generateDamageCausePopupList(damageType)
                }
                else->{
                    return ArrayList()
                }
            }
        }else{
            return ArrayList()
        }
    }

    /**
     * Maps a damage type to its condition labels. The match is exact and case-sensitive, including
     * spaces and punctuation such as "Mud / Landslide". A type with no branch, including an empty
     * string, leaves strList empty and gives an empty list.
     */
    private fun generateDamageConditionPopupList(damageType: String): ArrayList<SelectListItemModel>{
        var result: ArrayList<SelectListItemModel> = ArrayList()
        var strList: List<String> = listOf()
        // This table and the cause table are keyed separately. A damage type listed in one may be
        // missing from the other, and then its other popup is empty.
        when(damageType){
            "Hurricane"->{
                // The order of labels sets their ids, so reordering or inserting a label shifts
                // every later id.
                strList = listOf(
                    "Broken Window(s)",
                    "Downed Trees",
                    "Exterior porch/deck/fence",
                    "Roof Damage",
                    "Water Damage"
                )
            }
            "Unfinished Rehab"->{
                strList = listOf(
                    "Cabinets not secured to wall",
                    "Fixtures not installed/connected",
                    "Missing Cabinets",
                    "Missing Countertops",
                    "Missing Drywall",
                    "Missing Fixtures",
                    "Missing Handrails",
                    "Missing plumbing",
                    "Missing Stairs"
                )
            }
            "Siding"->{
                strList = listOf(
                    "Buckling/Warped",
                    "Cracked",
                    "Faded",
                    "Graffiti",
                    "Missing"
                )
            }
            "Plumbing"->{
                strList = listOf(
                    "Aged",
                    "Clogged",
                    "Dirty",
                    "Frozen",
                    "Leaking",
                    "Missing",
                    "Non-Functional",
                    "Poorly Connected",
                    "Poorly Sealed",
                    "Rusted"
                )
            }
            "Vandalism"->{
                strList = listOf(
                    "Missing appliances",
                    "Missing Drywall",
                    "Missing Fixtures",
                    "Missing personals",
                    "Missing plumbing"
                )
            }
            "Freezing"->{
                strList = listOf(
                    "Burst Pipes",
                    "Frozen pipes",
                    "Inoperable",
                    "Thawed"
                )
            }
            "Mildew/Mold"->{
                strList = listOf(
                    "Black Mold",
                    "Initial Growth",
                    "Minor",
                    "Severe"
                )
            }
            "Animal Present"->{
                strList = listOf(
                    "Alive",
                    "Dead",
                    "Feces present"
                )
            }
            "Boiler Explosion"->{
                strList = listOf(
                    "Active Leak",
                    "Environmental Hazard",
                    "Foundation Damage",
                    "Structural Damage",
                    "Water Damage"
                )
            }
            "Sidewalk Damage"->{
                strList = listOf(
                    "Cracks",
                    "Sections missing"
                )
            }
            "Driveway"->{
                strList = listOf(
                    "Collapsed",
                    "Gravel washed away",
                    "Missing",
                    "Severe cracking of cement"
                )
            }
            "Oil Spill"->{
                strList = listOf(
                    "Dried up",
                    "Oil Present"
                )
            }
            "Meth Lab"->{
                strList = listOf(
                    "Active Leak",
                    "Alive"
                )
            }
            "Earthquake"->{
                strList = listOf(
                    "Appliance Damage",
                    "Downed Trees",
                    "Driveway Damage",
                    "Foundation Damage",
                    "Landslide",
                    "Plumbing Damage",
                    "Sidewalk Damage",
                    "Structural Damage"
                )
            }
            "Foundation"->{
                strList = listOf(
                    "Caved in",
                    "Cracked",
                    "Cracked and water seeping",
                    "Displaced"
                )
            }
            "Fire"->{
                strList = listOf(
                    "Aged",
                    "Cabinet Damage",
                    "Environmental Hazard",
                    "Interial walls, doors",
                    "Roof Damage",
                    "Smoke Damage"
                )
            }
            "Roof"->{
                strList = listOf(
                    "Aged",
                    "Clogged",
                    "Leaking",
                    "Missing",
                    "Missing Cap",
                    "Poor Installation",
                    "Poorly Sealed",
                    "Rotted"
                )
            }
            "Flood"->{
                strList = listOf(
                    "Downed Trees",
                    "Flooring Damage",
                    "Landslide",
                    "Mold",
                    "No Access"
                )
            }
            "Water"->{
                strList = listOf(
                    "Active Leak",
                    "Dried up",
                    "Rotting",
                    "Rusting",
                    "Standing Water"
                )
            }
            "Graffiti"->{
                strList = listOf(
                    "Extreme",
                    "Minor",
                    "Moderate"
                )
            }
            "Infestation"->{
                strList = listOf(
                    "Feces present",
                    "Infested",
                    "Live/Active",
                    "Rot",
                    "Severe Structural Damage"
                )
            }
            "Mud / Landslide"->{
                strList = listOf(
                    "Automobile damaged",
                    "Driveway/Sidewalks damaged",
                    "Foundation issues",
                    "Property access impeded",
                    "Property demolished",
                    "Structural issues"
                )
            }
            "Flooring/Baseboard"->{
                strList = listOf(
                    "Heavily Soiled",
                    "Infested",
                    "Missing",
                    "Rotted",
                    "Sinking or Falling In",
                    "Spongy",
                    "Warped",
                    "Water Logged"
                )
            }
            "Downed/Damaged Trees"->{
                strList = listOf(
                    "Dead",
                    "Obstructing access"
                )
            }
            "Exterior Porch/Decking/Fence"->{
                strList = listOf(
                    "Bleached/Discolored Wood",
                    "Collapsed",
                    "Cracked Cement",
                    "Cracked concrete",
                    "Deteriorated",
                    "Missing",
                    "Missing Handrails",
                    "Rotted Decking",
                    "Unsafe Stairs",
                    "Warped wood"
                )
            }
            "Tornado"->{
                strList = listOf(
                    "Broken Window(s)",
                    "Downed Trees",
                    "Exterior porch/deck/fence",
                    "Roof Damage",
                    "Water Damage"
                )
            }
            "Theft Peril"->{
                strList = listOf(
                    "Missing Items"
                )
            }
            "Exposed Electrical"->{
                strList = listOf(
                    "Fixtures missing",
                    "Open lines",
                    "Receptacles missing"
                )
            }
            "Environmental Hazard"->{
                strList = listOf(
                    "Heavily Soiled",
                    "Moldy",
                    "Peeling",
                    "Present"
                )
            }
            "Walls/Doors/Insulation/Windows (not vandalism)"->{
                strList = listOf(
                    "Broken lock",
                    "Broken Window(s)",
                    "Cracks",
                    "Holes",
                    "Sagging"
                )
            }
            "Appliances"->{
                strList = listOf(
                    "Defective Parts",
                    "Missing",
                    "Non-Functional",
                    "Old/Falling apart"
                )
            }
        }
        // The labels are turned into items with ids 0 to n-1 in list order.
        result = generateSelectListItemModel(strList)
        return result
    }

    /**
     * Maps a damage type to its cause labels, with the same exact-match rule as the condition
     * table. An unknown or empty type gives an empty list.
     */
    private fun generateDamageCausePopupList(damageType: String): ArrayList<SelectListItemModel>{
        var result: ArrayList<SelectListItemModel> = ArrayList()
        var strList: List<String> = listOf()
        // "Vandalism - Big Deal" has a branch here but not in the condition table, so that type
        // has causes and no conditions.
        when(damageType){
            "Hurricane"->{
                strList = listOf(
                    "Weather Event"
                )
            }
            "Unfinished Rehab"->{
                strList = listOf(
                    "Owner Neglect",
                    "Unknown"
                )
            }
            "Siding"->{
                strList = listOf(
                    "Age",
                    "Excessive Moisture",
                    "Improper Installation",
                    "Pest or Insect Activity",
                    "Unknown",
                    "Vandalism",
                    "Weather"
                )
            }
            "Plumbing"->{
                strList = listOf(
                    "Backed-up Sewer",
                    "Broken or Damaged Fittings",
                    "Cracked pipe",
                    "Damaged Water Heater",
                    "Frozen Pipes",
                    "Hail",
                    "Sink",
                    "Sump Pump Failure",
                    "Toilet",
                    "Toilet back-up",
                    "Tub"
                )
            }
            "Vandalism"->{
                strList = listOf(
                    "Damaged lock/door",
                    "Damaged window",
                    "Unsecured property"
                )
            }
            "Freezing"->{
                strList = listOf(
                    "Abandoned",
                    "Ants",
                    "Backed-up Sewer",
                    "Heat Failure",
                    "Not Winterized",
                    "Open Door",
                    "Open Window",
                    "Sump Pump Failure",
                    "Unknown",
                    "Utilities Off"
                )
            }
            "Mildew/Mold"->{
                strList = listOf(
                    "Condensation",
                    "Damp Basement",
                    "Failed Sump Pump",
                    "Flooding",
                    "Foundation",
                    "Foundation Issues",
                    "Humidity",
                    "Leaking AC",
                    "Leaking pipes",
                    "Roof Leak - flashing",
                    "Roof Leak - holes",
                    "Roof Leak - shingles",
                    "Roof Leak - skylight",
                    "Wet Clothing"
                )
            }
            "Animal Present"->{
                strList = listOf(
                    "Abandoned",
                    "Unknown"
                )
            }
            "Boiler Explosion"->{
                strList = listOf(
                    "Faulty Equipment",
                    "Unknown"
                )
            }
            "Sidewalk Damage"->{
                strList = listOf(
                    "Age",
                    "Ice",
                    "Oil Spots",
                    "Owner Neglect",
                    "Poor drainage",
                    "Poor Installation",
                    "Rock Salt",
                    "Sink Hole",
                    "Tree Roots",
                    "Unknown"
                )
            }
            "Driveway"->{
                strList = listOf(
                    "Ice",
                    "Oil Spots",
                    "Owner Neglect",
                    "Poor drainage",
                    "Poor Installation",
                    "Rock Salt",
                    "Sink Hole",
                    "Storm",
                    "Tree Roots"
                )
            }
            "Oil Spill"->{
                strList = listOf(
                    "Environmental Event",
                    "Leaking automobile"
                )
            }
            "Earthquake"->{
                strList = listOf(
                    "Abandoned Tires",
                    "Natural Disaster"
                )
            }
            "Foundation"->{
                strList = listOf(
                    "Boiler Explosion - Big 6",
                    "Earthquake - Big 6",
                    "Flood - Big 6",
                    "Gutter/Downspout Issues",
                    "Hurricane - Big 6",
                    "Not sealed properly",
                    "Poorly Constructed",
                    "Prolonged Drought",
                    "Prolonged Precipitation",
                    "Settlement",
                    "Sink Hole",
                    "Slab Leaks",
                    "Tornado - Big 6",
                    "Tree Roots"
                )
            }
            "Fire"->{
                strList = listOf(
                    "Natural Disaster"
                )
            }
            "Roof"->{
                strList = listOf(
                    "Attic Condensation",
                    "Chimney",
                    "Flashing",
                    "Gutters",
                    "Holes",
                    "Roof Vents",
                    "Sheathing",
                    "Shingles",
                    "Skylights",
                    "Valleys",
                    "Wind"
                )
            }
            "Flood"->{
                strList = listOf(
                    "Environmental Event",
                    "Weather Event"
                )
            }
            "Water"->{
                strList = listOf(
                    "Broken fixture",
                    "Broken/Leaking Pipes",
                    "HVAC Failure",
                    "Malfunctioning Appliances",
                    "Roof Leak",
                    "Sump Pump Failure",
                    "Weather related problems"
                )
            }
            "Graffiti"->{
                strList = listOf(
                    "Unknown",
                    "Vandalism"
                )
            }
            "Infestation"->{
                strList = listOf(
                    "Ants",
                    "Bats",
                    "Bed Bugs",
                    "Bees",
                    "Mice",
                    "Rats",
                    "Roach",
                    "Snake",
                    "Spider",
                    "Squirels",
                    "Termites",
                    "Wasps"
                )
            }
            "Flooring/Baseboard"->{
                strList = listOf(
                    "Animal",
                    "Baseboard",
                    "Damaged or Missing Carpet",
                    "Floor joists",
                    "Holes",
                    "Incomplete install",
                    "Steps",
                    "Subfloor",
                    "Termites",
                    "Trusses",
                    "Water Damage"
                )
            }
            "Downed/Damaged Trees"->{
                strList = listOf(
                    "Age",
                    "Disease",
                    "Owner Neglect",
                    "Storm"
                )
            }
            "Exterior Porch/Decking/Fence"->{
                strList = listOf(
                    "Carpenter Ants",
                    "General Wear & Tear",
                    "Poor Construction",
                    "Sunlight",
                    "Termites",
                    "Water Damage",
                    "Wind Damage"
                )
            }
            "Tornado"->{
                strList = listOf(
                    "Abandoned Tires",
                    "Weather Event"
                )
            }
            "Theft Peril"->{
                strList = listOf(
                    "Appliances",
                    "Other",
                    "Personals",
                    "Plumbing"
                )
            }
            "Exposed Electrical"->{
                strList = listOf(
                    "Missing Drywall",
                    "Owner Neglect",
                    "Poor workmanship",
                    "Theft"
                )
            }
            "Environmental Hazard"->{
                strList = listOf(
                    "Abandoned Tires",
                    "Body Fluid in Carpet",
                    "Dirty Refrigerator",
                    "Feces on floors",
                    "Meth Lab",
                    "Oil Spill",
                    "Old Paint/Oil",
                    "Smoke",
                    "Soiled Toilet"
                )
            }
            "Walls/Doors/Insulation/Windows (not vandalism)"->{
                strList = listOf(
                    "Damage from previous leak",
                    "General Wear & Tear",
                    "Unknown"
                )
            }
            "Appliances"->{
                strList = listOf(
                    "A/C Unit(s)",
                    "Carbon/Smoke Detectors",
                    "Ceiling Fan",
                    "Dishwasher",
                    "Furnance",
                    "Oven/Stove",
                    "Radiator",
                    "Range Hood",
                    "Refrigerator",
                    "Sump Pump",
                    "Water Heater/Tank"
                )
            }
            "Vandalism - Big Deal"->{
                strList = listOf(
                    "Damaged lock/door",
                    "Damaged window",
                    "Unsecured property"
                )
            }
        }
        // The ids restart at 0 for each list, so an id is only unique within one popup.
        result = generateSelectListItemModel(strList)
        return result
    }

    /**
     * Builds one item per label. The id is the label's position, and text and value are both the
     * label itself. For example, ["--Roof--", "Aged"] gives ids 0 and 1, with isSelectable 0 and
     * 1.
     */
    fun generateSelectListItemModel(list: List<String>): ArrayList<SelectListItemModel>{
        val result: ArrayList<SelectListItemModel> = ArrayList()
        // The id counts every label, including headers, so ids stay equal to list positions.
        var id = 0
        for (item in list){
            // items wrapped in "--" act as non-selectable headers
            var isSelectable = 1
            // A bare "--" both starts and ends with "--", so it also becomes a header. None of the
            // labels in this class are wrapped this way, so all of their items are selectable.
            if (item.startsWith("--") && item.endsWith("--")){
                isSelectable = 0
            }
            result.add(
                SelectListItemModel(
                    id = id,
                    text = item,
                    value = item,
                    description = "",
                    isSelectable = isSelectable
                )
            )
            // The id is increased for every label, whether or not it is selectable.
            id++
        }
        return result
    }

    /**
     * Lấy stage mặc định, stage đầu tiên của stage list
     */
    fun getDefaultStage(): Triple<List<String>, String, String>{
        // first holds every stage code in list order, second holds the first stage's code, and
        // third holds its description.
        val result: Triple<List<String>, String, String>
        // An empty stage list returns an empty code list and two empty strings instead of calling
        // first(), which would throw on an empty list.
        if (getStages().isEmpty()){
            result = Triple(listOf(), "", "")
        }else{
            result = Triple(
                first = getStages().map { it.stageCode },
                second = getStages().first().stageCode,
                third = getStages().first().desc
            )
        }
        return result
    }

}
