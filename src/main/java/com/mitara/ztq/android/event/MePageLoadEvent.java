/*
 * loadType is meant to hold LOAD_USERINFO (1) or LOAD_PROFIT (2), but any int is accepted.
 * hasBindUplevelUser rides along as a separate flag.
 */
package com.mitara.ztq.android.event;

public class MePageLoadEvent {
    public static final int LOAD_USERINFO = 1;
    public static final int LOAD_PROFIT = 2;

    private int loadType;

    private boolean hasBindUplevelUser = false;

    /**
     * This constructor leaves hasBindUplevelUser at its false initializer.
     */
    public MePageLoadEvent(int loadType) {
        this.loadType = loadType;
    }

    public MePageLoadEvent(int loadType, boolean hasBindUplevelUser) {
        this.loadType = loadType;
        this.hasBindUplevelUser = hasBindUplevelUser;
    }

    public boolean isHasBindUplevelUser() {
        return hasBindUplevelUser;
    }

    public void setHasBindUplevelUser(boolean hasBindUplevelUser) {
        this.hasBindUplevelUser = hasBindUplevelUser;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }
}
