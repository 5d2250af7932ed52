/*
 * Gson data holder for one ad configuration record. It has named fields such as APP_ID,
 * INTERSTITIAL, BANNER, VID and NATIVE, plus numbered keys 0 to 8 that the JSON carries alongside
 * them. Each SerializedName string is the exact JSON key, so the Java field names can change
 * freely but the annotation strings must match the incoming keys. Apart from the one-argument
 * constructor, every member is a plain getter or setter.
 */
package com.weldenex.kahrisma01.mp3danlirik01.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob {
    @SerializedName("id_admob")
    @Expose
    private String idAdmob;
    /**
     * Keys "0" to "8" are separate JSON properties, each bound to its own field and not to any of
     * the named fields.
     */
    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("judul_admob")
    @Expose
    private String judulAdmob;
    /**
     * APP_ID and INTERSTITIAL are the same key names that RecyclerViewAdapter reads from
     * preferences, but this class does not write them there.
     */
    @SerializedName("APP_ID")
    @Expose
    private String aPPID;
    @SerializedName("BANNER")
    @Expose
    private String bANNER;
    @SerializedName("INTERSTITIAL")
    @Expose
    private String iNTERSTITIAL;
    @SerializedName("VID")
    @Expose
    private String vID;
    @SerializedName("NATIVE")
    @Expose
    private String nATIVE;
    @SerializedName("keterangan_admob")
    @Expose
    private String keteranganAdmob;

    /**
     * Sets only the NATIVE value and leaves all other fields null. Gson can create instances
     * without running this constructor, so parsing does not depend on it.
     */
    public Admob(String nATIVE) {
        this.nATIVE = nATIVE;
    }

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

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String getJudulAdmob() {
        return judulAdmob;
    }

    public void setJudulAdmob(String judulAdmob) {
        this.judulAdmob = judulAdmob;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getAPPID() {
        return aPPID;
    }

    public void setAPPID(String aPPID) {
        this.aPPID = aPPID;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getBANNER() {
        return bANNER;
    }

    public void setBANNER(String bANNER) {
        this.bANNER = bANNER;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getINTERSTITIAL() {
        return iNTERSTITIAL;
    }

    public void setINTERSTITIAL(String iNTERSTITIAL) {
        this.iNTERSTITIAL = iNTERSTITIAL;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getVID() {
        return vID;
    }

    public void setVID(String vID) {
        this.vID = vID;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getNATIVE() {
        return nATIVE;
    }

    public void setNATIVE(String nATIVE) {
        this.nATIVE = nATIVE;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getKeteranganAdmob() {
        return keteranganAdmob;
    }

    public void setKeteranganAdmob(String keteranganAdmob) {
        this.keteranganAdmob = keteranganAdmob;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

}
