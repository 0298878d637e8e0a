package com.cyvimex.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {
}
