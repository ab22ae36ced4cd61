/*
 * ObjectBox entity for one named area record: province, city and area names, a numeric code, a
 * parent id, longitude and latitude as strings, and a type. Apart from id, which has a setter,
 * fields are set only through the constructor. Equality and hashing cover all ten fields.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Objects;

@Entity()
public final class BoxAreaBean {
    /**
     * ObjectBox treats id 0 as an object not yet stored and assigns an id when it is put.
     */
    @Id
    private long id;
    //地址名称
    private String allStr;
    private String provinceName;
    private String cityName;
    private String areaName;
    //区代码
    private long code;
    private long pid;
    private String lon;
    private String lat;
    //市还是区
    private String type;

    public final String getAllStr(){
        return allStr;
    }
    public final String getAreaName(){
        return areaName;
    }

    public final String getCityName(){
        return cityName;
    }

    public final long getCode(){
        return code;
    }
    public final long getId(){
        return id;
    }
    public final String getLat(){
        return lat;
    }

    public final String getLon(){
        return lon;
    }

    public final long getPid(){
        return pid;
    }

    public final String getProvinceName(){
        return provinceName;
    }

    public final String getType(){
        return type;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public BoxAreaBean(long id, String allStr, String provinceName, String cityName, String areaName, long code, long pid, String lon, String lat, String type) {
        this.id = id;
        this.allStr = allStr;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.code = code;
        this.pid = pid;
        this.lon = lon;
        this.lat = lat;
        this.type = type;
    }

    public BoxAreaBean() {
        // Defaults every string to empty text and every number to 0, so a new instance starts with
        // an unset id.
        this(0, "", "", "", "", 0, 0, "", "", "");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxAreaBean)) {
            return false;
        }
        BoxAreaBean bean = (BoxAreaBean) other;
        // Fields are compared in declaration order, returning at the first mismatch; strings go
        // through Objects.equals, so two nulls match.
        if (id != bean.id) {
            return false;
        }
        if (!Objects.equals(allStr, bean.allStr)) {
            return false;
        }
        if (!Objects.equals(provinceName, bean.provinceName)) {
            return false;
        }
        if (!Objects.equals(cityName, bean.cityName)) {
            return false;
        }
        if (!Objects.equals(areaName, bean.areaName)) {
            return false;
        }
        if (code != bean.code) {
            return false;
        }
        if (pid != bean.pid) {
            return false;
        }
        if (!Objects.equals(lon, bean.lon)) {
            return false;
        }
        if (!Objects.equals(lat, bean.lat)) {
            return false;
        }
        return Objects.equals(type, bean.type);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // allStr, provinceName, cityName, areaName and type are dereferenced directly, so hashCode
        // needs them non-null; lon and lat may be null and then count as 0.
        result = result * 31 + allStr.hashCode();
        result = result * 31 + provinceName.hashCode();
        result = result * 31 + cityName.hashCode();
        result = result * 31 + areaName.hashCode();
        // Long.hashCode folds the high 32 bits into the low ones, so a code such as 110101, which
        // fits in 31 bits, contributes exactly 110101.
        result = result * 31 + Long.hashCode(code);
        result = result * 31 + Long.hashCode(pid);
        String lon = this.lon;
        result = result * 31 + (lon == null ? 0 : lon.hashCode());
        String lat = this.lat;
        result = result * 31 + (lat == null ? 0 : lat.hashCode());
        return result * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        // Lists all ten fields by name, with nulls printed as null.
        return "BoxAreaBean(id=" + id + ", allStr=" + allStr + ", provinceName=" + provinceName + ", cityName="
                + cityName + ", areaName=" + areaName + ", code=" + code + ", pid=" + pid + ", lon=" + lon + ", lat="
                + lat + ", type=" + type + ")";
    }

}
