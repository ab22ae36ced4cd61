/*
 * Stand-in for com.lxj.xpopupext.bean.SelectDateBean of the app's XPopupExt fork (not served on Maven Central):
 * the date a birthday wheel shows, as solar and lunar year/month/day strings ("2121" for an unknown year, "0" for an
 * unknown month or day), their display texts, and the kind of date (selectDateType: "0" full date, "2" year only,
 * "3" year and month, "6" year and day; "1", "7", "5", "4" the same without a known year).
 */
package com.lxj.xpopupext.bean;

public class SelectDateBean {
    private String solarYear;
    private String solarMonth;
    private String solarDay;
    private String lunarYear;
    private String lunarMonth;
    private String lunarDay;
    private String selectDateType;
    private String solarStr;
    private String lunarStr;

    public String getSolarYear() {
        return solarYear;
    }

    public void setSolarYear(String solarYear) {
        this.solarYear = solarYear;
    }

    public String getSolarMonth() {
        return solarMonth;
    }

    public void setSolarMonth(String solarMonth) {
        this.solarMonth = solarMonth;
    }

    public String getSolarDay() {
        return solarDay;
    }

    public void setSolarDay(String solarDay) {
        this.solarDay = solarDay;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(String lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public String getSelectDateType() {
        return selectDateType;
    }

    public void setSelectDateType(String selectDateType) {
        this.selectDateType = selectDateType;
    }

    public String getSolarStr() {
        return solarStr;
    }

    public void setSolarStr(String solarStr) {
        this.solarStr = solarStr;
    }

    public String getLunarStr() {
        return lunarStr;
    }

    public void setLunarStr(String lunarStr) {
        this.lunarStr = lunarStr;
    }
}
