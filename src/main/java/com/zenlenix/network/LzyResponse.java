/*
 * Holds the decoded reply envelope. JsonCallback.convertSuccess fills code, state, msg and data,
 * where data is the raw data text, and OkGoException carries it to errorAction.
 */
package com.zenlenix.network;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public boolean success;  // 是否成功
    public int code;        // 错误码
    public String state;     // 状态
    public String msg;
    public T data;        // 数据

    @Override
    public String toString() {
        return "LzyResponse{" +
                "data=" + data +
                ", success=" + success +
                ", code='" + code + '\'' +
                ", state='" + state + '\'' +
                ", message='" + msg + '\'' +
                '}';
    }
}
