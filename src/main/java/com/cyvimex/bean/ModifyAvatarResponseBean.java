package com.cyvimex.bean;

import java.io.Serializable;

public class ModifyAvatarResponseBean implements Serializable {
}
