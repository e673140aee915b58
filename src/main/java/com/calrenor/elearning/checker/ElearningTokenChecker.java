/*
 * Guards request handling with a shared-secret digest. checkToken collects the request's parameter
 * values through resolveRequest and has RequestParamsEncry digest them with the configured secret
 * and timestamp. It runs the supplied HandlerMethod only when that digest equals the
 * elearningToken parameter. Digest errors, mismatches and handler exceptions all come back as a
 * JsonObject with code -1 and the failure message instead of being thrown.
 */
package com.calrenor.elearning.checker;

import com.calrenor.elearning.encry.RequestParamsEncry;
import com.calrenor.kduck.web.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

@Component
public class ElearningTokenChecker {

    private static String ELEARNING_TOKEN_PARAM = "elearningToken";

    private static String TIMESTAMP_PARAM = "timestamp";

    /**
     * Shared secret from configuration, mixed into every digest; the digest step throws when it is
     * empty.
     */
    @Value("${elearning.token}")
    private String elearningToken;

    public JsonObject checkToken(HttpServletRequest request, HandlerMethod handlerMethod) {
        List<String> list = this.resolveRequest(request);
        String token = request.getParameter(ELEARNING_TOKEN_PARAM);
        String timestamp = request.getParameter(TIMESTAMP_PARAM);
        String encrypted = null;
        try {
            encrypted = RequestParamsEncry.encrypt(elearningToken, timestamp, list);
        } catch (Exception e) {
            return this.buildFailedResult(e.getMessage());
        }

        // A missing token parameter is null and never equals the digest, so such requests fail
        // here.
        if (encrypted.equals(token)) {
            try {
                return handlerMethod.handle();
            } catch (Exception e) {
                return this.buildFailedResult(e.getMessage());
            }
        } else {
            return this.buildFailedResult("token校验失败");
        }
    }

    JsonObject buildFailedResult(String message) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.setMessage(message);
        jsonObject.setCode(-1);
        jsonObject.setData(null);
        return jsonObject;
    }

    /**
     * Collects values only, never parameter names, and skips the token's own values; the timestamp
     * value stays in, so it is part of the digest.
     */
    public List<String> resolveRequest(HttpServletRequest request) {
        Map<String, String[]> parameterMap = request.getParameterMap();
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            if (ObjectUtils.isEmpty(entry.getValue())) {
                continue;
            }
            for (String param : entry.getValue()) {
                if (!entry.getKey().equals(ELEARNING_TOKEN_PARAM)) {
                    list.add(param);
                }
            }
        }
        return list;
    }

    public interface HandlerMethod {
        JsonObject handle() throws Exception;
    }
}
