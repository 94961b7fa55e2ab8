/*
 * Wallpaper record, both parsed from JSON by Gson and stored as a row by WallPaperEntityDao. The
 * annotated fields take their values from the JSON keys shown, such as "id" for idStr. index is
 * the database key: it stays null until an insert assigns it.
 */
package com.veldedex.hdwallpapers.greendao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WallPaperEntity implements Serializable {

    @SerializedName("id")
    private String idStr;
    @SerializedName("wp")
    private String wp;
    @SerializedName("atime")
    private int atime;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("img")
    private String img;
    @SerializedName("preview")
    private String preview;

    /**
     * Set from the row id after an insert. A null value makes the DAO treat the entity as new.
     */
    private Long index;
    private boolean isAdFlag;//标示需要显示广告

    /**
     * Fixed so that serialized instances stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 3730717666598164935L;

    /**
     * The arguments come in the same order as the table columns, which is how
     * WallPaperEntityDao.readEntity calls this constructor.
     */
    public WallPaperEntity(Long index, String idStr, String wp, int atime,
            String thumb, String img, String preview, boolean isAdFlag) {
        this.index = index;
        this.idStr = idStr;
        this.wp = wp;
        this.atime = atime;
        this.thumb = thumb;
        this.img = img;
        this.preview = preview;
        this.isAdFlag = isAdFlag;
    }

    /**
     * Gson and code that fills fields through setters need a no-argument constructor.
     */
    public WallPaperEntity() {
    }


    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getWp() {
        return wp;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }

    public int getAtime() {
        return atime;
    }

    public void setAtime(int atime) {
        this.atime = atime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * The setter and getter use the isAdFlag spelling because the DAO calls exactly these names
     * when binding and reading column 7.
     */
    public void setIsAdFlag(boolean isAdFlag) {
        this.isAdFlag = isAdFlag;
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public boolean getIsAdFlag() {
        return this.isAdFlag;
    }
}
