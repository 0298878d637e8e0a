package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

public class Withdrawbean implements Serializable {
}
