package com.mitara.ztq.android.network.exception;

/**
 * A reply the client cannot use although the server reported success (no data).
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
