/*
 * Builds the contents of a Google Map marker's info window from the JobListItemModel stored in the
 * marker's tag, showing its description, list title and start/due text. Because getInfoWindow
 * returns null, the map keeps its default window frame and places this view inside it.
 */
package com.calnonex.ezmobile.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.utils.getJobStartDue

class MapInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.adapter_map_info_window, null)
        // The tag must be a JobListItemModel; a null tag or any other type throws here.
        val job = marker.tag as JobListItemModel
        view.findViewById<TextView>(R.id.jobTitle)!!.text = job.description
        view.findViewById<TextView>(R.id.jobDetail)!!.text = job.listTitle
        view.findViewById<TextView>(R.id.jobOther)!!.text = getJobStartDue(job)

        return view
    }

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
