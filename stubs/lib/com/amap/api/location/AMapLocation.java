// Stand-in for the AMap location SDK (com.amap.api:location), which no registry serves.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * A location result: an Android fix with error code 0, or an empty one with a non-zero code.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** 缺少定位权限 */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** 没有可用的定位来源（GPS 和网络定位都已关闭） */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CELL = 6;

    private final int errorCode;

    public AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Every fix not from GPS reports the cell type here, while the AMap SDK also reports Wi-Fi and
     * other types.
     */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_CELL;
    }
}
