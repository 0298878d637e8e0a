package com.cyvimex.bean;

import java.io.Serializable;

public class WalletInfo implements Serializable {
}
