// 替身：代替待办中心的待办数据对象，只含本服务用到的成员。
package com.calrenor.todo.listener;

/**
 * 待办数据
 */
public class ToDoEventObject {

    /**
     * 待办编号
     */
    private String serialNumber;

    /**
     * 待办标题
     */
    private String title;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
