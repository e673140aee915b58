package com.calrenor.elearning.web;

import com.calrenor.elearning.checker.ElearningTokenChecker;
import com.calrenor.elearning.service.ElearningTodoProxyService;
import com.calrenor.kduck.web.json.JsonObject;
import com.calrenor.todo.listener.ToDoEventObject;
import com.calrenor.uum.proxy.service.SerialNumberServiceProxy;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 在线学习 待办代理服务
 *
 */
@RestController
@Api(tags = "在线学习提供接口-待办")
@RequestMapping(value = "/dispatch/elearningProxy")
public class ElearningTodoProxyController {

    /**
     * Every endpoint routes through this checker, so the timestamp and elearningToken query
     * parameters must be present on each call.
     */
    @Autowired
    private ElearningTokenChecker elearningTokenChecker;

    @Autowired
    private ElearningTodoProxyService elearningTodoProxyService;

    @Autowired
    private SerialNumberServiceProxy serialNumberServiceProxy;

    /**
     * 新建待办
     *
     * @param toDoEventObject 待办数据
     */
    @ApiOperation(value = "新增待办")
    @PostMapping(value = "/addTodoItem")
    @ApiImplicitParams({
            // These annotations only document the two query parameters for Swagger; checkToken is
            // what actually requires them.
            @ApiImplicitParam(name = "timestamp", value = "时间戳", paramType = "query", dataType = "String", required = true),
            @ApiImplicitParam(name = "elearningToken", value = "认证TOKEN", paramType = "query", dataType = "String", required = true)
    })
    public JsonObject addTodoItem(@ApiIgnore @RequestBody ToDoEventObject toDoEventObject, HttpServletRequest request) {
        // This lambda is the HandlerMethod and runs only after the digest matches. Any exception
        // it throws becomes a failed JsonObject with code -1, not an error response.
        return elearningTokenChecker.checkToken(request, () -> {
            elearningTodoProxyService.addTodoItem(toDoEventObject);
            return new JsonObject();
        });
    }

    /**
     * 完成待办
     *
     * @param toDoEventObject 待办数据
     */
    @ApiOperation(value = "完成待办")
    @PostMapping(value = "/completeTodoItem")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timestamp", value = "时间戳", paramType = "query", dataType = "String", required = true),
            @ApiImplicitParam(name = "elearningToken", value = "认证TOKEN", paramType = "query", dataType = "String", required = true)
    })
    public JsonObject completeTodoItem(@ApiIgnore @RequestBody ToDoEventObject toDoEventObject, HttpServletRequest request) {
        // Same flow as addTodoItem, forwarding the event to the completion listener instead.
        return elearningTokenChecker.checkToken(request, () -> {
            elearningTodoProxyService.completeTodoItem(toDoEventObject);
            return new JsonObject();
        });
    }

    /**
     * 待办撤销
     *
     * @param toDoEventObject 待办数据
     */
    @ApiOperation(value = "待办撤销")
    @PostMapping(value = "/revokeTodoItem")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timestamp", value = "时间戳", paramType = "query", dataType = "String", required = true),
            @ApiImplicitParam(name = "elearningToken", value = "认证TOKEN", paramType = "query", dataType = "String", required = true)
    })
    public JsonObject revokeTodoItem(@ApiIgnore @RequestBody ToDoEventObject toDoEventObject, HttpServletRequest request) {
        // Same flow again; the event goes to the revoke listener.
        return elearningTokenChecker.checkToken(request, () -> {
            elearningTodoProxyService.revokeTodoItem(toDoEventObject);
            return new JsonObject();
        });
    }

    /**
     * 获取待办编号
     */
    @GetMapping("/generateSerialNumber")
    @ApiOperation(value = "获取待办编号")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timestamp", value = "时间戳", paramType = "query", dataType = "String", required = true),
            @ApiImplicitParam(name = "elearningToken", value = "认证TOKEN", paramType = "query", dataType = "String", required = true)
    })
    public JsonObject generateSerialNumber(HttpServletRequest request) {
        // This GET has no body. With no other query parameters, the digest input is just the
        // timestamp value plus the secret.
        return elearningTokenChecker.checkToken(request, () -> {
            String serialNumber = serialNumberServiceProxy.generateSerialNumber();
            // The generated serial number is passed to the JsonObject constructor, which is how
            // the client receives it.
            return new JsonObject(serialNumber);
        });
    }

}
