package com.cyvimex.ui.person.bean;

import java.io.Serializable;

public class MyCollectBean implements Serializable {
}
