package com.cyvimex.bean;

import java.io.Serializable;

public class ReplyResponseBean implements Serializable {
}
