/*
 * Wraps the user-account requests of UserModel (profile, follow state, messages, comments, orders,
 * vouchers, complaints, feedback, settings, likes and version check) and routes each result to a
 * view or callback. Each public method gets the service through getRetrofit(UserModel.class) and
 * hands the request to addCompositeSubscription. Every method except logOut also passes an
 * anonymous OnSubscriberCallBackListener, whose onStart, onCompleted and onError deliver the
 * outcome. Results go to one of three receivers: the view attached at construction and read back
 * as mBaseView, a BaseView passed into the call, or an IOAuthCallBack that receives the result as
 * a Gson JSON string. Two profile loaders share a cache in UserHelper: they show the stored copy
 * first and overwrite it only when the server's answer serializes differently.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.widget.TextView;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserAttend;
import com.android.chayu.mvp.entity.user.UserEntity;
import com.android.chayu.mvp.entity.user.UserInfoEntity;
import com.android.chayu.mvp.model.UserModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.user.UserHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

/**
 * Binds the generic presenter to BaseView and UserModel, so getRetrofit(UserModel.class) yields
 * the request methods used below and the listeners receive BaseEntity results. Callbacks read
 * mBaseView and mContext. Each mBaseView use is null-checked, while mContext is passed straight to
 * UIHelper.
 */
public class UserPresenter extends Presenter<BaseView, UserModel> {


    /**
     * One presenter serves one screen. The context and view given here are the ones the callbacks
     * later reach, unless a method takes its own BaseView.
     */
    public UserPresenter(Context context, BaseView baseView) {
        super();
        // Attaching happens before any request can be issued. Methods that report to mBaseView
        // then find the view already set when their callbacks run.
        attachView(context, baseView);
    }

    /**
     * Asks for the follow state with another user by uid and writes the label straight into the
     * given TextView. The attached view is also notified, and the server message is toasted.
     */
    public void getUserAttend(String uid, final TextView tv) {
        addCompositeSubscription(getRetrofit(UserModel.class).getUserAttend(uid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The cast assumes the model delivers a UserAttend for this request. Any other
                // BaseEntity subtype would throw ClassCastException inside the callback.
                UserAttend userAttend = (UserAttend) baseEntity;
                if (userAttend.isStatus()) {
                    // The label is only changed when status is true. doX "1" gives the followed
                    // label and "0" the follow prompt. Any other value, or a false status, leaves
                    // the TextView text unchanged.
                    if(userAttend.getData().getDoX().equals("1")){
                        tv.setText("已关注");
                    }else  if(userAttend.getData().getDoX().equals("0")){
                        tv.setText("关注TA");
                    }
                }
                if (mBaseView != null) {
                    // The view is notified whether or not the status was true, so it must check
                    // isStatus itself if it cares.
                    mBaseView.onSuccess(baseEntity);
                }
                // The toast fires on every completed response, success or not, using the
                // server-supplied message.
                UIHelper.showToast(mContext, userAttend.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown. Neither the TextView nor the attached view is
                // told, so the label keeps its previous text.
                UIHelper.showToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * Loads the basic user profile with a cache-then-network pattern. The stored copy is shown at
     * start, and the fresh copy replaces it only if it differs.
     */
    public void getUserData() {
        addCompositeSubscription(getRetrofit(UserModel.class).getUserData(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (mBaseView != null) {

                    // Before the request completes, the view receives the last saved profile
                    // parsed as UserEntity. The screen can therefore render at once, and onSuccess
                    // may be called twice per load: once with cached data and once with fresh
                    // data.
                    mBaseView.onSuccess(new Gson().fromJson(UserHelper.getUserData(), UserEntity.class));
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    // The cached string is parsed and re-serialized so that both sides of the
                    // comparison come from the same Gson output. Fields that UserEntity does not
                    // declare are dropped from the old copy.
                    String old = new Gson().toJson(new Gson().fromJson(UserHelper.getUserData(), UserEntity.class));
                    // toJson on the runtime object serializes the subclass actually returned, not
                    // just the BaseEntity fields.
                    String newData = new Gson().toJson(baseEntity);
                    // Example: if the cached JSON and the new JSON are identical, the view is not
                    // called a second time and nothing is written. If one field such as a nickname
                    // changed, the strings differ, the view gets the fresh entity and the new JSON
                    // becomes the cache.
                    if (!old.equals(newData)) {
                        mBaseView.onSuccess(baseEntity);
                        // The save sits inside the mBaseView check, so with no view attached a
                        // fresh response is not written to the cache.
                        UserHelper.saveUserData(newData);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    // Views receive e.toString(), which per Throwable includes the exception class
                    // name, plus ": " and the message when a message exists.
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取用户数据
     */
    public void getUserNewData() {
        // Same cache-then-network flow as getUserData, but for the detailed profile. It uses
        // UserHelper's context-taking accessors, the UserInfoEntity type and a fixed "1.0"
        // argument to the request.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserNewData("1.0"), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (mBaseView != null) {

                    // The cached detailed profile is pushed to the view at start, so the view may
                    // see two onSuccess calls per load.
                    mBaseView.onSuccess(new Gson().fromJson(UserHelper.getUserNewData(mContext), UserInfoEntity.class));
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    // Round-trips the cached JSON through UserInfoEntity so the comparison uses
                    // the same serializer output as the new response.
                    String old = new Gson().toJson(new Gson().fromJson(UserHelper.getUserNewData(mContext), UserInfoEntity.class));
                    String newData = new Gson().toJson(baseEntity);
                    // Unchanged data produces no second onSuccess and no write. Any difference
                    // both updates the view and overwrites the stored JSON.
                    if (!old.equals(newData)) {
                        mBaseView.onSuccess(baseEntity);
                        // Saving is again tied to an attached view, so the cache is only refreshed
                        // when a view is present.
                        UserHelper.saveUserNewData(newData);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取消息列表
     */
    public void getUserMsgInfo() {

        // Fetches the message overview with no parameters. The result and any error go only to the
        // attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).getMsgInfo(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取服务消息列表
     */
    public void getUserServiceMsgInfo(String PageNo, String PageSize, final IOAuthCallBack ioAuthCallBack) {

        // Fetches a page of service messages; the page number and size are passed as strings
        // unchanged. Results go to both the attached view and the optional IOAuthCallBack.
        addCompositeSubscription(getRetrofit(UserModel.class).getServiceMsgInfo(PageNo, PageSize), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    // Only the callback is told that loading began. The attached view gets no
                    // start signal.
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The attached view is notified first and the callback second, so callback code
                // runs after the view has handled the entity.
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }


                if (ioAuthCallBack != null) {
                    // The callback gets the entity serialized by Gson from its runtime type, so it
                    // must parse the string back itself.
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
                if (ioAuthCallBack != null) {
                    // The callback receives e.getMessage(), which may be null, while the view
                    // receives e.toString().
                    ioAuthCallBack.onFailue(e.getMessage());
                }
            }
        });
    }


    /**
     * 服务消息置顶
     *
     * @param action
     * @param id
     * @param status
     */
    public void getServiceMsgTop(String action, int id, int status, final BaseView baseView) {

        // Pins or unpins a service message identified by id. action and status are forwarded
        // unchanged, and the outcome goes to the BaseView passed in rather than mBaseView, so a
        // caller other than the attached view can react.
        addCompositeSubscription(getRetrofit(UserModel.class).getServiceMsgTop(action, id, status),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null) {
                            baseView.onError(e.toString());
                        }
                    }
                });
    }


    public void deleteServiceMsg(String id, final BaseView baseView) {
        // Deletes one service message by id and reports to the passed BaseView. A null baseView
        // means the result and any error are silently dropped.
        addCompositeSubscription(getRetrofit(UserModel.class).deleteServiceMsg(id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取用户收藏列表
     *
     * @param action
     */
    public void getCollectInfo(String action) {
        // Loads the favourites list for the given action and reports only to the attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).getCollectInfo(action), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取文章评论列表数据
     *
     * @param action
     * @param PageNo
     * @param PageSize
     */
    public void getUserCommentListData(String action, int PageNo, int PageSize, final IOAuthCallBack ioAuthCallBack) {
        // Pages through the user's article comments. The view gets the entity and the optional
        // callback gets its JSON, with start and failure going to the callback only.
        addCompositeSubscription(getRetrofit(UserModel.class).getCommentListInfo(action, PageNo, PageSize),
                new OnSubscriberCallBackListener() {

                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            // Serialization uses a new Gson instance per call; the JSON reflects
                            // whatever subclass the model returned.
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    public void getUserReplyListData(String action, int PageNo, int PageSize, final IOAuthCallBack ioAuthCallBack) {
        // Same paging and dual-delivery flow as the comment list, but for replies. Page number and
        // size are ints here, unlike the string paging of the service-message list.
        addCompositeSubscription(getRetrofit(UserModel.class).getReplyListInfo(action, PageNo, PageSize),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }


                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除我的评论
     *
     * @param action
     * @param id
     * @param baseView
     */
    public void deleteArticleComment(String action, int id, final BaseView baseView) {
        // Deletes one of the user's comments by action and numeric id. The outcome goes to the
        // passed BaseView, so a null view ignores both result and error.
        addCompositeSubscription(getRetrofit(UserModel.class).deleteArticleComment(action, id),
                new OnSubscriberCallBackListener() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null) {
                            baseView.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * 评论列表
     *
     * @param action
     * @param subversion
     * @param status
     * @param pageNo
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getTeaCommentListInfo(String action, String subversion, int status, int pageNo, int pageSize,
                                      final IOAuthCallBack ioAuthCallBack) {

        // Pages through tea comments filtered by subversion and status. The listener is the same
        // nested Presenter type as elsewhere, only written with its qualified name. Delivery
        // follows the view-then-callback order.
        addCompositeSubscription(
                getRetrofit(UserModel.class).getTeaCommentListInfo(action, subversion, status, pageNo, pageSize), new Presenter.OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 个人-关注
     *
     * @param action
     * @param pageNo
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getUserAttentionInfo(String action, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Loads a page of the user's followed accounts. The optional callback sees start, JSON
        // result and failure message, while the attached view sees the entity or error text.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserAttentionInfo(action, pageNo, pageSize),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 个人-动态
     *
     * @param action
     * @param pageNo
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getUserDynamicInfo(String action, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Loads a page of the user's activity feed with the same view-plus-callback delivery as
        // the other paged lists.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserDynamicInfo(action, pageNo, pageSize),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 个人-话题
     *
     * @param action
     * @param pageNo
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getUserTopicInfo(String action, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Loads a page of the user's topics. The callback is notified after the attached view on
        // success and after it on failure.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserTopicInfo(action, pageNo, pageSize),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 个人-话题圈子
     *
     * @param action
     * @param baseView
     */
    public void getUserTopicCircleInfo(String action, final BaseView baseView) {
        // Loads the topic circles for the action with no paging. The result goes only to the
        // passed BaseView, and onStart does nothing.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserTopicCircleInfo(action),
                new OnSubscriberCallBackListener() {


                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null) {
                            baseView.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * 获取关注话题列表
     *
     * @param action
     * @param pageNo
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getUserAttentionTopicInfo(String action, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Loads a page of followed topics. A null ioAuthCallBack just reduces delivery to the
        // attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserAttentionTopicInfo(action, pageNo, pageSize),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取订单列表
     *
     * @param type
     * @param pageno
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getUserOrderListInfo(int type, int pageno, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Loads a page of orders filtered by the int type. It reports to both the attached view
        // and the optional callback.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserOrderListInfo(type, pageno, pageSize),
                new OnSubscriberCallBackListener() {


                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Sends the logout request for the given action without listening for its result.
     */
    public void logOut(String action) {
        // No listener is supplied, so none of this presenter's view or callback code runs for the
        // logout outcome.
        addCompositeSubscription(getRetrofit(UserModel.class).logOut(action), null);
    }

    /**
     * 获取代金卷列表
     *
     * @param status
     * @param pageno
     * @param pageSize
     * @param ioAuthCallBack
     */
    public void getUserVoucherInfo(int status, int pageno, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Loads a page of vouchers filtered by status, with view and callback delivery as in the
        // other paged lists.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserVoucherInfo(status, pageno, pageSize),
                new OnSubscriberCallBackListener() {

                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack != null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 代金券详情
     *
     * @param id
     * @param status
     * @param from
     */
    public void getUserVoucherDetailInfo(int id, int status, int from) {
        // Loads one voucher's details by id, status and from. Only the attached view is told, and
        // nothing happens at start.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserVoucherDetailInfo(id, status, from),
                new OnSubscriberCallBackListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * 设置信息
     *
     * @param baseView
     */
    public void getUserSettingInfo(final BaseView baseView) {
        // Fetches settings with the fixed "1.0" argument and reports to the BaseView passed in,
        // not to mBaseView.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserSettingInfo("1.0"),
                new OnSubscriberCallBackListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null) {
                            baseView.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * 保存用户信息
     *
     * @param sex
     * @param nickname
     * @param avatar
     * @param birthday
     * @param provicesid
     * @param cityid
     * @param areaid
     */
    public void changeUserInfo(int sex, String nickname, String avatar, String birthday, int provicesid, int cityid, int areaid) {
        // Saves edited profile fields. sex, province, city and area are ints, while nickname,
        // avatar and birthday are strings passed unchanged. A blocking loading dialog covers the
        // request.
        addCompositeSubscription(getRetrofit(UserModel.class).changeUserInfo(sex, nickname, avatar, birthday, provicesid, cityid, areaid),
                new OnSubscriberCallBackListener() {

                    @Override
                    public void onStart() {
                        // The loading dialog opens when the request starts. The false argument is
                        // passed through to UIHelper unchanged.
                        UIHelper.showOnLoadingDialog(mContext, "上传中，请稍后...", false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                        // The dialog is closed after the view is notified, on both the success and
                        // error paths, so it cannot stay open once the request ends.
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        UIHelper.hideOnLoadingDialog();
                    }
                });

    }

    /**
     * 绑定手机号
     * @param mobile
     * @param code
     */
    public void bindMobile(String mobile,String code){
        // Binds a mobile number using the verification code. The result and any error go to the
        // attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).bindMobile(mobile,code), new OnSubscriberCallBackListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 意见反馈单
     */
    public void adviceModule() {
        // Fetches the feedback form data with no parameters and reports only to the attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).adviceModule(), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 提交意见反馈
     *
     * @param content
     * @param email
     * @param mobile
     * @param type
     * @param img
     */
    public void OpinionCommit(String content, String email, String mobile, int type, String img) {

        // Submits feedback: content, email, mobile, the int type and an image string are forwarded
        // unchanged. The attached view receives the server response.
        addCompositeSubscription(getRetrofit(UserModel.class).OpinionCommit(content, email, mobile, type, img),
                new OnSubscriberCallBackListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null) {
                            mBaseView.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * 投诉单列表
     *
     * @param pageNo
     * @param pageSize
     * @param baseView
     */
    public void getUserComplaintInfo(String pageNo, String pageSize, final BaseView baseView) {
        // Loads a page of complaints, with page number and size as strings. The result goes to the
        // passed BaseView only.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserComplaintInfo(pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 可投诉订单列表
     */
    public void getUserComplaintOrderListInfo() {
        // Loads the orders that can be complained about and reports to the attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserComplaintOrderListInfo(), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 提交投诉单
     *
     * @param orderno
     * @param phone
     * @param desc
     * @param wechat
     * @param appendFiles
     */
    public void ComplaintCommit(String orderno, String phone, String desc, String wechat, String appendFiles) {
        // Submits a complaint for an order with contact details, description and attached-file
        // string. The upload dialog closed in both outcomes is not opened by this method, whose
        // onStart is empty.
        addCompositeSubscription(getRetrofit(UserModel.class).ComplaintCommit(orderno, phone, desc, wechat, appendFiles), new OnSubscriberCallBackListener() {


            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The upload dialog is hidden before the view is notified, so the view's handler
                // runs with the dialog already gone.
                UIHelper.hideOnUpLoadingDialog(false, null);
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path hides the same dialog first, so a failed submission also clears
                // the upload indicator.
                UIHelper.hideOnUpLoadingDialog(false, null);
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取投诉单详情
     *
     * @param id
     */
    public void getUserComplaintDetailInfo(String id) {
        // Loads one complaint's details by id and reports to the attached view.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserComplaintDetailInfo(id), new OnSubscriberCallBackListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 获取用户手机号
     *
     * @param uid
     * @param baseView
     */
    public void getUserPhone(String uid, final BaseView baseView) {
        // Requests a user's phone number by uid and reports to the passed BaseView, so the
        // attached view is not involved.
        addCompositeSubscription(getRetrofit(UserModel.class).getUserPhone(uid, "YOUR_API_KEY"),
                new OnSubscriberCallBackListener() {


                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null) {
                            baseView.onError(e.toString());
                        }
                    }
                });
    }

    public void cancleOrder(String orderSn) {
        // Cancels the order with the given number and reports success or error to the attached
        // view.
        addCompositeSubscription(getRetrofit(UserModel.class).cancleOrder(orderSn), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param itemid
     */
    public void postEnjoy(String itemid, String type, final BaseView baseView) {
        // Sends a like for the item and type. Only responses whose status is true reach the passed
        // view.
        addCompositeSubscription(getRetrofit(UserModel.class).postEnjoy(itemid, type), new OnSubscriberCallBackListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // A completed response with a false status is dropped without any view call or
                // toast, so the caller sees nothing for a refused like.
                if (baseEntity.isStatus()) {
                    if (baseView != null) {
                        baseView.onSuccess(baseEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures show a toast of e.getMessage() through mContext. The passed
                // view is not told.
                UIHelper.showToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * 检测版本更新
     *
     * @param baseView
     */
    public void checkVersionUpdata(final BaseView baseView) {
        // Checks for an app update and hands the response to the passed BaseView. An empty onStart
        // means no progress indication.
        addCompositeSubscription(getRetrofit(UserModel.class).checkVersionUpdata(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }

            }

            // Errors are ignored entirely: no view call and no toast, so a failed check looks the
            // same to the caller as no response.
            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
