/*
 * Sends order, refund, logistics and review requests through the OrderModel Retrofit service and
 * reports each outcome back to the screen that asked. Each request method follows the same path:
 * getRetrofit(OrderModel.class) builds the request, addCompositeSubscription registers it with a
 * new anonymous listener, and that listener's onStart, onCompleted and onError relay the outcome
 * to the caller. Results arrive in one of three ways: a BaseView passed with the call receives the
 * BaseEntity; an IOAuthCallBack receives the entity serialized to JSON; or, for the two comment
 * submissions, the inherited mBaseView receives it. Several submitting calls also use the shared
 * mContext to show and hide a loading dialog, and order creation adds an error toast.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.OrderModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Binds the base presenter to BaseView and OrderModel. Apart from mContext, no per-request state
 * is kept, so overlapping calls each report only through their own listener.
 */
public class OrderPresenter extends Presenter<BaseView, OrderModel> {

    /**
     * Used only by the UIHelper dialog and toast calls inside the listeners. It is set once in the
     * constructor, so every callback uses the context that was current when the presenter was
     * built.
     */
    private Context mContext;

    public OrderPresenter(Context context, BaseView baseView) {
        super();
        // attachView receives the context and the view. The two comment-submission methods later
        // report through the inherited mBaseView, while every other method reports to the view or
        // callback passed with that call.
        attachView(context, baseView);
        mContext = context;
    }

    /**
     * Uploads the multipart parts under the given type. onStart is empty, so any progress display
     * is up to the caller. Success hands the BaseEntity unchanged to baseView, and failure passes
     * only the exception message, which Throwable.getMessage can return as null.
     */
    public void postUpload(String type, List<MultipartBody.Part> parts, final BaseView baseView) {
        // A fresh listener is built for every call and captures that call's baseView, so two
        // uploads in flight each report to their own view.
        addCompositeSubscription(getRetrofit(OrderModel.class).postUpload(type, parts), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                // A null baseView is accepted: the upload still runs and its result is simply
                // dropped.
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Order details for orderId. Results arrive as a JSON string through ioAuthCallBack,
     * and onStart is forwarded so the caller can show its own progress.
     */
    public void getUserOrders(String orderId, final IOAuthCallBack ioAuthCallBack) {
        // The listener captures this call's ioAuthCallBack. A null callback still sends the
        // request but discards every outcome, including onStart.
        addCompositeSubscription(getRetrofit(OrderModel.class).getUserOrders(orderId), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // A new Gson instance serializes the whole BaseEntity on every response, so the
                // caller gets a JSON string that it must parse back. Gson renders a null entity as
                // the text null.
                if (ioAuthCallBack != null)
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    // Only the message text goes to onFailue. The Throwable itself is not
                    // forwarded, so its type cannot be inspected by the caller.
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Order list. param and type are passed on as strings exactly as given.
     */
    public void getOrders(String param, String type, final IOAuthCallBack ioAuthCallBack) {
        // The first argument is the fixed string "1.2" rather than a parameter, so callers cannot
        // change it; param and type follow it in that order.
        addCompositeSubscription(getRetrofit(OrderModel.class).getOrders("1.2", param, type), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null)
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same IOAuthCallBack relay as getOrders, but the service call takes only param and
     * has no fixed first argument. onStart is forwarded so the caller can show its own progress.
     */
    public void getBookOrders(String param, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(OrderModel.class).getBookOrders(param), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null)
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Creates an order from goodsInfo, addressId, data, type and source, preceded by the same
     * fixed "1.2" argument that getOrders sends. Unlike the read calls, this method handles its
     * own progress display: onStart opens a loading dialog on mContext, and both outcomes close
     * it.
     */
    public void postOrders(String goodsInfo, String addressId, String data, String type, String source, final BaseView baseView) {
        addCompositeSubscription(getRetrofit(OrderModel.class).postOrders("1.2", goodsInfo, addressId, data, type, source), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                // The dialog depends only on mContext, so it is shown even when baseView is null.
                UIHelper.showOnLoadingDialog(mContext, false);
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                // baseView.onSuccess runs while the dialog is still up. hideOnLoadingDialog is
                // reached only after onSuccess returns normally, so an exception thrown inside
                // onSuccess would leave the dialog open.
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
                // The user sees the error through two channels: baseView.onError, when a view is
                // present, and this toast on mContext, which appears even without a view.
                UIHelper.showToast(mContext, throwable.getMessage());
                // Hiding comes last, so the dialog stays up until both the view and the toast have
                // been given the error.
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    /**
     * Same dialog and toast handling as postOrders, without a type or source.
     */
    public void postBookOrders(String goodsInfo, String addressId, String data, final BaseView baseView) {
        // Unlike postOrders, no fixed version argument is sent here; the service call receives
        // only goodsInfo, addressId and data.
        addCompositeSubscription(getRetrofit(OrderModel.class).postBookOrders(goodsInfo, addressId, data), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, false);
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
                UIHelper.showToast(mContext, throwable.getMessage());
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    //获取退款申请
    public void getRefundKuan(String order_sn, String rec_id, final BaseView baseView) {
        // Looks up a refund request by order_sn and rec_id. onStart is empty and no dialog is
        // involved, so any loading state is left to the view.
        addCompositeSubscription(getRetrofit(OrderModel.class).getRefundKuan(order_sn, rec_id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //退款编辑
    public void getRefundKuanEdit(String refund_sn, final BaseView baseView) {
        // Keyed by refund_sn alone, unlike getRefundKuan, which needs order_sn and rec_id. The
        // entity goes to baseView unchanged.
        addCompositeSubscription(getRetrofit(OrderModel.class).getRefundKuanEdit(refund_sn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //卖申请退款
    public void postRefundKuan(String order_sn, String rec_id, int reason_id, String applyAmount, String reason_notes, String reason_images, final BaseView baseView) {
        // reason_id is the only int argument and is passed through as an int, while applyAmount
        // stays a string. No numeric check of the amount happens in this presenter.
        addCompositeSubscription(getRetrofit(OrderModel.class).postRefundKuan(order_sn, rec_id, reason_id, applyAmount, reason_notes, reason_images), new OnSubscriberCallBackListener() {
            // Unlike postRefundHou, onStart opens no dialog here, although both outcomes below
            // still call hideOnLoadingDialog.
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();

            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
                UIHelper.hideOnLoadingDialog();

            }
        });
    }

    //退款编辑提交
    public void postRefundKuanEdit(String refund_sn, int reason_id, String applyAmount, String reason_notes, String reason_images, final BaseView baseView) {
        // Edits an existing refund identified by refund_sn instead of order_sn and rec_id. It
        // carries the same reason, amount, notes and images as postRefundKuan and has the same
        // hide-only dialog handling.
        addCompositeSubscription(getRetrofit(OrderModel.class).postRefundKuanEdit(refund_sn, reason_id, applyAmount, reason_notes, reason_images), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();

            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
                UIHelper.hideOnLoadingDialog();

            }
        });
    }

    //卖申请退货
    public void getRefundHou(String order_sn, String rec_id, final BaseView baseView) {
        // Has the same order_sn and rec_id lookup shape as getRefundKuan, routed to the
        // getRefundHou service call, with no dialog.
        addCompositeSubscription(getRetrofit(OrderModel.class).getRefundHou(order_sn, rec_id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //退款退货编辑
    public void getRefundHouEdit(String refund_sn, final BaseView baseView) {
        // Looks up by refund_sn only. The result and the error both go to baseView, and no dialog
        // is shown.
        addCompositeSubscription(getRetrofit(OrderModel.class).getRefundHouEdit(refund_sn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }


    //卖提交申请退货
    public void postRefundHou(String order_sn, String rec_id, int reason_id, String applyAmount, String goods_num, String reason_notes, String reason_images, final BaseView baseView) {
        // Compared with postRefundKuan, this adds goods_num, passed as a string between
        // applyAmount and reason_notes. It also opens the loading dialog in onStart, so the show
        // and hide calls are paired.
        addCompositeSubscription(getRetrofit(OrderModel.class).postRefundHou(order_sn, rec_id, reason_id, applyAmount, goods_num, reason_notes, reason_images), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, false);
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
                // Unlike postOrders, there is no toast on failure here. The message reaches the
                // user only if baseView displays it.
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    //退款退货编辑提交
    public void postRefundHouEdit(String refund_sn, int reason_id, String applyAmount, String goods_num, String reason_notes, String reason_images, final BaseView baseView) {
        // Edit counterpart of postRefundHou, keyed by refund_sn. The remaining arguments keep the
        // same order, and the dialog is paired in the same way.
        addCompositeSubscription(getRetrofit(OrderModel.class).postRefundHouEdit(refund_sn, reason_id, applyAmount, goods_num, reason_notes, reason_images), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, false);
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    //卖退款退货 用来获取退款单列表
    public void getRefund(int page, int page_size, final IOAuthCallBack ioAuthCallBack) {
        // page and page_size are converted with String.valueOf before the call; for example, page
        // 2 and page_size 10 are sent as "2" and "10". There is no range check, so 0 or a negative
        // value such as -1 is sent exactly as written.
        addCompositeSubscription(getRetrofit(OrderModel.class).getRefund(String.valueOf(page), String.valueOf(page_size)), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // Unlike getOrders, the serialized entity is not checked here; whatever Gson
                // produces, including the text null, goes to onSuccess.
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    //卖退款详情
    public void getRefundResult(String refund_sn, final BaseView baseView) {
        // Fetches one refund by refund_sn and hands the entity to baseView as it is. There is no
        // progress signal, because onStart is empty.
        addCompositeSubscription(getRetrofit(OrderModel.class).getRefundResult(refund_sn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //卖撤销退款申请
    public void deleteRefund(String refund_sn, final BaseView baseView) {
        // Only the message string reaches the view, so the exception type behind a failed
        // cancellation is lost at this point.
        addCompositeSubscription(getRetrofit(OrderModel.class).deleteRefund(refund_sn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //卖物流公司列表
    public void getFreightCompany(final BaseView baseView) {
        // Takes no arguments and keeps no cache, so each call fetches the company list again and
        // returns it inside BaseEntity for the view to unpack.
        addCompositeSubscription(getRetrofit(OrderModel.class).getFreightCompany(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //买退款回寄
    public void putRefundPostBack(String refund_sn, String ship_company, String ship_sn, final BaseView baseView) {
        // Sends refund_sn, ship_company and ship_sn in that order. Nothing is validated here, so
        // empty strings go to the service unchanged.
        addCompositeSubscription(getRetrofit(OrderModel.class).putRefundPostBack(refund_sn, ship_company, ship_sn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //买确认收货
    public void comfirmReceiveGoods(String ordersn, final BaseView baseView) {
        // Keyed by ordersn, with no dialog and no guard against repeats, so calling again while a
        // request is in flight sends a second request.
        addCompositeSubscription(getRetrofit(OrderModel.class).comfirmReceiveGoods(ordersn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //买删除订单
    public void deleteOrder(String ordersn, final BaseView baseView) {
        // Same shape as comfirmReceiveGoods: ordersn goes in, and the entity or the error message
        // comes back through baseView.
        addCompositeSubscription(getRetrofit(OrderModel.class).deleteOrder(ordersn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.getMessage());
                }
            }
        });
    }

    //物流信息
    public void getWuLiuInfo(String order_sn, final IOAuthCallBack ioAuthCallBack) {
        // The presenter method is getWuLiuInfo but the service method it calls is getWuliuInfo, so
        // a search for one spelling does not find the other.
        addCompositeSubscription(getRetrofit(OrderModel.class).getWuliuInfo(order_sn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null)
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Reads comment information for order_id through the IOAuthCallBack path. The caller therefore
     * receives JSON rather than a BaseEntity, and it also gets onStart.
     */
    public void lookOrderCommentInfo(String order_id, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(OrderModel.class).lookOrderCommentInfo(order_id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null)
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    //评价
    public void commitComment(String order_id, String evaluate_data) {
        // Takes no view argument; both outcomes go to the inherited mBaseView, so they are
        // reported only if that field is non-null when the response arrives. evaluate_data is sent
        // as one string, so any structure inside it must be built by the caller.
        addCompositeSubscription(getRetrofit(OrderModel.class).commitComment(order_id, evaluate_data), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                // This overload of showOnLoadingDialog also takes a message string, which is shown
                // while the review is being submitted.
                UIHelper.showOnLoadingDialog(mContext, "提交中，请稍候", false);
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // mBaseView is read when the callback fires, not when the request is made, so its
                // value at that moment decides who is notified.
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if (mBaseView != null) {
                    mBaseView.onError(throwable.getMessage());
                }
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    //追加评论
    public void addToComment(String order_id, final IOAuthCallBack ioAuthCallBack) {
        // Like lookOrderCommentInfo, the entity reaches the caller as JSON, and a null callback
        // still lets the request run.
        addCompositeSubscription(getRetrofit(OrderModel.class).addToComment(order_id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null)
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable throwable) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Takes only data; no order id is passed separately. Like commitComment, it reports to
     * mBaseView and wraps the request in a loading dialog that shows a message.
     */
    public void commitAddToComment(String data) {
        addCompositeSubscription(getRetrofit(OrderModel.class).commitAddToComment(data), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, "提交中，请稍后", false);
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
                // mBaseView is notified before the dialog is hidden, the same order used by
                // commitComment and the order-creation methods.
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if (mBaseView != null) {
                    mBaseView.onError(throwable.getMessage());
                }
                UIHelper.hideOnLoadingDialog();
            }
        });
    }
}
