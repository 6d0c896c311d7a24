// Stand-in for Baidu location's result (com.baidu.location, not served): a fix from Android's
// LocationManager with the address that Android's Geocoder gives. Coordinates are as Android gives
// them (WGS84, whatever coordinate type was asked for); cityCode and adCode are the administrative
// code of the geocoded city (RegionCodes), null where it is not known.
package com.baidu.location;

public class BDLocation {
    public static final int TYPE_LOCATED = 1;
    public static final int TYPE_FAILED = 2;

    int locType = TYPE_FAILED;
    double latitude;
    double longitude;
    String addrStr;
    String locationDescribe;
    String province;
    String city;
    String district;
    String cityCode;
    String adCode;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
