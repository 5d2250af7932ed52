/*
 * Holds one publisher record as Gson maps it from JSON. It has thirteen named string fields, and
 * each is followed by a field for a numeric key, "0" through "12". The numeric keys follow the
 * named keys in order, so a reply that carries each value both by name and by position fills both
 * fields. Nothing here ties a pair together or checks that the two values agree. The getters and
 * setters only read and write the fields.
 */
package com.tortafen.offifa.cac18.Surabaya_entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurabayaPublisher {
    /**
     * Whatever the JSON holds under "id_pub" is kept as a String, and Gson reads a JSON number
     * into a String field as its text.
     */
    @SerializedName("id_pub")
    @Expose
    private String idPub;
    /**
     * Key "0" sits at id_pub's position among the named keys, and each later numeric field follows
     * its named field the same way, up to "12" after desc_pub.
     */
    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("nama_pub")
    @Expose
    private String namaPub;
    @SerializedName("1")
    @Expose
    private String _1;
    /**
     * base_url_pub and base_url_bypass share their names with the "file_pub" preference keys that
     * the detail activities join with an image keyword to build a poster address.
     */
    @SerializedName("base_url_pub")
    @Expose
    private String baseUrlPub;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("base_url_bypass")
    @Expose
    private String baseUrlBypass;
    @SerializedName("3")
    @Expose
    private String _3;
    /**
     * The keyword fields come in pub and bypass pairs for admob, content and img. Of these, only
     * the img pair appears as preference keys in the detail activities.
     */
    @SerializedName("keyword_admob_pub")
    @Expose
    private String keywordAdmobPub;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("keyword_admob_bypass")
    @Expose
    private String keywordAdmobBypass;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("keyword_content_pub")
    @Expose
    private String keywordContentPub;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("keyword_content_bypass")
    @Expose
    private String keywordContentBypass;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("keyword_img_pub")
    @Expose
    private String keywordImgPub;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("keyword_img_bypass")
    @Expose
    private String keywordImgBypass;
    @SerializedName("9")
    @Expose
    private String _9;
    /**
     * sts_admob_pub is a separate key from the "sts_admob" preference that the detail activities
     * read when deciding on a banner.
     */
    @SerializedName("sts_admob_pub")
    @Expose
    private String stsAdmobPub;
    @SerializedName("10")
    @Expose
    private String _10;
    /**
     * This shares its name with the preference key whose value "CA" or "CN" picks the pub or
     * bypass address pair in the detail activities.
     */
    @SerializedName("sts_content_pub")
    @Expose
    private String stsContentPub;
    @SerializedName("11")
    @Expose
    private String _11;
    @SerializedName("desc_pub")
    @Expose
    private String descPub;
    @SerializedName("12")
    @Expose
    private String _12;

    /**
     * The accessors do no conversion and no null check. A key absent from the JSON leaves its
     * field null, and the getter returns that null.
     */
    public String getIdPub() {
        return idPub;
    }

    public void setIdPub(String idPub) {
        this.idPub = idPub;
    }

    /**
     * Because the fields are private, get0 through get12 and their setters are the only access to
     * the numeric-key fields.
     */
    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getNamaPub() {
        return namaPub;
    }

    public void setNamaPub(String namaPub) {
        this.namaPub = namaPub;
    }

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String getBaseUrlPub() {
        return baseUrlPub;
    }

    public void setBaseUrlPub(String baseUrlPub) {
        this.baseUrlPub = baseUrlPub;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getBaseUrlBypass() {
        return baseUrlBypass;
    }

    public void setBaseUrlBypass(String baseUrlBypass) {
        this.baseUrlBypass = baseUrlBypass;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getKeywordAdmobPub() {
        return keywordAdmobPub;
    }

    public void setKeywordAdmobPub(String keywordAdmobPub) {
        this.keywordAdmobPub = keywordAdmobPub;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getKeywordAdmobBypass() {
        return keywordAdmobBypass;
    }

    public void setKeywordAdmobBypass(String keywordAdmobBypass) {
        this.keywordAdmobBypass = keywordAdmobBypass;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getKeywordContentPub() {
        return keywordContentPub;
    }

    public void setKeywordContentPub(String keywordContentPub) {
        this.keywordContentPub = keywordContentPub;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getKeywordContentBypass() {
        return keywordContentBypass;
    }

    public void setKeywordContentBypass(String keywordContentBypass) {
        this.keywordContentBypass = keywordContentBypass;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getKeywordImgPub() {
        return keywordImgPub;
    }

    public void setKeywordImgPub(String keywordImgPub) {
        this.keywordImgPub = keywordImgPub;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getKeywordImgBypass() {
        return keywordImgBypass;
    }

    public void setKeywordImgBypass(String keywordImgBypass) {
        this.keywordImgBypass = keywordImgBypass;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    public String getStsAdmobPub() {
        return stsAdmobPub;
    }

    public void setStsAdmobPub(String stsAdmobPub) {
        this.stsAdmobPub = stsAdmobPub;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String getStsContentPub() {
        return stsContentPub;
    }

    public void setStsContentPub(String stsContentPub) {
        this.stsContentPub = stsContentPub;
    }

    public String get11() {
        return _11;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

    public String getDescPub() {
        return descPub;
    }

    public void setDescPub(String descPub) {
        this.descPub = descPub;
    }

    public String get12() {
        return _12;
    }

    public void set12(String _12) {
        this._12 = _12;
    }
}
