/*
 * Holds one list entry mapped from JSON; each field takes the key in its SerializedName
 * annotation, and a constructor can also build an entry in code from seven values.
 * RecyclerViewAdapter shows judulContentApk as the title, contentApk through Html.fromHtml and
 * sysdate as the date, and hands the whole post to Tools for the thumbnail. jenisContent picks the
 * detail activity, and seven getters feed that activity's intent extras.
 */
package com.Torretec.cordguitar24.taylorswift26.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {
    /**
     * Sent as the "id" extra; the constructor does not set it, so a post built in code sends a
     * null id.
     */
    @SerializedName("id_apk_content")
    @Expose
    private String idApkContent;
    /**
     * Numbered keys "0" to "11" are separate JSON keys, each with its own field and get0 to get11
     * accessor.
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
     * Shown as the row title and sent as the "title" extra.
     */
    @SerializedName("judul_content_apk")
    @Expose
    private String judulContentApk;
    @SerializedName("2")
    @Expose
    private String _2;
    /**
     * Rendered as HTML in the list but sent unparsed as the "sinopsis" extra.
     */
    @SerializedName("content_apk")
    @Expose
    private String contentApk;
    @SerializedName("3")
    @Expose
    private String _3;
    /**
     * Sent as the "url_mp3_mp4" extra for every content type, not only mp3 and mp4.
     */
    @SerializedName("url_mp3_mp4")
    @Expose
    private String urlMp3Mp4;
    @SerializedName("4")
    @Expose
    private String _4;
    /**
     * Sent as the "poster_path" extra.
     */
    @SerializedName("img_apk")
    @Expose
    private String imgApk;
    @SerializedName("5")
    @Expose
    private String _5;
    /**
     * Must equal "pdf", "mp3", "mp4" or "guide" exactly for a tap to open anything; any other
     * value, including a different case, ends the click with no screen after the ad step.
     */
    @SerializedName("jenis_content")
    @Expose
    private String jenisContent;
    @SerializedName("6")
    @Expose
    private String _6;
    /**
     * Kept as received and shown unformatted in the row; it is also sent as the "year" extra.
     */
    @SerializedName("sysdate")
    @Expose
    private String sysdate;
    @SerializedName("7")
    @Expose
    private String _7;
    /**
     * Sent as the "release" extra; the constructor leaves it null.
     */
    @SerializedName("package_name_apk")
    @Expose
    private String packageNameApk;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("9")
    @Expose
    private String _9;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("count_content")
    @Expose
    private String countContent;
    @SerializedName("11")
    @Expose
    private String _11;

    /**
     * Sets seven fields and leaves the others null, including idApkContent, idApk, packageNameApk,
     * idUser, countContent and every numbered field. Example: new Post("A", "<b>x</b>", img, date,
     * name, url, "pdf") opens ContentPdfActivity on tap with null "id" and "release" extras.
     */
    public Post(String judulContentApk, String contentApk, String imgApk, String sysdate, String appName, String urlMp3Mp4, String jenisContent) {
        this.judulContentApk = judulContentApk;
        this.contentApk = contentApk;
        this.imgApk = imgApk;
        this.sysdate = sysdate;
        this.appName = appName;
        this.urlMp3Mp4 = urlMp3Mp4;
        this.jenisContent = jenisContent;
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

    /**
     * Read on every tap to pick the detail activity; the value is returned exactly as stored.
     */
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
