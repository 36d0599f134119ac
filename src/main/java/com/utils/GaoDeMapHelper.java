/*
 * Starts AMap location updates on request and records each result. A successful fix is formatted
 * into a "longitude,latitude" string stored in preferences under "location" and also kept as raw
 * latitude and longitude fields. A failed or null fix resets the fields to 0 but leaves the stored
 * string as it was. uploadLocation must run before getLocation or getLatitude, because mContext is
 * only set there. getLocation reads the preference rather than any field.
 */
package com.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.text.DecimalFormat;

/**
 * Singleton wrapping one AMap location client; each uploadLocation call destroys the previous
 * client and starts a new one.
 */
public class GaoDeMapHelper {
    private static GaoDeMapHelper instance;
    /**
     * Written only by saveLocation; getLocation reads the preference, not this field.
     */
    private String location="";
    private Context mContext;
    AMapLocationClient mlocationClient;

    private GaoDeMapHelper() {}

    public static GaoDeMapHelper getInstance(){
        if (instance==null) {
            instance = new GaoDeMapHelper();
        }
        return instance;
    }

    public void uploadLocation(Context context) {
        // The same context serves the location client and the later preference and permission
        // calls.
        mContext=context;
        gaoDeLocation();
    }

    private void gaoDeLocation() {
        // Destroying first keeps a single client running, so an earlier client's listener stops
        // writing to the shared fields.
        destroyMap();
        mlocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    // Saved before the in-memory fields are updated, so the preference holds the
                    // last successful fix.
                    saveLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    setLatitude(aMapLocation.getLatitude());
                    setLongitude(aMapLocation.getLongitude());
                } else {
                    // A non-zero error code means the fix failed, and 0,0 tells callers there is
                    // no usable position.
                    setLatitude(0);
                    setLongitude(0);
                }
            } else {
                setLatitude(0);
                setLongitude(0);
            }
        });
        //设置定位模式为高精度模式,Battery_Saving为低功耗模式,Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // Updates then repeat at the 2000 ms interval until destroyMap is called, and each success
        // overwrites the stored string.
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    private void saveLocation(double mLatitude, double mLongitude) {
        // The ".0000" pattern gives four decimals and no forced integer digit: longitude 116.39748
        // becomes "116.3975" and latitude 39.90872 becomes "39.9087", stored as
        // "116.3975,39.9087", while 0.5 would become ".5000".
        DecimalFormat mDecimalFormat=new DecimalFormat(".0000");
        location = mDecimalFormat.format(mLongitude) + "," + mDecimalFormat.format(mLatitude);
        try {
            PreferenceHelper.getInstance(mContext).put("location", location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLocation() {
        // "0,0" is returned when nothing has been saved yet, in the same longitude,latitude
        // layout.
        return PreferenceHelper.getInstance(mContext).getString("location", "0,0");
    }


    double latitude = 0.0;
    double longitude = 0.0;
    public double getLatitude() {
        // Only this getter checks location services; it shows a toast when they are off but still
        // returns the current field value.
        if (!PermissionsHelper.INSTANCE.isLocServiceEnable(mContext)) {
            ToastHelper.INSTANCE.shortToast(mContext, "未能获取到您当前定位,请手动打开位置信息");
        }
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void destroyMap() {
        try {
            // Does nothing when no client exists yet. Exceptions from onDestroy are printed and
            // ignored, so a new client can still be started.
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
