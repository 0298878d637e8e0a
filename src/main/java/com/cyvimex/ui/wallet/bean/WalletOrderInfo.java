package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

public class WalletOrderInfo implements Serializable {
}
