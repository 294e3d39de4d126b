// Stand-in for the ToBid/WindMill ad SDK's error (com.windmill.sdk.WindMillError); the SDK is served by no registry.
package com.windmill.sdk;

public class WindMillError {
    private final int code;
    private final String message;

    public WindMillError(int code, String message) { this.code = code; this.message = message; }
    public int getErrorCode() { return code; }
    public String getMessage() { return message; }
    @Override public String toString() { return "WindMillError{code=" + code + ", message=" + message + "}"; }
}
