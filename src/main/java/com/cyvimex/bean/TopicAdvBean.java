/*
 * Serializable type that declares no fields of its own.
 */
package com.cyvimex.bean;

import java.io.Serializable;

public class TopicAdvBean implements Serializable {
}
