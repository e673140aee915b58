// 替身：代替框架（kduck）的 JSON 返回对象，只含本服务用到的成员。
package com.calrenor.kduck.web.json;

/**
 * JSON 返回对象：code 为 0 表示成功，-1 表示失败，message 为失败原因，data 为返回数据
 */
public class JsonObject {

    private int code;

    private String message;

    private Object data;

    public JsonObject() {
    }

    public JsonObject(Object data) {
        this.data = data;
    }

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
