/*
 * Holds what to do after a Taobao login, as an action code and a page number. Both start at 0 and
 * are set through plain setters.
 */
package com.mitara.ztq.android.model;

/**
 * 淘宝登录后要做的事；action 0 无，1 打开订单页
 */
public class TaobaoAction {

    private int action;
    private int page;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
