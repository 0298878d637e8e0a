package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;

public class SelectModuleBean implements Serializable {
}
