package com.cyvimex.bean;

import java.io.Serializable;

public class MerchantsInfo implements Serializable {
}
