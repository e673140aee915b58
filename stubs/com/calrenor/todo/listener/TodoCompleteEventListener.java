// 替身：代替待办中心的完成待办监听，待办只记在内存中。
package com.calrenor.todo.listener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 完成待办：记为已完成，待办不存在时抛出异常
 */
@Component
public class TodoCompleteEventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(TodoCompleteEventListener.class);

    public void onEvent(ToDoEventObject toDoEventObject) {
        String serialNumber = toDoEventObject.getSerialNumber();
        if (TodoCreateEventListener.TODOS.replace(serialNumber, "已完成") == null) {
            throw new RuntimeException("待办不存在：" + serialNumber);
        }
        LOGGER.info("完成待办：{}", serialNumber);
    }
}
