package com.cyvimex.bean;

import java.io.Serializable;

public class WfxTopiclistBean implements Serializable {
}
