package com.cyvimex.ui.person.bean;

import java.io.Serializable;

public class OtherThreadBean implements Serializable {
}
