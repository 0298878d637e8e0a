/*
 * Callbacks every view gives its presenter: show and hide loading, and show an error message.
 */
package com.cyvimex.common.base;

/**
 * View 层的公共回调
 */
public interface BaseView {

    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
