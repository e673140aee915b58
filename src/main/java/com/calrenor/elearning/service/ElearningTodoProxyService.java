package com.calrenor.elearning.service;

import com.calrenor.todo.listener.ToDoEventObject;

/**
 * 在线学习 待办服务接口
 *
 */
public interface ElearningTodoProxyService {

    /**
     * 新建待办
     *
     * @param toDoEventObject 待办数据
     */
    void addTodoItem(ToDoEventObject toDoEventObject);

    /**
     * 完成待办
     *
     * @param toDoEventObject 待办数据
     */
    void completeTodoItem(ToDoEventObject toDoEventObject);

    /**
     * 待办撤销
     *
     * @param toDoEventObject 待办数据
     */
    void revokeTodoItem(ToDoEventObject toDoEventObject);

}
