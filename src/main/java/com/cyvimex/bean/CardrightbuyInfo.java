package com.cyvimex.bean;

import java.io.Serializable;

public class CardrightbuyInfo implements Serializable {
}
