/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so that Retrofit can build a
 * proxy whose methods each send one request and return an RxJava 1 Observable. Nearly every method
 * posts a caller-built String body and parses the reply into BaseRespose wrapping an
 * endpoint-specific bean. The upload and posting calls instead take a prebuilt OkHttp RequestBody,
 * getToken sends form fields, and getRoomInfo uses GET with query parameters. Several methods
 * share one path, such as mod=spacecp, mod=verifycode or get_posts_by_uid, and differ only in the
 * body callers send and the type the reply is parsed into.
 */
package com.cyvimex.api;

import com.cyvimex.bean.ActCardInfo;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.AppUpdateResponseBean;
import com.cyvimex.bean.Biuhotlist;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.BuyCardMain;
import com.cyvimex.bean.CardBuyInfoMain;
import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.CardrightbuyInfo;
import com.cyvimex.bean.FindBean;
import com.cyvimex.bean.FiveListMainBean;
import com.cyvimex.bean.FiveRegistInfo;
import com.cyvimex.bean.FiveShopInfo;
import com.cyvimex.bean.FivemainBean;
import com.cyvimex.bean.LaudManagerReponseBean;
import com.cyvimex.bean.LikePersonsBean;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveLoginResBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.bean.MerchantsInfo;
import com.cyvimex.bean.ModifyAvatarResponseBean;
import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.bean.OrderInfo;
import com.cyvimex.bean.PaymentSwitchBean;
import com.cyvimex.bean.PostResponseBean;
import com.cyvimex.bean.PostTypeResponseBean;
import com.cyvimex.bean.RegisterBean;
import com.cyvimex.bean.ReplyResponseBean;
import com.cyvimex.bean.RewardListResponse;
import com.cyvimex.bean.SuserInfo;
import com.cyvimex.bean.TopicAdvBean;
import com.cyvimex.bean.UploadPhotoResponseBean;
import com.cyvimex.bean.UserFeedbackBean;
import com.cyvimex.bean.VerificationCode;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.bean.WfxMainBean;
import com.cyvimex.bean.WfxTopiclistBean;
import com.cyvimex.bean.WfxTypelistBean;
import com.cyvimex.bean.WfxpraiseInfo;
import com.cyvimex.bean.WxBind;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.ui.bbs.bean.CollectBean;
import com.cyvimex.ui.bbs.bean.FollowResBean;
import com.cyvimex.ui.bbs.bean.HeadLineBean;
import com.cyvimex.ui.bbs.bean.MyCommentBean;
import com.cyvimex.ui.bbs.bean.SectionListBean;
import com.cyvimex.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.ui.bbs.bean.VideoInfoBean;
import com.cyvimex.ui.bbs.bean.VideoListBean;
import com.cyvimex.ui.bbs.bean.WeatherBean;
import com.cyvimex.ui.manage.bean.PushBean;
import com.cyvimex.ui.person.bean.MyCollectBean;
import com.cyvimex.ui.person.bean.MyWalletBean;
import com.cyvimex.ui.person.bean.NoticeBean;
import com.cyvimex.ui.person.bean.OtherBiuBean;
import com.cyvimex.ui.person.bean.OtherThreadBean;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.ui.wallet.bean.WalltranInfo;
import com.cyvimex.ui.wallet.bean.Withdrawbean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a working implementation, and the interface keeps no
 * state and needs no call order. Paths come in several shapes: query routes under index.php?mod=,
 * routes written as index.php?/api/..., and bare paths such as api/dev/... or oauth/token. None
 * starts with a slash, so Retrofit resolves each one against the base URL of the instance that
 * creates the proxy. A body typed as String is serialized by whichever converter that instance
 * registers for String. With Retrofit's RxJava adapter, a non-2xx HTTP status reaches subscribers
 * through onError rather than as a BaseRespose value.
 */
public interface ApiService {
    //================================================= 本地服务 ==========================================================//

    //1 登录login
    @POST("index.php?mod=login")
    Observable<BaseRespose<UserItem>> getLoginDetail(@Body String requestBody);

    //2 注册register
    @POST("index.php?mod=register")
    Observable<BaseRespose<RegisterBean>> getRegisterDetail(@Body String requestBody);


    //3 社区首页
    @POST("index.php?mod=forumindex")
    Observable<BaseRespose<BbsIndexBean>> getBbsCommunityDetail(@Body String requestBody);

    //会员登录
    @POST("index.php?mod=member_internet")
    Observable<BaseRespose<UserItem>> qqLoginData(@Body String requestBody);

    //4 版块小分类
    @POST("index.php?mod=forumdisplay")
    Observable<BaseRespose<SectionListBean>> getSectionListDetail(@Body String requestBody);

    //5 保存用户资料
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<Object>> saveUserData(@Body String requestBody);


    //6 轮播图
    @POST("index.php?mod=bootstart4")
    Observable<BaseRespose<BootBean>> getbootDetail(@Body String requestBody);


    //6 首页
    @POST("index.php?mod=homelist")
    Observable<BaseRespose<BootBean>> getHomeList(@Body String requestBody);

    //轮播图视频动画
    @POST("index.php?mod=startup")
    Observable<BaseRespose<LiveStartBean>> getliveDetail(@Body String requestBody);

    //7 本地wxbind
    @POST("index.php?mod=auto_wechat_bind")
    Observable<BaseRespose<WxBind>> wxImpowerData(@Body String requestBody);

    //本地微信登陆
    @POST("index.php?mod=wechatlogin")
    Observable<BaseRespose<UserItem>> wxRegisterData(@Body String requestBody);

    //本地微信登陆第二步
    @POST("index.php?mod=wechatcheck")
    Observable<BaseRespose<UserItem>> wxLoginData(@Body String requestBody);

    //取消微信号
    @POST("index.php?mod=unbind_weixin")
    Observable<BaseRespose<Object>> wxUnbindData(@Body String requestBody);

    /**
     * 8首页search
     *
     * @param requestBody
     * @return
     */
    @POST("index.php?mod=search")
    Observable<BaseRespose<BbsIndexBean>> searchThread(@Body String requestBody);

    //新版活动首页
    @POST("index.php?mod=discovery")
    Observable<BaseRespose<FindBean>> getFindData(@Body String requestBody);

    /**
     * 点收藏/取消收藏帖子的 网络请求参数
     */
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<CollectBean>> collectThread(@Body String requestBody);


    /**
     * 删除回复的 网络请求参数
     */
    @POST("index.php?mod=deletethread")
    Observable<BaseRespose<CollectBean>> deleteThread(@Body String requestBody);


    /**
     * 图片上传的 网络请求       RequestBody requestBody
     */
    @POST("index.php?mod=upload_400")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhoto(@Body RequestBody requestBody);

    /**
     * 视频上传的 网络请求       RequestBody requestBody
     */
    @POST("index.php?/api/common/upload_video")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadVideoDetail(@Body RequestBody requestBody);
    /**
     * 图片上传的 网络请求       RequestBody requestBody
     */
    @POST("index.php?/api/sharecircle/post/post_upload_imgs")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhotoDetail(@Body RequestBody requestBody);
    /**
     * 发表的 网络请求       RequestBody requestBody
     */
    @POST("index.php?mod=newthread")
    Observable<BaseRespose<PostResponseBean>> postRequest(@Body RequestBody requestBody);

    /**
     * 发表的 网络请求       String requestBody
     */
    @POST("index.php?/api/sharecircle/post/sendpost")
    Observable<BaseRespose<PostResponseBean>> postDetail(@Body String requestBody);

    /**
     * 删除biu
     */
    @POST("index.php?/api/sharecircle/post/delete_post")
    Observable<BaseRespose<Object>> todelete(@Body String requestBody);

    /**
     * 回复的 网络请求
     */
    @POST("index.php?mod=newreply")
    Observable<BaseRespose<ReplyResponseBean>> replyRequest(@Body RequestBody requestBody);

    /**
     * 评论
     * @param requestBody
     * @return
     */
    @POST("index.php?/api/sharecircle/comment/send_comment")
    Observable<BaseRespose<WfxpraiseInfo>> toReplayRequest(@Body String requestBody);
    /**
     * 文章详情
     */
    @POST("index.php?/api/article/detail")
    Observable<BaseRespose<VideoInfoBean>> videoinfo(@Body String requestBody);
    /**
     * 视频列表
     */
    @POST("index.php?/api/video/index/get_list")
    Observable<BaseRespose<VideoListBean>> videolist(@Body String requestBody);

    /**
     * 关注论坛
     */
    @POST("index.php?mod=focus")
    Observable<BaseRespose<FollowResBean>> requestFollow(@Body String requestBody);

    /**
     * 关注列表
     */
    @POST("index.php?mod=focuslist")
    Observable<BaseRespose<BbsIndexBean>> indexFocus(@Body String requestBody);

    /**
     * Android 版本更新
     */
    @POST("client_update_warn")
    Observable<BaseRespose<AppUpdateResponseBean>> appUpdate(@Body String requestBody);

    /**
     * 设置页面保存用户头像
     */
    @POST("index.php?mod=avatar")
    Observable<BaseRespose<ModifyAvatarResponseBean>> saveUserHead(@Body String requestBody);

    /**
     * 版主置顶帖
     */
    @POST("index.php?mod=topicadmin  ")
    Observable<BaseRespose<FollowResBean>> moveBbs(@Body String requestBody);

    /**
     * 点赞 取消点赞
     */
    @POST("index.php?mod=praisethread")
    Observable<BaseRespose<CollectBean>> likeThread(@Body String requestBody);


    /**
     * Likes an article or video through the /api/article route, which is a separate server action
     * from likeThread (mod=praisethread) and praiseRequest (the sharecircle route). The caller
     * must therefore pick the method that matches the content being liked. The reply is parsed
     * into CollectBean, the same type that collectThread, deleteThread and likeThread use, so one
     * response handler can serve all of them. Nothing is sent until the returned Observable is
     * subscribed, and each new subscription sends the request again.
     */
    @POST("index.php?/api/article/dolike")
    Observable<BaseRespose<CollectBean>> videoLike(@Body String requestBody);
    /**
     * Posts a comment on an article through the article/comment2 route. This is distinct from
     * replyRequest, which takes a multipart-style RequestBody to mod=newreply, and from
     * toReplayRequest, which goes to the sharecircle comment route and returns WfxpraiseInfo. Here
     * the body is a plain String and the reply is parsed into CollectBean, the same type videoLike
     * returns, so both replies must fit that one bean's shape. Subscribing twice to the same
     * Observable posts the comment twice, because every subscription runs a fresh HTTP call.
     */
    @POST("index.php?/api/article/comment2")
    Observable<BaseRespose<CollectBean>> videoComment(@Body String requestBody);


    /**
     * 点赞 取消点赞
     */
    @POST("index.php?/api/sharecircle/post/like_kh/")
    Observable<BaseRespose<WfxpraiseInfo>> praiseRequest(@Body String requestBody);


    //热门话题的搜索
    @POST("index.php?/api/sharecircle/topic/get_topic_by_name/")
    Observable<BaseRespose<WfxTypelistBean>> getSearchDetail(@Body String requestBody);

    //新版活动首页
    @POST("index.php?/api/sharecircle/topic/get_topic_index/")
    Observable<BaseRespose<WfxMainBean>> getWfxDetail(@Body String requestBody);
    /**
     * Fetches one topic's detail from the sharecircle topic routes and parses it into
     * WfxTopiclistBean. It sits beside getWfxDetail, which returns the topic index as WfxMainBean,
     * and getWfxTypeDetail, which returns the topic list as WfxTypelistBean. The server receives
     * each path exactly as written here. This one has no trailing slash, while getWfxDetail and
     * getSearchDetail end in one, so edits should keep each string character for character.
     */
    @POST("index.php?/api/sharecircle/topic/get_topic_detail")
    Observable<BaseRespose<WfxTopiclistBean>> getWfxTopicDetail(@Body String requestBody);
    /**
     * Returns the topic list as WfxTypelistBean, the same type getSearchDetail returns for a name
     * search. A list from either route therefore arrives in one shape and can be handled by the
     * same code. If either endpoint ever needs a different reply type, the two methods must be
     * given separate beans.
     */
    @POST("index.php?/api/sharecircle/topic/topic_list")
    Observable<BaseRespose<WfxTypelistBean>> getWfxTypeDetail(@Body String requestBody);

    /**
     * Loads headline data from the article head route into HeadLineBean. It shares the
     * /api/article root with videoinfo, videoLike, videoComment and getJuheList, yet each of these
     * declares its own reply bean. The route prefix says nothing about the reply shape: only the
     * declared generic type decides what the converter builds.
     */
    @POST("index.php?/api/article/head")
    Observable<BaseRespose<HeadLineBean>> indexHead(@Body String requestBody);

    /**
     * 获取点赞数量和数据数据
     */
    @POST("index.php?/api/sharecircle/post/post_like_users")
    Observable<BaseRespose<LikePersonsBean>> likesRequest(@Body String requestBody);

    /**
     * 社区点赞的用户
     */
    @POST("index.php?mod=community_like_users")
    Observable<BaseRespose<LikePersonsBean>> bbsLikesRequest(@Body String requestBody);
    /**
     * 话题参与的用户
     */
    @POST("index.php?/api/sharecircle/topic/topic_part_users")
    Observable<BaseRespose<LikePersonsBean>> topicLikesRequest(@Body String requestBody);


    //更多话题
    @POST("index.php?/api/sharecircle/post/post_hot")
    Observable<BaseRespose<Biuhotlist>> hotMoreRequest(@Body String requestBody);

    /**
     * 附近的人
     */
    @POST("index.php?mod=lbs")
    Observable<BaseRespose<NearPersonListBean>> getNearPersonDetail(@Body String requestBody);


    /**
     * 验证码
     */
    @POST("index.php?mod=verifycode")
    Observable<BaseRespose<VerificationCode>> getCodeDetail(@Body String requestBody);

    /**
     * 绑定时获取验证码
     */
    @POST("index.php?mod=verifycode")
    Observable<BaseRespose<BaseRespose>> getCodeWithBinding(@Body String requestBody);

    /**
     * 获取编辑中的帖子的 网络请求       String requestBody
     */
    @POST("index.php?mod=get_editpost")
    Observable<BaseRespose<Object>> getEditPostInfo(@Body String requestBody);

    /**
     * 获取辅助地址 动态管理
     */
    @POST("index.php?mod=get_pc_message")
    Observable<BaseRespose<NoticeBean>> getPcMessage(@Body String requestBody);

    /**
     * 修改密码
     */
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<BaseRespose>> modifyPassword(@Body String requestBody);

    /**
     * 保存用户资料的 网络请求       String requestBody
     */
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<BaseRespose>> saveUserDatum(@Body String requestBody);

    /**
     * 意见反馈的 网络请求
     */
    @POST("mod/common/act/common/do/get_third_feedback")
    Observable<BaseRespose<UserFeedbackBean>> getFeedbackQequest(@Body String requestBody);

    /**
     * 稍后询问及取消新帖提醒
     */
    @POST("index.php?mod=pool_option  ")
    Observable<BaseRespose<PushBean>> poolOption(@Body String requestBody);

    /**
     * 我的收藏
     */
    @POST("index.php?mod=my_tracks")
    Observable<BaseRespose<MyCollectBean>> myCollection(@Body String requestBody);


    /**
     * 我的积分钱包
     */
    @POST("index.php?mod=my_wallet")
    Observable<BaseRespose<MyWalletBean>> myPonit(@Body String requestBody);

    /**
     * 首次启动
     */
    @POST("first_start")
    Observable<BaseRespose<Object>> firstStart(@Body String requestBody);

    /**
     * 个人中心首页
     */
    @POST("index.php?mod=my.my")
    Observable<BaseRespose<PersonIndexBean>> getPersonIndexDetail(@Body String requestBody);

    /**
     * 我的回复
     */
    @POST("index.php?mod=my.comment")
    Observable<BaseRespose<MyCommentBean>> getPersonMyComment(@Body String requestBody);


    /**
     * 我收到的赞
     */
    @POST("index.php?mod=my.like")
    Observable<BaseRespose<MyCommentBean>> getPersonMyLike(@Body String requestBody);

    /**
     * 点赞推送开关
     */
    @POST("index.php?mod=like_push")
    Observable<BaseRespose<LaudManagerReponseBean>> laudPushStateManager(@Body String requestBody);

    /**
     * 关注好友
     */
    @POST("index.php?mod=follow_friend")
    Observable<BaseRespose<Object>> attentionDetail(@Body String requestBody);

    /**
     * 个人关注的人
     */
    @POST("index.php?mod=personal_mail")
    Observable<BaseRespose<NearPersonListBean>> getAttentionDetail(@Body String requestBody);

    /**
     * 个人主页帖子信息
     */
    @POST("index.php?mod=thread_others")
    Observable<BaseRespose<OtherThreadBean>> getThreadInfoDetail(@Body String requestBody);

    /**
     * 其他用户biu
     */
    @POST("index.php?/api/sharecircle/post/get_posts_by_uid")
    Observable<BaseRespose<OtherBiuBean>> getBiuInfoDetail(@Body String requestBody);

    /**
     * 我的biu
     */
    @POST("index.php?/api/sharecircle/post/get_posts_by_uid")
    Observable<BaseRespose<WfxMainBean>> getMyBiuDetail(@Body String requestBody);

    /**
     * 打赏
     */
    @POST("index.php?mod=reward")
    Observable<BaseRespose<Object>> except(@Body String requestBody);


    //获取打赏列表
    @POST("index.php?mod=reward_list")
    Observable<BaseRespose<RewardListResponse>> getRewarList(@Body String requestBody);

    //个人黑名单
    @POST("index.php?mod=blackfriend")
    Observable<BaseRespose<Object>> beBlack(@Body String requestBody);

    /**
     * 获取百宝箱主页的图片信息
     */
    @POST("index.php?mod=index")
    Observable<BaseRespose<SelectModuleBean>> getModuleDetail(@Body String requestBody);

    //屏蔽方法
    @POST("index.php?mod=blacklist")
    Observable<BaseRespose<Object>> getBlack(@Body String requestBody);


    /**
     * 发表类型
     */
    @POST("index.php?mod=get_postinfo")
    Observable<BaseRespose<PostTypeResponseBean>> getPostType(@Body String requestBody);


    /**
     * 开关逻辑
     */
    @POST("get_pay_switch")
    Observable<BaseRespose<PaymentSwitchBean>> getModeOfPaymentSwitch(@Body String requestBody);

    /**
     * 加载页面广告
     */
    @POST("GetLuanch_Advert")
    Observable<BaseRespose<AdvBean>> getLoadDetail(@Body String requestBody);


    /**
     * 广告点击统计
     */
    @POST("advertClickStats")
    Observable<BaseRespose<Object>> sendGuangGaoNum(@Body String requestBody);

    /**
     * 巨合 列表
     */
    @POST("index.php?/api/article/community_like_users")
    Observable<BaseRespose<LikePersonsBean>> getJuheList(@Body String requestBody);

    /**
     * 话题广告
     */
    @POST("index.php?mod=getCircleTopicInvolcount")
    Observable<BaseRespose<TopicAdvBean>> getTopicDetail(@Body String requestBody);

    /**
     * 创建五行积分订单
     */
    @POST("index.php?/api/user/createOrder")
    Observable<BaseRespose<OrderInfo>> getOrder(@Body String requestBody);

    /**
     * 微钱包 second wallet
     */
    /**
     * 获取token
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<BaseRespose<WallTokenbean>> getToken(@Field("username") String username,
                                                    @Field("password") String password,
                                                    @Field("grant_type") String grant_type,
                                                    @Field("client_id") String client_id,
                                                    @Field("client_secret") String client_secret
    );

    //获取verificationcode 验证码
    @POST("api/dev/getverify")
    Observable<BaseRespose<WallTokenbean>> getWallVcode(@Body String requestBody);

    //检测验证码是有有效
    @POST("api/dev/checkverify")
    Observable<BaseRespose<Object>> checkWallVcode(@Body String requestBody);

    //开钱包
    @POST("api/dev/register")
    Observable<BaseRespose<WalletInfo>> openWallet(@Body String requestBody);

    //获取第三方（支付宝、微信、QQ、银行卡等）
    @POST("api/dev/getaccount")
    Observable<BaseRespose<WalletInfo>> getWalletinfo(@Body String requestBody);

    //绑定第三方账户
    @POST("api/dev/binding")
    Observable<BaseRespose<WalletInfo>> bindingWallet(@Body String requestBody);


    //绑定手机号，不需要重新绑定钱包
    @POST("api/dev/modifyphone")
    Observable<BaseRespose<WalletInfo>> modifyPayPhone(@Body String requestBody);


    //提现
    @POST("api/dev/withdrawapply")
    Observable<BaseRespose<Withdrawbean>> walletWithdraw(@Body String requestBody);
    //充值
    @POST("api/dev/precharge")
    Observable<BaseRespose<WalletOrderInfo>> wallerGetorder(@Body String requestBody);
    //打赏扣钱
    @POST("api/dev/reward")
    Observable<BaseRespose<Object>> wallerExcept(@Body String requestBody);
    //消费
    @POST("api/dev/consume")
    Observable<BaseRespose<Object>> walletCast(@Body String requestBody);
    //交易记录
    @POST("api/dev/transaction")
    Observable<BaseRespose<List<WalltranInfo>>> getTransaction(@Body String requestBody);

    //修改第三方账户
    @POST("api/dev/modifythirdpayaccount")
    Observable<BaseRespose<WalletInfo>> modifyWaccount(@Body String requestBody);


    //修改支付密码
    @POST("api/dev/modifypaypwd")
    Observable<BaseRespose<Object>> modifyPaypwd(@Body String requestBody);

    //公用推送接口
    @POST("push_umeng")
    Observable<BaseRespose<Object>> push(@Body String requestBody);



    //天气
    @POST("weather/weather_index_3")
    Observable<BaseRespose<WeatherBean>> weather(@Body String requestBody);



    //推送到服务端记录用户。 appinstall 接口，仅供 U-mens 推送使用。discuzadapter 才需要调用
    @POST("index.php?mod=devicemanage&action=register")
    Observable<BaseRespose<Object>> uMengRegister(@Body String requestBody);

    //取消推送接口于该 appinstall 一致，使用的是&action=unregister，供 discuzadapter 在取消推送时调用。
    @POST("index.php?mod=devicemanage&action=unregister")
    Observable<BaseRespose<Object>> uMengUnregister(@Body String requestBody);


    //登陆直播
    @POST("channel_user/login")
    Observable<BaseRespose<LiveLoginResBean>> LiveLogin(@Body String requestBody);
    //退出登录直播
    @POST("channel_user/login_out")
    Observable<BaseRespose<Object>> LiveLoginOut(@Body String requestBody);
    //首页直播list
    @POST("index.php?/api/kk/index/roomList")
    Observable<BaseRespose<LiveList>> getLiveList(@Body String requestBody);
    //首页直播推荐list
    @POST("index.php?/api/kk/index/recommend_list")
    Observable<BaseRespose<LiveList>> getLiverecommend(@Body String requestBody);


    //直播分类列表
    @POST("index.php?/api/kk/index/cataList")
    Observable<BaseRespose<LiveTypeResBean>> getLiveType(@Body String requestBody);
    //直播间详情
    @GET("meShow/external/getRoomDetail")
    Observable<BaseRespose<LiveList.DataEntity.RoomListEntity>> getRoomInfo(@Query("roomId") int roomId,@Query("channel") int channel);



    //五行主页
    @POST("index.php?/api/index")
    Observable<BaseRespose<FivemainBean>> getFiveMainData(@Body String requestBody);
    //五行商品列表
    @POST("index.php?/api/shop/get_list")
    Observable<BaseRespose<FiveListMainBean>> getShoplist(@Body String requestBody);
    //五行二级商品列表
    @POST("index.php?/api/shop/get_level2_list")
    Observable<BaseRespose<FiveListMainBean>> getLevelList(@Body String requestBody);
    //商品购买详情
    @POST("index.php?/api/shop/detail")
    Observable<BaseRespose<FiveShopInfo>> getShopinfo(@Body String requestBody);

    /**
     * Sends a praise for a shop item on the shop route, using the same String-body pattern as
     * getShopinfo. The reply is typed as Object, so no specific bean is built. Callers can rely
     * only on the BaseRespose wrapper, and any payload inside it arrives in whatever generic
     * structure the registered converter produces.
     */
    @POST("index.php?/api/shop/praise")
    Observable<BaseRespose<Object>> toPrise(@Body String requestBody);

    //抽卡
    @POST("index.php?/api/card/info")
    Observable<BaseRespose<CardInfo>> getFiveCardData(@Body String requestBody);
    //商户登录
    @POST("index.php?/shopadmin/index/login")
    Observable<BaseRespose<MerchantsInfo>> fiveLogin(@Body String requestBody);
    //扫码信息
    @POST("index.php?/shopadmin/index/info")
    Observable<BaseRespose<FiveRegistInfo>> QueryLevel(@Body String requestBody);

    //订单
    @POST("index.php?/shopadmin/index/orderlist")
    Observable<BaseRespose<CardBuyInfoMain>> getBuyinfo(@Body String requestBody);

    //记录
    @POST("index.php?/shopadmin/index/record")
    Observable<BaseRespose<Object>> Recode(@Body String requestBody);

    //修改密码
    @POST("index.php?/shopadmin/index/password")
    Observable<BaseRespose<SuserInfo>> FiveEdpwd(@Body String requestBody);

    //绑定卡
    @POST("index.php?/api/user/code")
    Observable<BaseRespose<ActCardInfo>> ActCard(@Body String requestBody);
    //兑换记录
    @POST("index.php?/api/user/buy_record")
    Observable<BaseRespose<CardrightbuyInfo>> getCardCastInfo(@Body String requestBody);
    //开卡
    @POST("index.php?/api/user/cardcreate")
    Observable<BaseRespose<Object>> openCard(@Body String requestBody);

    //开卡记录
    @POST("index.php?/api/user/card_record")
    Observable<BaseRespose<BuyCardMain>> getCardBuyInfo(@Body String requestBody);

}
