/*
 * Stands in for the Google Maps renderer (play-services-maps 19.0.0), which draws nothing under
 * Robolectric and never hands out its map. A shadow of SupportMapFragment, registered for every
 * Robolectric run in src/test/resources/robolectric.properties: the fragment's view is a plain grey
 * area, and getMapAsync hands the app (posted on the main looper, as a device answers later) a
 * [GoogleMap] over a delegate that keeps the markers the app adds (with their tags), the
 * info-window adapter and click listener it sets, and answers a snapshot with a plain bitmap.
 * Resource icons come back as their resource ids. [latest] is the stand-in whose map went out last.
 */
package playservices

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(SupportMapFragment::class, isInAndroidSdk = false)
class MapStandIn {
    class PlacedMarker(val options: MarkerOptions) {
        var tag: IObjectWrapper? = null
        val icon: Int get() = ObjectWrapper.unwrap(options.icon!!.zza())
    }

    val markers = mutableListOf<PlacedMarker>()
    private var infoWindowAdapter: Any? = null
    private var infoWindowClick: Any? = null

    /**
     * Unlike a real map, calls other than the handled ones do nothing and return null, false or
     * zero (see proxy), so camera moves, UI settings and the like take no effect, and a snapshot
     * is always a fixed 640×480 grey bitmap rather than the rendered map.
     */
    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, args ->
        when (name) {
            "addMarker" -> PlacedMarker(args!![0] as MarkerOptions).let { markers.add(it); markerDelegate(it) }
            "clear" -> markers.clear()
            "getUiSettings" -> proxy(IUiSettingsDelegate::class.java) { _, _ -> null }
            "setInfoWindowAdapter" -> { infoWindowAdapter = args!![0]; null }
            "setOnInfoWindowClickListener" -> { infoWindowClick = args!![0]; null }
            // the snapshot callback (zzbw.zzb(Bitmap))
            "snapshot" -> com.google.android.gms.maps.internal.zzbw::class.java.getMethod("zzb", Bitmap::class.java)
                .invoke(args!![0], Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
            else -> null
        }
    })

    /**
     * Gives a plain light-grey FrameLayout, unlike SupportMapFragment, whose view holds the
     * rendered map.
     */
    @Implementation
    protected fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.LTGRAY) }

    @Implementation
    protected fun getMapAsync(callback: OnMapReadyCallback) {
        latest = this
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    companion object {
        lateinit var latest: MapStandIn
            private set
    }

    init {
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi::class.java) { _, args -> ObjectWrapper.wrap<Any>(args!![0]!!) })
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, args -> ObjectWrapper.wrap<Any>(args!!.toList()) })
    }

    /**
     * Only the tag is kept; any other call on the returned Marker, such as getPosition or remove,
     * gives null or does nothing, unlike a real marker.
     */
    private fun markerDelegate(marker: PlacedMarker) = proxy(com.google.android.gms.internal.maps.zzah::class.java) { name, args ->
        when (name) {
            "zzz" -> { marker.tag = args!![0] as IObjectWrapper; null } // setTag
            "zzi" -> marker.tag // getTag
            else -> null
        }
    }

    /** A tap on the marker's info window, as the map reports it. */
    fun tapInfoWindow(marker: PlacedMarker) {
        com.google.android.gms.maps.internal.zzad::class.java.getMethod("zzb", com.google.android.gms.internal.maps.zzah::class.java)
            .invoke(infoWindowClick, markerDelegate(marker))
    }

    /** The contents view the app's info-window adapter gives for the marker. */
    fun infoContents(marker: PlacedMarker): android.view.View =
        ObjectWrapper.unwrap(com.google.android.gms.maps.internal.zzi::class.java.getMethod("zzb", com.google.android.gms.internal.maps.zzah::class.java)
            .invoke(infoWindowAdapter, markerDelegate(marker)) as IObjectWrapper)

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "equals" -> self === args!![0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName
                "asBinder" -> null
                else -> answer(method.name, args).takeIf { method.returnType != Void.TYPE && it != Unit }
                    ?: when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Float.TYPE -> 0f
                        java.lang.Double.TYPE -> 0.0
                        java.lang.Long.TYPE -> 0L
                        else -> null
                    }
            }
        } as T
}
