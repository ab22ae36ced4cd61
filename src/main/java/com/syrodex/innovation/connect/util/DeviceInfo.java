/*
 * Builds one space-separated string of brand, model, SIM display name, carrier name and "android"
 * plus the release, read from Build and the deviceinfo helpers. A single shared instance is
 * exposed, and it holds no state.
 */
package com.syrodex.innovation.connect.util;

import android.os.Build;

import deviceinfo.BrandUtils;
import deviceinfo.SimUtils;

public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    public final String getDeviceInfo(){
        String androidName = "android "+Build.VERSION.RELEASE;
        String brand = BrandUtils.getBrand();
        String deviceName = Build.MODEL;
        String simDisplay = SimUtils.getSimDisplayName();
        String carrier = SimUtils.getCarrierName();
        return brand +" "+deviceName+" "+simDisplay+" "+carrier+" "+androidName;
    }
}
