// Stand-in for the game platform SDK's init result.
package com.mch.baselibrary.entity;

public class SdkInitResult {
    private final int errorCode;

    public SdkInitResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
