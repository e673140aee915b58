/*
 * Builds the request digest. It first requires a non-empty secret and timestamp, and a timestamp
 * in seconds within five minutes of now. It then appends the secret to the values, sorts them and
 * returns the MD5 hex of their concatenation.
 */
package com.calrenor.elearning.encry;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

/**
 * 对请求参数和随机token加密
 */
public class RequestParamsEncry {

    /**
     * 对请求参数和随机token加密
     */
    public static String encrypt(String elearningToken, String timestamp, List<String> params) {
        if (StringUtils.isEmpty(elearningToken)) {
            throw new RuntimeException("elearningToken 不能为空");
        }
        if (StringUtils.isEmpty(timestamp)) {
            throw new RuntimeException("时间戳：timestamp 不能为空");
        }
        long nowStampTime = System.currentTimeMillis() / 1000;
        // A non-numeric timestamp throws NumberFormatException here, which checkToken turns into a
        // failed result.
        long reqStampTime = Long.valueOf(timestamp);
        long counter = nowStampTime - reqStampTime;
        //如果前后相差超过5分钟，说明这个接口已经过期。
        if (Math.abs(counter) > (60 * 5)) {
            throw new RuntimeException("接口已过期");
        }

        // This adds to the caller's list; values [b, a] with secret t sort to a, b, t and hash
        // "abt".
        params.add(elearningToken);
        Collections.sort(params);
        String join = params.stream().collect(Collectors.joining());
        return DigestUtils.md5DigestAsHex(join.getBytes(StandardCharsets.UTF_8));
    }
}
