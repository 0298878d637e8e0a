package com.cyvimex.bean;

import java.io.Serializable;

public class LiveTypeResBean implements Serializable {
}
