/*
 * Gson data holder for one content item, with named keys and numbered keys 0 to 10 bound to
 * separate fields. RecyclerViewAdapter reads the title, HTML content, sysdate and image for each
 * row. It also copies the content id, package name and media URL into the intent that opens the
 * detail screen. Every member apart from the six-argument constructor is a plain getter or setter.
 */
package com.weldenex.kahrisma01.mp3danlirik01.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {
    @SerializedName("id_apk_content")
    @Expose
    private String idApkContent;
    /**
     * Key "0" and the other numbered keys are independent properties; parsing idApkContent does
     * not fill _0, and parsing _0 does not fill idApkContent.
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
    @SerializedName("judul_content_apk")
    @Expose
    private String judulContentApk;
    @SerializedName("2")
    @Expose
    private String _2;
    /**
     * Holds HTML that the adapter both renders through Html.fromHtml and forwards unchanged as the
     * sinopsis extra.
     */
    @SerializedName("content_apk")
    @Expose
    private String contentApk;
    @SerializedName("3")
    @Expose
    private String _3;
    /**
     * Forwarded unchanged as the url_mp3_mp4 extra when a row is opened.
     */
    @SerializedName("url_mp3_mp4")
    @Expose
    private String urlMp3Mp4;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("img_apk")
    @Expose
    private String imgApk;
    @SerializedName("5")
    @Expose
    private String _5;
    /**
     * Kept as an unparsed string; the adapter displays it as is and sends it under the year key.
     */
    @SerializedName("sysdate")
    @Expose
    private String sysdate;
    @SerializedName("6")
    @Expose
    private String _6;
    /**
     * The adapter sends this value as the release extra.
     */
    @SerializedName("package_name_apk")
    @Expose
    private String packageNameApk;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("9")
    @Expose
    private String _9;
    /**
     * Arrives as a string, so any numeric use requires the caller to parse it first.
     */
    @SerializedName("count_content")
    @Expose
    private String countContent;
    @SerializedName("10")
    @Expose
    private String _10;

    /**
     * The judulApk parameter is stored in judulContentApk, and urlMp3Mp4 comes last in the
     * argument order. idApkContent, idApk, packageNameApk, idUser, countContent and all numbered
     * fields stay null. A Post built here and then tapped in the adapter therefore sends null for
     * the id and release extras.
     */
    public Post(String judulApk, String contentApk, String imgApk, String sysdate, String appName, String urlMp3Mp4) {
        this.judulContentApk = judulApk;
        this.contentApk = contentApk;
        this.imgApk = imgApk;
        this.sysdate = sysdate;
        this.appName = appName;
        this.urlMp3Mp4 = urlMp3Mp4;
    }

    public String getIdApkContent() {
        return idApkContent;
    }

    public void setIdApkContent(String idApkContent) {
        this.idApkContent = idApkContent;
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

    public String getJudulContentApk() {
        return judulContentApk;
    }

    public void setJudulContentApk(String judulContentApk) {
        this.judulContentApk = judulContentApk;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getContentApk() {
        return contentApk;
    }

    public void setContentApk(String contentApk) {
        this.contentApk = contentApk;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getUrlMp3Mp4() {
        return urlMp3Mp4;
    }

    public void setUrlMp3Mp4(String urlMp3Mp4) {
        this.urlMp3Mp4 = urlMp3Mp4;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getImgApk() {
        return imgApk;
    }

    public void setImgApk(String imgApk) {
        this.imgApk = imgApk;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getPackageNameApk() {
        return packageNameApk;
    }

    public void setPackageNameApk(String packageNameApk) {
        this.packageNameApk = packageNameApk;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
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

    public String getCountContent() {
        return countContent;
    }

    public void setCountContent(String countContent) {
        this.countContent = countContent;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

}
