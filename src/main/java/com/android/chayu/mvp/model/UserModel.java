package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.tea.ReviewHotListEntity;
import com.android.chayu.mvp.entity.user.AdviceModuleEntity;
import com.android.chayu.mvp.entity.user.CheckVersionUpdataEntity;
import com.android.chayu.mvp.entity.user.DeleteArticleCommentEntity;
import com.android.chayu.mvp.entity.user.UserAttend;
import com.android.chayu.mvp.entity.user.UserAttentionEntity;
import com.android.chayu.mvp.entity.user.UserAttentionTopicEntity;
import com.android.chayu.mvp.entity.user.UserCommnentListEntity;
import com.android.chayu.mvp.entity.user.UserComplaintDetailEntity;
import com.android.chayu.mvp.entity.user.UserComplaintEntity;
import com.android.chayu.mvp.entity.user.UserComplaintOrderListEntity;
import com.android.chayu.mvp.entity.user.UserDynamicEntity;
import com.android.chayu.mvp.entity.user.UserEnjoyEntity;
import com.android.chayu.mvp.entity.user.UserEntity;
import com.android.chayu.mvp.entity.user.UserInfoEntity;
import com.android.chayu.mvp.entity.user.UserLogOut;
import com.android.chayu.mvp.entity.user.UserMsgInfoEntity;
import com.android.chayu.mvp.entity.user.UserOrderEntity;
import com.android.chayu.mvp.entity.user.UserReplyListEntity;
import com.android.chayu.mvp.entity.user.UserSellerEntity;
import com.android.chayu.mvp.entity.user.UserServiceMsgInfoEntity;
import com.android.chayu.mvp.entity.user.UserSettingEntity;
import com.android.chayu.mvp.entity.user.UserTopicCircleEntity;
import com.android.chayu.mvp.entity.user.UserTopicEntity;
import com.android.chayu.mvp.entity.user.UserVoucherDetailEntity;
import com.android.chayu.mvp.entity.user.UserVoucherEntity;
import com.android.chayu.mvp.entity.user.collect.UserCollectEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:用户
 */
public interface UserModel {
    /**
     * 获取个人信息
     *
     * @return
     */
    @GET("user/info")
    Observable<UserMsgInfoEntity> getMsgInfo();

    /**
     * 获取个人中心主页数据
     *
     * @param
     * @return
     */
    @GET("user/index")
    Observable<UserEntity> getUserData();

    /**
     * 获取个人中心主页数据
     *
     * @param
     * @return
     */
    @GET("user/index")
    Observable<UserInfoEntity> getUserNewData(@Query("subversion") String SubVersion);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/setting")
    Observable<UserSettingEntity> getUserSettingInfo(@Query("subversion") String SubVersion);

    /**
     * 退出登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<UserLogOut> logOut(@Field("do") String Do);

    /**
     * 获取用户订单列表
     *
     * @param s        //订单状态,待付款0，待发货1，待收货2，待评价3，已取消4，已完成5
     * @param PageNo   //当前页
     * @param PageSize //页面大小
     * @return
     */
    @GET("orders/user_orders")
    Observable<UserOrderEntity> getUserOrderListInfo(@Query("s") int s, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 取消订单
     *
     * @param OrderSn
     * @return
     */
    @FormUrlEncoded
    @PUT("orders/user_orders")
    Observable<UserLogOut> cancleOrder(@Field("orderSn") String OrderSn);

    /**
     * 获取用户投诉单列表
     *
     * @return
     */
    @GET("user/rights_order")
    Observable<UserComplaintOrderListEntity> getUserComplaintOrderListInfo();

    /**
     * 获取用户搭子列表
     *
     * @param UType    //用户类型
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @return
     */
    @GET("user/attend")
    Observable<UserAttentionEntity> getUserAttentionInfo(@Query("do") String UType, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 获取用户关注的话题列表
     *
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @return
     */
    @GET("user/group")
    Observable<UserAttentionTopicEntity> getUserAttentionTopicInfo(@Query("do") String UType, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 获取用户话题详情列表
     *
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @return
     */
    @GET("user/topic")
    Observable<UserTopicEntity> getUserTopicInfo(@Query("do") String UType, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 获取用户话题圈
     *
     * @param Do
     * @return
     */
    @GET("user/group")
    Observable<UserTopicCircleEntity> getUserTopicCircleInfo(@Query("do") String Do);

    /**
     * 获取动态列表
     *
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @param UType    //用户类型
     * @return
     */
    @GET("user/attend")
    Observable<UserDynamicEntity> getUserDynamicInfo(@Query("do") String UType, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 获取评论列表
     *
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @param UType    //用户类型
     * @return
     */
    @GET("user/comment")
    Observable<UserCommnentListEntity> getCommentListInfo(@Query("do") String UType, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 删除文章评论
     *
     * @param UType //类型
     * @param id    //评论ID
     * @return
     */
    @DELETE("user/comment")
    Observable<DeleteArticleCommentEntity>deleteArticleComment(@Query("do") String UType, @Query("id") int id);

    /**
     * 获取评论列表
     *
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @param UType    //用户类型
     * @return
     */
    @GET("user/comment")
    Observable<UserReplyListEntity> getReplyListInfo(@Query("do") String UType, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 获取个人中心服务通知列表
     *
     * @param PageNo   //当前页
     * @param PageSize //每页显示数据
     * @return
     */
    @GET("user/notify")
    Observable<UserServiceMsgInfoEntity> getServiceMsgInfo(@Query("pageNo") String PageNo, @Query("pageSize") String PageSize);

    /**
     * 服务通知置顶
     *
     * @param id //消息ID
     * @return
     */
    @FormUrlEncoded
    @POST("user/notify")
    Observable<UserLogOut> getServiceMsgTop(@Field("do") String Do, @Field("id") int id, @Field("status") int status);

    /**
     * 删除服务通知消息
     *
     * @param Ids
     * @return
     */
    @DELETE("user/notify")
    Observable<UserLogOut> deleteServiceMsg(@Query("ids") String Ids);


    /**
     * 获取收藏列表
     *
     * @param Do
     * @return
     */
    @GET("user/favorite")
    Observable<UserCollectEntity> getCollectInfo(@Query("do") String Do);

    /**
     * 检查版本更新
     *
     * @return
     */
    @GET("device/upgrade")
    Observable<CheckVersionUpdataEntity> checkVersionUpdata();

    /**
     * 获取用户绑定信息
     *
     * @param uid   //卖家UID
     * @param token //用户密钥
     * @return
     */
    @GET("chat/seller/index")
    Observable<UserSellerEntity> getUserPhone(@Query("uid") String uid, @Query("token") String token);

    /**
     * 绑定手机号
     *
     * @param phone   //电话
     * @param verCode //验证码
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<UserLogOut> bindMobile(@Field("mobile") String phone, @Field("code") String verCode);

    /**
     * 投诉提交
     *
     * @param ordersn //订单号
     * @param phone   //手机
     * @param desc    //描述
     * @param wx      //微信
     * @param img     //图片
     * @return
     */
    @FormUrlEncoded
    @POST("user/rights")
    Observable<UserLogOut> ComplaintCommit(@Field("orderSn") String ordersn, @Field("mobile") String phone, @Field("rightsContent") String desc, @Field("wechatNumber") String wx, @Field("attach") String img);

    /**
     * 意见提交
     *
     * @param desc  //描述
     * @param email //邮箱
     * @param phone //手机
     * @param type  //类型
     * @param img   //图片
     * @return
     */
    @FormUrlEncoded
    @POST("user/advice")
    Observable<UserLogOut> OpinionCommit(@Field("content") String desc, @Field("email") String email, @Field("mobile") String phone, @Field("type") int type, @Field("img") String img);

    /**
     * 获取意见投诉模块
     *
     * @return
     */
    @GET("user/advice")
    Observable<AdviceModuleEntity> adviceModule();

    /**
     * 修改用户信息
     *
     * @param sex      //性别
     * @param nickname //昵称
     * @param avatar   //头像
     * @param birthday //生日
     * @param province //省
     * @param city     //市
     * @param area     //区域
     * @return
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<LoginEntity> changeUserInfo(@Field("sex") int sex, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("birthday") String birthday, @Field("province") int province, @Field("city") int city, @Field("area") int area);

    /**
     * 修改用户头像
     *
     * @param avatar //头像
     * @return
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<LoginEntity> changeUserphotoInfo(@Field("avatar") String avatar);

    /**
     * 获取投诉详情列表
     *
     * @param id //Id
     * @return
     */
    @GET("user/rights")
    Observable<UserComplaintDetailEntity> getUserComplaintDetailInfo(@Query("id") String id);

    /**
     * 用户投诉列表
     *
     * @return
     */
    @GET("user/rights")
    Observable<UserComplaintEntity> getUserComplaintInfo(@Query("pageNo") String PageNo, @Query("pageSize") String PageSize);

    /**
     * 获取优惠券详情
     *
     * @param id //Id
     * @return
     */
    @GET("user/coupon/detail")
    Observable<UserVoucherDetailEntity> getUserVoucherDetailInfo(@Query("id") int id, @Query("status") int status, @Query("from") int source);

    /**
     * 用户优惠券列表
     *
     * @param status   //类型：1可用，2不可用，3永久有效
     * @param PageNo   当前页
     * @param PageSize 页面大小
     * @return
     */
    @GET("user/coupon")
    Observable<UserVoucherEntity> getUserVoucherInfo(@Query("status") int status, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    /**
     * 获取茶评列表
     *
     * @param pageNo   当前页
     * @param pageSize 页面大小
     * @return
     */
    @GET("user/comment")
    Observable<ReviewHotListEntity> getTeaCommentListInfo(@Query("do") String key, @Query("subversion") String subversion,
                                                          @Query("status") int status,
                                                          @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 是否关注
     *
     * @param itemid
     * @return
     */
    @FormUrlEncoded
    @POST("user/attend")
    Observable<UserAttend> getUserAttend(@Field("uid") String itemid);

    /**
     * 用户点赞
     * <p>
     * 0：点赞
     * 1：取消点赞
     * ⑵type值：
     * ①plan
     * ②video(梦想、生活、动态），
     * ③topic(知识），
     * ④comment(梦想、生活、知识、评论）
     *
     * @param itemid
     * @return
     */
    @FormUrlEncoded
    @POST("user/enjoy")
    Observable<UserEnjoyEntity> postEnjoy(@Field("itemid") String itemid, @Field("type") String type);
}
