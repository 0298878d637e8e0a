package com.cyvimex.greendao.Entity;

import java.io.Serializable;

public class UserItem implements Serializable {
}
