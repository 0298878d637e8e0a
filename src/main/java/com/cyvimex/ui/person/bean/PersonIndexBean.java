package com.cyvimex.ui.person.bean;

import java.io.Serializable;

public class PersonIndexBean implements Serializable {
}
