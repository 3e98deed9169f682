/*
 * Keeps one process-wide instance, built on the first getInstance call from the application
 * context, which holds the location service and at most one listener to unregister.
 */
package hlhj.fhp.burst

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager

/** One location listener per app; removeLocationUpdatesListener stops its updates. */
class LocationUtils private constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private var listener: LocationListener? = null

    fun removeLocationUpdatesListener() {
        // Only a kept listener is unregistered, and clearing it afterwards makes a repeat call do
        // nothing.
        listener?.let { locationManager?.removeUpdates(it) }
        listener = null
    }

    companion object {
        private var instance: LocationUtils? = null

        fun getInstance(context: Context): LocationUtils {
            if (instance == null) instance = LocationUtils(context.applicationContext)
            return instance!!
        }
    }
}
