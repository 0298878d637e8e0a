package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

public class WalltranInfo implements Serializable {
}
