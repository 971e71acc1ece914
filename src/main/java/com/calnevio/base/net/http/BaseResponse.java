/*
 * Generic envelope for HTTP replies, holding a success flag, a message, a code, a timestamp and a
 * typed result payload, all set directly on public fields after the no-argument constructor.
 */
package com.calnevio.base.net.http;

/**
 * 应答基类:统一管理应答数据格式。
 */
public class BaseResponse<T> {
    public boolean success;
    public String message;
    public int code;
    public long timestamp;
    public T result;

    public BaseResponse() {
    }

    /**
     * Only the success flag decides the outcome; code and message are not consulted.
     */
    public boolean succeed() {
        return success;
    }

    @Override
    public String toString() {
        // The payload is printed under the label "data" although the field is named result.
        return "BaseResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", timestamp=" + timestamp +
                ", data=" + result +
                '}';
    }
}
