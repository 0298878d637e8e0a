package com.cyvimex.bean;

import java.io.Serializable;

public class NearPersonListBean implements Serializable {
}
