/*
 * Stands in for the fused location provider of Google Play services, which does not run under
 * Robolectric: its last location is the device's last GPS fix (LocationManager). A shadow of
 * LocationServices, registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
package playservices

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class, isInAndroidSdk = false)
class FusedLocationStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                check(method.name == "getLastLocation") { method.name }
                // Unlike the real client, only getLastLocation works here (any other call fails
                // the check above), and it gives the GPS provider's last fix.
                val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } as FusedLocationProviderClient
    }
}
