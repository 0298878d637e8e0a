package com.cyvimex.bean;

import java.io.Serializable;

public class LaudManagerReponseBean implements Serializable {
}
