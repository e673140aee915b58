// 替身：代替待办中心的新建待办监听，待办只记在内存中。
package com.calrenor.todo.listener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新建待办：记为待处理
 */
@Component
public class TodoCreateEventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(TodoCreateEventListener.class);

    /**
     * 三个监听共用的待办记录：待办编号 -> 状态
     */
    static final Map<String, String> TODOS = new ConcurrentHashMap<>();

    public void onEvent(ToDoEventObject toDoEventObject) {
        TODOS.put(toDoEventObject.getSerialNumber(), "待处理");
        LOGGER.info("新建待办：{}，{}", toDoEventObject.getSerialNumber(), toDoEventObject.getTitle());
    }
}
