package com.cyvimex.bean;

import java.io.Serializable;

public class VerificationCode implements Serializable {
}
