/*
 * Holds one content post parsed by Gson from JSON; the adapter reads it to draw a row and to fill
 * the detail Intent. Named keys such as judul_content_apk, content_apk, img_apk, jenis_content and
 * url_mp3_mp4 each have a field, and the numeric keys "0" to "11" are read into separate fields.
 * The constructor sets seven fields for posts built in code, and plain getters and setters cover
 * every field.
 */
package com.norlanix.onepiece09.video11.Family_entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FamilyPost {

    @SerializedName("0")
    @Expose
    private String _0;
    /**
     * Sent as the "id" extra when a row is tapped; the constructor leaves it null.
     */
    @SerializedName("id_apk_content")
    @Expose
    private String idApkContent;
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("id_apk")
    @Expose
    private String idApk;
    @SerializedName("2")
    @Expose
    private String _2;
    /**
     * Used as the row title and as the "title" extra.
     */
    @SerializedName("judul_content_apk")
    @Expose
    private String judulContentApk;
    @SerializedName("3")
    @Expose
    private String _3;
    /**
     * Passed unchanged as the "url_mp3_mp4" extra, whatever the content type.
     */
    @SerializedName("url_mp3_mp4")
    @Expose
    private String urlMp3Mp4;
    @SerializedName("4")
    @Expose
    private String _4;
    /**
     * HTML text: the row renders it through Html.fromHtml, while the "sinopsis" extra carries the
     * raw string.
     */
    @SerializedName("content_apk")
    @Expose
    private String contentApk;
    @SerializedName("5")
    @Expose
    private String _5;
    /**
     * Sent as the "poster_path" extra.
     */
    @SerializedName("img_apk")
    @Expose
    private String imgApk;
    @SerializedName("6")
    @Expose
    private String _6;
    /**
     * Picks the detail screen, one of "mp3", "mp4", "pdf" or "guide"; any other value makes a tap
     * open nothing, and null makes the adapter's switch throw.
     */
    @SerializedName("jenis_content")
    @Expose
    private String jenisContent;
    @SerializedName("7")
    @Expose
    private String _7;
    /**
     * Shown as the row's date and sent as the "year" extra; it stays a string and is never parsed
     * here.
     */
    @SerializedName("sysdate")
    @Expose
    private String sysdate;
    @SerializedName("8")
    @Expose
    private String _8;
    /**
     * Sent as the "release" extra; the constructor leaves it null.
     */
    @SerializedName("package_name_apk")
    @Expose
    private String packageNameApk;
    @SerializedName("9")
    @Expose
    private String _9;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("11")
    @Expose
    private String _11;
    @SerializedName("count_content")
    @Expose
    private String countContent;

    /**
     * Sets only the seven given fields, so id, package name, user id, count and every numbered
     * field stay null; an Intent built from such a post carries null for "id" and "release". Gson,
     * finding no no-argument constructor here, creates parsed instances without running this one.
     */
    public FamilyPost(String judulContentApk, String contentApk, String imgApk,
                  String sysdate, String appName, String urlMp3Mp4, String jenisContent) {
        this.judulContentApk = judulContentApk;
        this.contentApk = contentApk;
        this.imgApk = imgApk;
        this.sysdate = sysdate;
        this.appName = appName;
        this.urlMp3Mp4 = urlMp3Mp4;
        this.jenisContent = jenisContent;
    }

    /**
     * Like every accessor here, it returns the stored string, or null if the JSON lacked the key.
     */
    public String getIdApkContent() {
        return idApkContent;
    }

    public void setIdApkContent(String idApkContent) {
        this.idApkContent = idApkContent;
    }

    /**
     * Numeric-key accessors are named by the bare digit, e.g. get0 for key "0".
     */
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

    public String getJenisContent() {
        return jenisContent;
    }

    public void setJenisContent(String jenisContent) {
        this.jenisContent = jenisContent;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getPackageNameApk() {
        return packageNameApk;
    }

    public void setPackageNameApk(String packageNameApk) {
        this.packageNameApk = packageNameApk;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String getCountContent() {
        return countContent;
    }

    public void setCountContent(String countContent) {
        this.countContent = countContent;
    }

    public String get11() {
        return _11;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

}
