package com.cyvimex.bean;

import java.io.Serializable;

public class WfxlistBean implements Serializable {
}
