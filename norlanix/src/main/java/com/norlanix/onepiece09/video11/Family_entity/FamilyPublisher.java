/*
 * Holds one publisher configuration record that Gson fills from JSON. Each field takes the value
 * of the key named in its @SerializedName annotation, and each getter and setter pair reads or
 * writes one field with no checks or conversion. Thirteen named keys such as "id_pub" sit beside
 * thirteen numeric keys "0" to "12", and the class keeps both as separate String fields. Because
 * every field is a String, URLs, keywords and status flags all stay as text, and any key missing
 * from the JSON leaves its field null.
 */
package com.norlanix.onepiece09.video11.Family_entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the no-argument one and Gson fills the fields by
 * reflection. An instance built by hand starts with all twenty-six fields null until its setters
 * run.
 */
public class FamilyPublisher {

    @SerializedName("id_pub")
    @Expose
    private String idPub;
    /**
     * Each numeric key follows one named key in declaration order, from "0" after "id_pub" up to
     * "12" after "desc_pub". Nothing in this class links the two, so setting one leaves its
     * partner unchanged.
     */
    @SerializedName("0")
    @Expose
    private String field0;
    @SerializedName("nama_pub")
    @Expose
    private String namaPub;
    @SerializedName("1")
    @Expose
    private String field1;
    @SerializedName("base_url_pub")
    @Expose
    private String baseUrlPub;
    @SerializedName("2")
    @Expose
    private String field2;
    @SerializedName("base_url_bypass")
    @Expose
    private String baseUrlBypass;
    @SerializedName("3")
    @Expose
    private String field3;
    /**
     * Each keyword comes in a pub form and a bypass form, matching the two base URLs above. The
     * detail activities join base_url_pub with keyword_img_pub, or base_url_bypass with
     * keyword_img_bypass, reading them from preferences under these same names.
     */
    @SerializedName("keyword_admob_pub")
    @Expose
    private String keywordAdmobPub;
    @SerializedName("4")
    @Expose
    private String field4;
    @SerializedName("keyword_admob_bypass")
    @Expose
    private String keywordAdmobBypass;
    @SerializedName("5")
    @Expose
    private String field5;
    @SerializedName("keyword_content_pub")
    @Expose
    private String keywordContentPub;
    @SerializedName("6")
    @Expose
    private String field6;
    @SerializedName("keyword_content_bypass")
    @Expose
    private String keywordContentBypass;
    @SerializedName("7")
    @Expose
    private String field7;
    @SerializedName("keyword_img_pub")
    @Expose
    private String keywordImgPub;
    @SerializedName("8")
    @Expose
    private String field8;
    @SerializedName("keyword_img_bypass")
    @Expose
    private String keywordImgBypass;
    @SerializedName("9")
    @Expose
    private String field9;
    /**
     * Status values are plain text. The detail activities branch on preference values named
     * sts_admob and sts_content_pub: they show a banner only for "Y" and choose an image prefix
     * only for "CA" or "CN".
     */
    @SerializedName("sts_admob_pub")
    @Expose
    private String stsAdmobPub;
    @SerializedName("10")
    @Expose
    private String field10;
    @SerializedName("sts_content_pub")
    @Expose
    private String stsContentPub;
    @SerializedName("11")
    @Expose
    private String field11;
    @SerializedName("desc_pub")
    @Expose
    private String descPub;
    @SerializedName("12")
    @Expose
    private String field12;

    public String getIdPub() {
        return idPub;
    }

    public void setIdPub(String idPub) {
        this.idPub = idPub;
    }

    /**
     * get0 to get12 return the numeric-key fields. The digit in each method name matches the JSON
     * key, not the Java field name.
     */
    public String get0() {
        return field0;
    }

    public void set0(String field0) {
        this.field0 = field0;
    }

    public String getNamaPub() {
        return namaPub;
    }

    public void setNamaPub(String namaPub) {
        this.namaPub = namaPub;
    }

    public String get1() {
        return field1;
    }

    public void set1(String field1) {
        this.field1 = field1;
    }

    public String getBaseUrlPub() {
        return baseUrlPub;
    }

    public void setBaseUrlPub(String baseUrlPub) {
        this.baseUrlPub = baseUrlPub;
    }

    public String get2() {
        return field2;
    }

    public void set2(String field2) {
        this.field2 = field2;
    }

    public String getBaseUrlBypass() {
        return baseUrlBypass;
    }

    public void setBaseUrlBypass(String baseUrlBypass) {
        this.baseUrlBypass = baseUrlBypass;
    }

    public String get3() {
        return field3;
    }

    public void set3(String field3) {
        this.field3 = field3;
    }

    public String getKeywordAdmobPub() {
        return keywordAdmobPub;
    }

    public void setKeywordAdmobPub(String keywordAdmobPub) {
        this.keywordAdmobPub = keywordAdmobPub;
    }

    public String get4() {
        return field4;
    }

    public void set4(String field4) {
        this.field4 = field4;
    }

    public String getKeywordAdmobBypass() {
        return keywordAdmobBypass;
    }

    public void setKeywordAdmobBypass(String keywordAdmobBypass) {
        this.keywordAdmobBypass = keywordAdmobBypass;
    }

    public String get5() {
        return field5;
    }

    public void set5(String field5) {
        this.field5 = field5;
    }

    public String getKeywordContentPub() {
        return keywordContentPub;
    }

    public void setKeywordContentPub(String keywordContentPub) {
        this.keywordContentPub = keywordContentPub;
    }

    public String get6() {
        return field6;
    }

    public void set6(String field6) {
        this.field6 = field6;
    }

    public String getKeywordContentBypass() {
        return keywordContentBypass;
    }

    public void setKeywordContentBypass(String keywordContentBypass) {
        this.keywordContentBypass = keywordContentBypass;
    }

    public String get7() {
        return field7;
    }

    public void set7(String field7) {
        this.field7 = field7;
    }

    public String getKeywordImgPub() {
        return keywordImgPub;
    }

    public void setKeywordImgPub(String keywordImgPub) {
        this.keywordImgPub = keywordImgPub;
    }

    public String get8() {
        return field8;
    }

    public void set8(String field8) {
        this.field8 = field8;
    }

    public String getKeywordImgBypass() {
        return keywordImgBypass;
    }

    public void setKeywordImgBypass(String keywordImgBypass) {
        this.keywordImgBypass = keywordImgBypass;
    }

    public String get9() {
        return field9;
    }

    public void set9(String field9) {
        this.field9 = field9;
    }

    public String getStsAdmobPub() {
        return stsAdmobPub;
    }

    public void setStsAdmobPub(String stsAdmobPub) {
        this.stsAdmobPub = stsAdmobPub;
    }

    public String get10() {
        return field10;
    }

    public void set10(String field10) {
        this.field10 = field10;
    }

    public String getStsContentPub() {
        return stsContentPub;
    }

    public void setStsContentPub(String stsContentPub) {
        this.stsContentPub = stsContentPub;
    }

    public String get11() {
        return field11;
    }

    public void set11(String field11) {
        this.field11 = field11;
    }

    public String getDescPub() {
        return descPub;
    }

    public void setDescPub(String descPub) {
        this.descPub = descPub;
    }

    public String get12() {
        return field12;
    }

    public void set12(String field12) {
        this.field12 = field12;
    }

}
