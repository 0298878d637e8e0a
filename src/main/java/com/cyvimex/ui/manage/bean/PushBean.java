package com.cyvimex.ui.manage.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
}
