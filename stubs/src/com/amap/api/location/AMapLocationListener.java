// Stand-in for AMap location's listener (com.amap.api.location, not served).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
