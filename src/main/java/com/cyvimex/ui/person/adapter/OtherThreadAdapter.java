/*
 * Reuses BbsThreadAdapter as it is, except that it passes "dateline" to that adapter's
 * constructor.
 */
package com.cyvimex.ui.person.adapter;

import com.cyvimex.ui.bbs.adapter.BbsThreadAdapter;

/**
 * 他人的社区帖子
 */
public class OtherThreadAdapter extends BbsThreadAdapter {

    public OtherThreadAdapter() {
        super("dateline");
    }
}
