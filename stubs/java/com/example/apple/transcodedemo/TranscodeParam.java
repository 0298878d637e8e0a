// Stand-in for the native transcoder's parameters (a native module, not rebuilt).
package com.example.apple.transcodedemo;

public class TranscodeParam {
    public int autorotate;
    public int width;
    public int height;
    public int samplerate;
    public int audiobitrate;
    public int videobitrate;
    public int videoframerate;
    public int preset;
    public String srcpath;
    public String dstpath;
}
