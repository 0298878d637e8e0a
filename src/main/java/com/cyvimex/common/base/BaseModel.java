package com.cyvimex.common.base;

/**
 * Model 层的标记接口
 */
public interface BaseModel {
}
