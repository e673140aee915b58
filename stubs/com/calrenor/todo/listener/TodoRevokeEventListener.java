// 替身：代替待办中心的待办撤销监听，待办只记在内存中。
package com.calrenor.todo.listener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 待办撤销：移除待办，待办不存在时抛出异常
 */
@Component
public class TodoRevokeEventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(TodoRevokeEventListener.class);

    public void onEvent(ToDoEventObject toDoEventObject) {
        String serialNumber = toDoEventObject.getSerialNumber();
        if (TodoCreateEventListener.TODOS.remove(serialNumber) == null) {
            throw new RuntimeException("待办不存在：" + serialNumber);
        }
        LOGGER.info("撤销待办：{}", serialNumber);
    }
}
