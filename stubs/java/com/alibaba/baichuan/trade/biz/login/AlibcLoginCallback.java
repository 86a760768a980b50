// Stand-in for the Alibaba Baichuan SDK's login callback, written for this project.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code);

    void onFailure(int code, String msg);
}
