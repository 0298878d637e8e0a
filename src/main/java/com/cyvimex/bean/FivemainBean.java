package com.cyvimex.bean;

import java.io.Serializable;

public class FivemainBean implements Serializable {
}
