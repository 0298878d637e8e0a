package com.cyvimex.bean;

import java.io.Serializable;

public class CardInfo implements Serializable {
}
