/*
 * Reuses the forum thread list adapter with "lastpost" passed to its constructor; all binding is
 * in BbsThreadAdapter.
 */
package com.cyvimex.ui.person.adapter;

import com.cyvimex.ui.bbs.adapter.BbsThreadAdapter;

/**
 * 我的收藏、我的帖子
 */
public class MyCollectAdapter extends BbsThreadAdapter {

    public MyCollectAdapter() {
        super("lastpost");
    }
}
