package com.cyvimex.bean;

import java.io.Serializable;

public class SuserInfo implements Serializable {
}
