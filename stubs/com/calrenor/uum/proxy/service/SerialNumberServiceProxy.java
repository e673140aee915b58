// 替身：代替用户管理服务（uum）的编号服务客户端，在本机生成编号。
package com.calrenor.uum.proxy.service;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Service;

/**
 * 待办编号服务：日期加流水号，每次调用得到新编号
 */
@Service
public class SerialNumberServiceProxy {

    private final AtomicLong sequence = new AtomicLong();

    public String generateSerialNumber() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", sequence.incrementAndGet());
    }
}
