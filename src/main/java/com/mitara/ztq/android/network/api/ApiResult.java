/*
 * Generic reply envelope that Gson fills from the "code", "message" and "data" keys.
 * RxHelper.handleResult reads code and data to decide between returning the payload and throwing.
 */
package com.mitara.ztq.android.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API reply: {"code", "message", "data"}; code 0 means success.
 */
public class ApiResult<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
