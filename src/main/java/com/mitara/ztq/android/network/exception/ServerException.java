package com.mitara.ztq.android.network.exception;

/**
 * A reply whose code is not 0. WeakListener hands errCode and the server's message to onFailure.
 */
public class ServerException extends RuntimeException {

    private final int errCode;

    public ServerException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
