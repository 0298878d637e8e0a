package com.cyvimex.bean;

import java.io.Serializable;

public class PaymentSwitchBean implements Serializable {
}
