/*
 * Generic server envelope. success compares code with the literal "0", so a null code or any other
 * text counts as failure.
 */
package com.cyvimex.common.basebean;

import java.io.Serializable;

/**
 * 服务器返回的统一外层：code "0" 为成功，其余为失败，msg 给用户看
 */
public class BaseRespose<T> implements Serializable {
    public String code;
    public String msg;
    public T data;

    public boolean success() {
        return "0".equals(code);
    }
}
