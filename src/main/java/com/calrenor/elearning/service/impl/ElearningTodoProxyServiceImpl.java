package com.calrenor.elearning.service.impl;

import com.calrenor.elearning.service.ElearningTodoProxyService;
import com.calrenor.todo.listener.ToDoEventObject;
import com.calrenor.todo.listener.TodoCompleteEventListener;
import com.calrenor.todo.listener.TodoCreateEventListener;
import com.calrenor.todo.listener.TodoRevokeEventListener;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 在线学习 待办服务实现
 *
 */
@Service
public class ElearningTodoProxyServiceImpl implements ElearningTodoProxyService {

    @Autowired
    private TodoCreateEventListener todoCreateEventListener;

    @Autowired
    private TodoCompleteEventListener todoCompleteEventListener;

    @Autowired
    private TodoRevokeEventListener todoRevokeEventListener;

    /**
     * No token check happens here; the controller calls these methods only after checkToken has
     * accepted the request.
     */
    @Override
    public void addTodoItem(ToDoEventObject toDoEventObject) {
        todoCreateEventListener.onEvent(toDoEventObject);
    }

    @Override
    public void completeTodoItem(ToDoEventObject toDoEventObject) {
        todoCompleteEventListener.onEvent(toDoEventObject);
    }

    @Override
    public void revokeTodoItem(ToDoEventObject toDoEventObject) {
        todoRevokeEventListener.onEvent(toDoEventObject);
    }

}
