/*
 * Holds ad settings mapped from JSON. Each field is filled from the key named in its
 * SerializedName annotation, and plain getters and setters expose the value unchanged. The keys
 * APP_ID, INTERSTITIAL, sts_admob and sts_inter_list have the same names as the preference keys
 * RecyclerViewAdapter reads to decide on interstitials.
 */
package com.Torretec.cordguitar24.taylorswift26.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob {

    @SerializedName("id_admob")
    @Expose
    private String idAdmob;
    /**
     * The key "0" is separate from "id_admob"; each numeric key from "0" to "11" maps to its own
     * field, read through get0 to get11.
     */
    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("id_apk")
    @Expose
    private String idApk;
    @SerializedName("1")
    @Expose
    private String _1;
    /**
     * Same name as the preference key whose value the adapter passes to MobileAds.initialize.
     */
    @SerializedName("APP_ID")
    @Expose
    private String aPPID;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("BANNER")
    @Expose
    private String bANNER;
    @SerializedName("3")
    @Expose
    private String _3;
    /**
     * Same name as the preference key the adapter sets as the interstitial ad unit id.
     */
    @SerializedName("INTERSTITIAL")
    @Expose
    private String iNTERSTITIAL;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("VID")
    @Expose
    private String vID;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("NATIVE")
    @Expose
    private String nATIVE;
    @SerializedName("6")
    @Expose
    private String _6;
    /**
     * Kept as text rather than a boolean; the adapter compares its same-named preference against
     * "Y" and "N" exactly, so only those strings have a defined meaning there.
     */
    @SerializedName("sts_admob")
    @Expose
    private String stsAdmob;
    @SerializedName("7")
    @Expose
    private String _7;
    /**
     * The adapter's same-named preference is matched against "F", "G" and "T", case-sensitively.
     */
    @SerializedName("sts_inter_list")
    @Expose
    private String stsInterList;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("9")
    @Expose
    private String _9;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("package_name_apk")
    @Expose
    private String packageNameApk;
    @SerializedName("11")
    @Expose
    private String _11;

    /**
     * Getters return the raw string, or null when the JSON lacked the key; no parsing or
     * defaulting happens here.
     */
    public String getIdAdmob() {
        return idAdmob;
    }

    public void setIdAdmob(String idAdmob) {
        this.idAdmob = idAdmob;
    }

    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getIdApk() {
        return idApk;
    }

    public void setIdApk(String idApk) {
        this.idApk = idApk;
    }

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String getAPPID() {
        return aPPID;
    }

    public void setAPPID(String aPPID) {
        this.aPPID = aPPID;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getBANNER() {
        return bANNER;
    }

    public void setBANNER(String bANNER) {
        this.bANNER = bANNER;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getINTERSTITIAL() {
        return iNTERSTITIAL;
    }

    public void setINTERSTITIAL(String iNTERSTITIAL) {
        this.iNTERSTITIAL = iNTERSTITIAL;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getVID() {
        return vID;
    }

    public void setVID(String vID) {
        this.vID = vID;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getNATIVE() {
        return nATIVE;
    }

    public void setNATIVE(String nATIVE) {
        this.nATIVE = nATIVE;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getStsAdmob() {
        return stsAdmob;
    }

    public void setStsAdmob(String stsAdmob) {
        this.stsAdmob = stsAdmob;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getStsInterList() {
        return stsInterList;
    }

    public void setStsInterList(String stsInterList) {
        this.stsInterList = stsInterList;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String getPackageNameApk() {
        return packageNameApk;
    }

    public void setPackageNameApk(String packageNameApk) {
        this.packageNameApk = packageNameApk;
    }

    public String get11() {
        return _11;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

}
