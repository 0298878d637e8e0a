/*
 * Defines string constants that the rest of the app refers to by name, so that code setting a
 * value and code matching it agree on the same text. All but three values repeat their constant's
 * own name; NOTIFY_MAIN_TAB, SCAN_FIVECODE and OPEN_FIVECODE hold other strings. Each one is a
 * compile-time constant, so its value is copied into every class that uses it. A changed value
 * takes effect in such a class only after that class is recompiled.
 */
package com.cyvimex.api;

/**
 * 程序常量类
 */
public class AppConstant {

    public static final String USER_CHAT_MSG = "USER_CHAT_MSG";
    public static final String HIDE_MENU = "HIDE_MENU"; //控制底部的隐藏
    public static final String SHOW_MENU = "SHOW_MENU"; //控制底部的显示
    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE"; //控制底部的显示隐藏


    public static final String NOTIFY_ADAPTER = "NOTIFY_ADAPTER";


    public static final String POST_REFESH_SECTIN = "POST_REFESH_SECTIN";//回帖刷新

    public static final String POST_SELECT_TREE_TYPE = "POST_SELECT_TREE_TYPE";

    public static final String POST_SELECT_TREE_TYPE_CALL = "POST_SELECT_TREE_TYPE_CALL";


    public static final String POST_SELECT_SINGLE_PHOTO = "POST_SELECT_SINGLE_PHOTO";
    public static final String POST_SELECT_SINGLE_PHOTO_CALLBACK = "POST_SELECT_SINGLE_PHOTO_CALLBACK";

    public static final String INDEX_VIEWPAGER_REFRESH = "INDEX_VIEWPAGER_REFRESH";  //首页刷新


    public static final String NEED_VIEWPAGER_REFRESH = "NEED_VIEWPAGER_REFRESH";  //需要重加载


    public static final String UNREADCOUNT = "UNREADCOUNT";  //未读数量


    /**
     * Holds "PAYSUCCESS", the same value as PAYSUCCESS, so wherever these strings are compared the
     * two constants cannot be told apart.
     */
    public static final String NOTIFY_MAIN_TAB = "PAYSUCCESS";  //充值成功

    public static final String FINISHMODULE = "FINISHMODULE";

    public static final String RECEVIE_PUSHMSG = "RECEVIE_PUSHMSG";

    public static final String CHAT_LIST_FRAGMENT = "CHAT_LIST_FRAGMENT";  //跳转消息频道

    public static final String NEWS_LIST_TO_TOP = "NEWS_LIST_TO_TOP";


    public static final String PUSH = "PUSH";

    public static final String PAYSUCCESS = "PAYSUCCESS";  //充值成功

    public static final String BIU_TOREPLAY = "BIU_TOREPLAY";  //biu 评论

    public static final String BIU_UPDATAMSG = "BIU_UPDATAMSG";  //刷新 biu 评论数

    public static final String BIU_TOSHARE = "BIU_TOSHARE";  //biu 分享

    public static final String BIU_UPDATALIKE = "BIU_UPDATALIKE";  //刷新 biu 点赞数

    public static final String BIU_NAMECLICK = "BIU_NAMECLICK";  //先跳转回个人首页，然后在跳转目标页面

    public static final String SHOWSHARE = "SHOWSHARE"; //右上角是否显示分享

    public static final String WXNAME = "WXNAME"; //微信名

    public static final String DELETEWXNAME = "DELETEWXNAME"; //删除微信名

    public static final String BIU_UPDATAICON = "BIU_UPDATAICON";  //刷新 我的头像

    public static final String REFRESHPERSONINDEX = "REFRESHPERSONINDEX";  //刷新 个人主页

    public static final String SHARESUCCESS = "SHARESUCCESS";  //分享成功

    public static final String UNFOLLOW = "UNFOLLOW";  //取消关注 后发送广播 关注页联动

    public static final String DELETETHREAD = "DELETETHREAD";  //删除帖子 后发送广播 社区页联动

    public static final String WEBURL = "WEBURL";  //h5地址


    public static final String TOPICNUMBER = "TOPICNUMBER";






    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";  //推送判断


    public static final String WALLET_TOKEN_TIMEOUT = "WALLET_TOKEN_TIMEOUT";

    public static final String LOGIN = "LOGIN";
    public static final String LOGIN_OUT = "LOGIN_OUT";
    public static final String THIRD_PARTY_LOGIN = "THIRD_PARTY_LOGIN";

    /**
     * The value is "FIVECODE" rather than the constant's name, so any code or stored data that
     * matches on the raw string must use that text.
     */
    public static final String SCAN_FIVECODE = "FIVECODE";

    /**
     * The value is "OPEN_FIVECARD", spelled differently from the constant name OPEN_FIVECODE;
     * matching is done on this value, not on the name.
     */
    public static final String OPEN_FIVECODE = "OPEN_FIVECARD";

}
