/*
 * Wraps MItemTouchHelper around a DefaultItemTouchHelpCallback built from the given listener. The
 * setters forward to that callback, which decides whether items can be dragged or swiped away.
 */
package com.cyvimex.ui.bbs.itemtouch;

import android.support.v7.widget.helper.MItemTouchHelper;

/**
 * @package com.cyvimex.ui.bbs.itemtouch
 * @description: RecyclerView拖动item的帮助类
 * @usage 使用时请使用 {@link #setDragEnable(boolean)}设置item是否拖动,
 * 使用 {@link #setSwipeEnable(boolean) }设置item是否允许被划除
 */
public class DefaultItemTouchHelper extends MItemTouchHelper {
    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener){
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        // Java allows no statements before super(), so the callback is created inline in the super
        // call. It is then read back through getCallback() and cast to its concrete type, which
        // gives the two setters a typed reference to forward to.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }

    public void setDragEnable(boolean dragEnable) {
        itemTouchHelpCallback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        itemTouchHelpCallback.setSwipeEnable(swipeEnable);
    }

}
