// Stand-in for SwipyRefreshLayout's direction enum (com.orangegangsters.github, not served as a runnable artifact here).
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
