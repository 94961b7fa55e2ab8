/*
 * Plain holder for one wallpaper entry: an id, an icon name that adapters resolve to an image
 * resource, an ad flag and a lock flag.
 */
package com.vellano.qhbxe.wallpaper.view.entity;

public class Wallpaper {
    private Long id;
    private String icon;
    private boolean isAd;
    private boolean lock;

    public Wallpaper(Long id, String icon, boolean isAd, boolean lock) {
        this.id = id;
        this.icon = icon;
        this.isAd = isAd;
        this.lock = lock;
    }

    /**
     * Leaves id and icon null and both flags false; ChoicenessFragment builds items this way and
     * sets only the icon.
     */
    public Wallpaper() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getIsAd() {
        return this.isAd;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean getLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }


}
