/*
 * A row keyed by a Long id, with uuid, puuid, three name strings, a picture path and a selection
 * flag. One constructor fills every field and the other leaves all of them unset; nothing is
 * derived or checked.
 */
package com.zaldazo.imopei.model;

public class OrganizationChildDB {
    /**
     * A boxed Long, so it can be null, and the no-argument constructor leaves it that way;
     * unboxing an unset id into a long throws NullPointerException.
     */
    private Long id;
    private String uuid;
    private String puuid;
    private String pname;
    private String ename;
    private String tname;
    private String picturepath;
    private boolean sel;//是否选中


    public OrganizationChildDB(Long id,String uuid, String puuid, String pname,String ename, String tname, String picturepath, boolean sel) {
        this.id = id;
        this.uuid = uuid;
        this.puuid = puuid;
        this.pname = pname;
        this.ename = ename;
        this.tname = tname;
        this.picturepath = picturepath;
        this.sel = sel;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicturepath() {
        return picturepath;
    }

    public void setPicturepath(String picturepath) {
        this.picturepath = picturepath;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPuuid() {
        return puuid;
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
    }

    /**
     * getSel and isSel return the same field, so a change made through setSel shows up in both.
     */
    public boolean getSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isSel() {
        return this.sel;
    }

    /**
     * Leaves every object field null and sel false, so callers fill the object through the
     * setters.
     */
    public OrganizationChildDB() {
    }
}
