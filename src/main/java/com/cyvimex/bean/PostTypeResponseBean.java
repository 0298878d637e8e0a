package com.cyvimex.bean;

import java.io.Serializable;

public class PostTypeResponseBean implements Serializable {
}
