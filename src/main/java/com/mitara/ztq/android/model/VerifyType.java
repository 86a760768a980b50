package com.mitara.ztq.android.model;

/**
 * Purpose of a verification code, sent as the "type" field; toString() is the wire value.
 * The same field gets raw ints elsewhere: 1 (forgotten password) and 3 (bind phone).
 */
public enum VerifyType {
    REGISTER(2);

    private final int type;

    VerifyType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
