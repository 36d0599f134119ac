// Stand-in for the AMap location SDK (com.amap.api:location), which no registry serves.
package com.amap.api.location;

/**
 * Receives each location result of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
