package com.vellano.qhbxe.wallpaper.news.entity;

/**
 * Local wallpaper entry stored by greenDAO in FENG_JING; icon is a drawable name that the adapters
 * resolve through Util.getResourceId, and lock marks entries that must be unlocked first.
 */
public class FengJing {
    /**
     * Null until the row is inserted, then set to the row id.
     */
    private Long id;
    /**
     * An empty or unknown name resolves to id 0 in Util.getResourceId.
     */
    private String icon;
    private boolean lock;

    /**
     * Argument order matches the column order used by FengJingDao.readEntity.
     */
    public FengJing(Long id, String icon, boolean lock) {
        this.id = id;
        this.icon = icon;
        this.lock = lock;
    }

    /**
     * This constructor leaves id null and lock false: an entry that is not yet inserted and is
     * unlocked.
     */
    public FengJing() {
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

    public boolean getLock() {
        return this.lock;
    }

    /**
     * The lock is only a stored flag here; nothing in this class checks it.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
