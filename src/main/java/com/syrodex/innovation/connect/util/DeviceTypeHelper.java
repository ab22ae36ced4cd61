/*
 * Resolves a device type of 0 or 1. A value stored in MMKV under android_device_type is preferred;
 * otherwise a default is computed from the getDatabase checks.
 */
package com.syrodex.innovation.connect.util;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.MyApplication;

public final class DeviceTypeHelper {
    public static final DeviceTypeHelper instance = new DeviceTypeHelper(); // 'instance' 字段
    public final int getDeviceType(MMKV mmvk){
        Integer deviceType = null;
        if (mmvk != null) {
            deviceType = mmvk.decodeInt("android_device_type", getDefaultDeviceType());
        }
        // deviceType is null only when mmvk is null, since decodeInt returns a primitive; in that
        // case the default is computed.
        return deviceType == null ? getDefaultDeviceType() :deviceType;
    }

    public final int getDefaultDeviceType(){
        // The result is 1 if any one of the four getDatabase checks is true. isTv also needs the
        // application context from MyApplication.
        if(getDatabase.isPlatin() || getDatabase.isMic() || getDatabase.isCar()
                || getDatabase.isTv(MyApplication.Companion.getInstance().getApplicationContext())){
            return 1;
        }else {
            return 0;
        }

    }
}
