/*
 * Function object that returns the a property of a GeoIspInformation.
 */
package unnamed

import com.permutive.android.event.api.model.GeoIspInformation

object IspInfoSelector : (GeoIspInformation) -> Any? {
    override fun invoke(geoIspInfo: GeoIspInformation) = geoIspInfo.a
}
