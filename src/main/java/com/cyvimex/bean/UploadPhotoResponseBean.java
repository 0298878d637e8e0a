package com.cyvimex.bean;

import java.io.Serializable;

public class UploadPhotoResponseBean implements Serializable {
}
