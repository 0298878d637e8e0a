/*
 * Serializable holder for the uid returned after registration.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 注册结果
 */
public class RegisterBean implements Serializable {
    private String uid;
}
