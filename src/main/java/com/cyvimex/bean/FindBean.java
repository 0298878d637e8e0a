package com.cyvimex.bean;

import java.io.Serializable;

public class FindBean implements Serializable {
}
