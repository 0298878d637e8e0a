/*
 * Serializable holder for one mobile-number string.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 验证码已发送到的手机号
 */
public class VerificationCode implements Serializable {
    private String mobile;
}
