package com.calrenor.elearning.web;

import static org.hamcrest.Matchers.emptyString;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.util.DigestUtils;

/**
 * 在线学习 待办代理服务接口测试：请求按调用方的方式签名
 */
@SpringBootTest
@AutoConfigureMockMvc
class ElearningTodoProxyControllerTest {

    /**
     * Operation names are appended directly to this path, so it keeps its trailing slash.
     */
    private static final String PATH = "/dispatch/elearningProxy/";

    @Autowired
    private MockMvc mockMvc;

    /**
     * 调用方签名：时间戳与密钥按字符串排序后拼接，取 MD5
     */
    private static String sign(long timestamp) {
        String ts = String.valueOf(timestamp);
        // The two strings are ordered with String.compareTo and the smaller one goes first; for
        // example "1700000000" is greater than "123456" at its second character, so the joined
        // text is "1234561700000000".
        String join = ts.compareTo("123456") < 0 ? ts + "123456" : "123456" + ts;
        return DigestUtils.md5DigestAsHex(join.getBytes(StandardCharsets.UTF_8));
    }

    private ResultActions call(String operation, String serialNumber) throws Exception {
        // The timestamp is sent in seconds, because the server measures expiry in seconds: the
        // last check in failedSignatureAnswersFailure shows a timestamp 301 seconds old is
        // rejected.
        long timestamp = System.currentTimeMillis() / 1000;
        // The JSON body is built by concatenation without escaping, so serialNumber must not
        // contain quotes or backslashes.
        return mockMvc.perform(post(PATH + operation)
                .param("timestamp", String.valueOf(timestamp)).param("elearningToken", sign(timestamp))
                .contentType(MediaType.APPLICATION_JSON)
                .content("{\"serialNumber\":\"" + serialNumber + "\",\"title\":\"课程学习\"}"));
    }

    @Test
    void generateSerialNumberAnswersNumber() throws Exception {
        long timestamp = System.currentTimeMillis() / 1000;
        mockMvc.perform(get(PATH + "generateSerialNumber")
                        .param("timestamp", String.valueOf(timestamp)).param("elearningToken", sign(timestamp)))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data", not(emptyString())));
    }

    @Test
    void addThenComplete() throws Exception {
        call("addTodoItem", "T-1").andExpect(jsonPath("$.code").value(0));
        call("completeTodoItem", "T-1").andExpect(jsonPath("$.code").value(0));
    }

    /**
     * Revoking removes the record, so a later completion finds nothing; the failure comes back as
     * code -1, with the exception text as the message.
     */
    @Test
    void addThenRevokeThenCompleteFails() throws Exception {
        call("addTodoItem", "T-2").andExpect(jsonPath("$.code").value(0));
        call("revokeTodoItem", "T-2").andExpect(jsonPath("$.code").value(0));
        call("completeTodoItem", "T-2")
                .andExpect(jsonPath("$.code").value(-1))
                .andExpect(jsonPath("$.message").value("待办不存在：T-2"));
    }

    /**
     * Covers three rejections: a wrong token, a missing timestamp, and an old timestamp that is
     * correctly signed.
     */
    @Test
    void failedSignatureAnswersFailure() throws Exception {
        long timestamp = System.currentTimeMillis() / 1000;
        mockMvc.perform(get(PATH + "generateSerialNumber")
                        .param("timestamp", String.valueOf(timestamp)).param("elearningToken", "bad"))
                .andExpect(jsonPath("$.code").value(-1))
                .andExpect(jsonPath("$.message").value("token校验失败"));
        // The token is valid here and only the timestamp parameter is left out, so the
        // missing-timestamp message is the only failure that can apply.
        mockMvc.perform(get(PATH + "generateSerialNumber").param("elearningToken", sign(timestamp)))
                .andExpect(jsonPath("$.code").value(-1))
                .andExpect(jsonPath("$.message").value("时间戳：timestamp 不能为空"));
        // The token is signed for the old timestamp, so only the expiry check can reject this
        // request.
        mockMvc.perform(get(PATH + "generateSerialNumber")
                        .param("timestamp", String.valueOf(timestamp - 301)).param("elearningToken", sign(timestamp - 301)))
                .andExpect(jsonPath("$.code").value(-1))
                .andExpect(jsonPath("$.message").value("接口已过期"));
    }

    /**
     * Checks that springdoc publishes the tag, both signature query parameters, an operationId and
     * the summary for the endpoints.
     */
    @Test
    void apiDocsListOperations() throws Exception {
        mockMvc.perform(get("/v3/api-docs"))
                .andExpect(jsonPath("$.paths['" + PATH + "addTodoItem'].post.tags[0]").value("在线学习提供接口-待办"))
                .andExpect(jsonPath("$.paths['" + PATH + "completeTodoItem'].post.parameters[*].name",
                        hasItems("timestamp", "elearningToken")))
                .andExpect(jsonPath("$.paths['" + PATH + "revokeTodoItem'].post.operationId").exists())
                .andExpect(jsonPath("$.paths['" + PATH + "generateSerialNumber'].get.summary").value("获取待办编号"));
    }
}
