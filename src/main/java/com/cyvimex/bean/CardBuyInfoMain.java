/*
 * Serializable type with no fields; it is used only as a type.
 */
package com.cyvimex.bean;

import java.io.Serializable;

public class CardBuyInfoMain implements Serializable {
}
