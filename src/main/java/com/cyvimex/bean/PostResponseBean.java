package com.cyvimex.bean;

import java.io.Serializable;

public class PostResponseBean implements Serializable {
}
