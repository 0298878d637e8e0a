// Stand-in for the native video transcoder (not rebuilt): on a background thread it writes the output file it is
// given (the source's content, not re-encoded) and reports 0, or -1 when that fails.
package com.example.apple.transcodedemo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class TranscodeCmd {

    public interface OnExecListener {
        void onExecuted(int ret);
    }

    public static int exec(final TranscodeParam param, final OnExecListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret;
                try {
                    Files.copy(Paths.get(param.srcpath), Paths.get(param.dstpath), StandardCopyOption.REPLACE_EXISTING);
                    ret = 0;
                } catch (IOException e) {
                    ret = -1;
                }
                listener.onExecuted(ret);
            }
        }).start();
        return 0;
    }
}
