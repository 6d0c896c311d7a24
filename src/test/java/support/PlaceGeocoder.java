/*
 * Shadows Android's Geocoder under Robolectric so any reverse lookup returns one address in the
 * province and city held by two static fields, at the coordinates asked.
 */
package support;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A Geocoder (for the tests' @Config shadows and the start driver) that places every fix in one city. */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    /**
     * Public and static, so a test can move fixes elsewhere; a change lasts for later lookups
     * until set back.
     */
    public static String province = "浙江省";
    public static String city = "杭州市";

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setAddressLine(0, province + city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
