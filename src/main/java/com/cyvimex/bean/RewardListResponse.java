package com.cyvimex.bean;

import java.io.Serializable;

public class RewardListResponse implements Serializable {
}
