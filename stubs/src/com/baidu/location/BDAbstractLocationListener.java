// Stand-in for Baidu location's listener (com.baidu.location, not served).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
