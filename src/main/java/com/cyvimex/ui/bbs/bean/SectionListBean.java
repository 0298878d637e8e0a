package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;

public class SectionListBean implements Serializable {
}
