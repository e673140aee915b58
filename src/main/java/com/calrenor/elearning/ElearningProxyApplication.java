/*
 * Boots the Spring application and scans all of com.calrenor, so beans in sibling packages are
 * registered too.
 */
package com.calrenor.elearning;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 在线学习 待办代理服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.calrenor")
public class ElearningProxyApplication {

    public static void main(String[] args) {
        // Command-line arguments such as --key=value become Spring properties here and override
        // other configuration values.
        SpringApplication.run(ElearningProxyApplication.class, args);
    }
}
