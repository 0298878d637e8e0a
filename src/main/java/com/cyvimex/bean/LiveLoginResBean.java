package com.cyvimex.bean;

import java.io.Serializable;

public class LiveLoginResBean implements Serializable {
}
