package com.cyvimex.bean;

import java.io.Serializable;

public class BuyCardMain implements Serializable {
}
