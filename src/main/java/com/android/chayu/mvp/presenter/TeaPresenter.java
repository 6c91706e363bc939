/*
 * Fetches and posts tea data (lists, details, reviews, samples, comments, favorites) for a view
 * layer, routing every server response to up to two receivers. Each public method asks
 * getRetrofit(TeaModel.class) for a request Observable, stores it in mObservable, and passes it to
 * addCompositeSubscription with an anonymous OnSubscriberCallBackListener. The listener's onStart,
 * onCompleted and onError hand the outcome to a BaseView and/or an IOAuthCallBack. The BaseView is
 * either a caller-supplied argument or the inherited mBaseView. The view gets the BaseEntity, or
 * the throwable's toString(). The callback gets a Gson JSON string, or the throwable's
 * getMessage(). Shared state is mObservable, replaced on every call, plus the isComleted flag that
 * only getTeaListData reads. Two posting methods also open and close loading dialogs through
 * UIHelper with mContext.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.TeaModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

import rx.Observable;

/**
 * Builds on Presenter typed with BaseView and TeaModel; getRetrofit, addCompositeSubscription,
 * mContext and mBaseView used below are inherited from it.
 */
public class TeaPresenter extends Presenter<BaseView, TeaModel> {
    /**
     * Guard read only by getTeaListData: true means no list request is in flight. It starts true
     * so the first call is sent, becomes false in that request's onStart and returns to true in
     * its onCompleted or onError.
     */
    private boolean isComleted = true;
    /**
     * Holds the Observable of the latest request made by any method here; every call overwrites
     * it, so it never refers to an earlier request that may still be running.
     */
    private Observable mObservable;
    public TeaPresenter(Context context, BaseView baseView) {
        // The context and view are handed to attachView once, at construction, before any request
        // method can run.
        attachView(context, baseView);
    }

    /**
     * Requests tea data for a version and reports to the view argument rather than mBaseView, so a
     * caller can direct results to a view other than the attached one; both receivers may be null.
     */
    public void getTeaData(String version, final IOAuthCallBack ioAuthCallBack, final BaseView baseView) {
        // The Observable is kept in mObservable and then subscribed together with the listener
        // below, whose three callbacks carry the start, the result and the failure of this one
        // request.
        mObservable = getRetrofit(TeaModel.class).getTeaData(version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The view receives the parsed BaseEntity object itself, while the callback below
                // gets the same data as a JSON string.
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    // A fresh Gson serializes the entity back to JSON for string-based callers. By
                    // default Gson leaves null fields out, so absent data appears as a missing key
                    // rather than a null value.
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The view gets throwable.toString(), which includes the exception class, while
                // the callback gets getMessage() alone. For example, an IOException with message
                // timeout gives "java.io.IOException: timeout" to the view and "timeout" to the
                // callback; getMessage() is null when the throwable carries no message.
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
               if(ioAuthCallBack!=null){
                   ioAuthCallBack.onFailue(throwable.getMessage());
               }
            }
        });
    }


    /**
     * Loads one page of drink data, passing pageNo and pageSize through as strings unchanged.
     * Results go to the attached mBaseView rather than a view argument, plus the optional
     * callback.
     */
    public void getTeaDrinkLoadMoreData(String version, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaDrinkLoadMoreData(version, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // mBaseView is the inherited view; the null check lets this request complete
                // quietly when no view is attached.
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Builds the price list query from nine string filters plus paging, all strings.
     */
    public void getTeaPriceListData(String type,String version,String categoryid,String price_type, String year,String order,String order_sort,String pageno
                                    ,String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Arguments must stay in the same order as the TeaModel method's parameters; since every
        // one is a String, swapping two would compile and silently send values under the wrong
        // names.
        mObservable = getRetrofit(TeaModel.class).getTeaPriceListData(type,version,categoryid,price_type, year,order,order_sort,pageno,pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Uses getTeaTopListNewData with brand id, order, year and paging, and notifies the view
     * argument instead of mBaseView.
     */
    public void getTeaTopListData(String version, String bid,String order, String year,String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack,final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).getTeaTopListNewData(version,bid ,order,year,pageNo,pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Pages through the hot review list via getReviewHotData, notifying mBaseView and the
     * callback.
     */
    public void getTeaReviewHotList(String version, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getReviewHotData(version, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Pages through the list from getBangdanListData, notifying the view argument rather than
     * mBaseView, plus the callback.
     */
    public void getBangdanListData(String version, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack,final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).getBangdanListData(version, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Pages through the sample list via getSampleListData, notifying mBaseView and the callback.
     */
    public void getSampleListData(String version, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getSampleListData(version, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }
    //删除我的评测
    public void deleteMyReview(String reviewid, int change,String version, final BaseView baseView) {
        // Deletes a review by id, with change passed through as an int. Only the view argument
        // hears the outcome, and the empty onStart means no loading state is shown.
        mObservable = getRetrofit(TeaModel.class).deleteMyReview(reviewid,change,version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
            }
        });
    }
    //删除樣品我的试用报告
    public void deleteSampleMyReview(String reviewid, int change,String version, final BaseView baseView) {
        // Same flow as deleteMyReview, but sent through deleteSampleMyReview; the outcome again
        // reaches only the view argument.
        mObservable = getRetrofit(TeaModel.class).deleteSampleMyReview(reviewid,change,version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
            }
        });
    }

    /**
     * Loads sample detail by sampleId through getSampleDetailNewData, reporting to the view
     * argument and the callback.
     */
    public void getTeaSampleDetailNewData(String sampleId,String version, final IOAuthCallBack ioAuthCallBack, final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).getSampleDetailNewData(sampleId,version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Lists reviews for tea_id with paging; myreview and version are passed through as given.
     */
    public void getTeaReviewList(String pageNo,String pageSize,String tea_id,String myreview,String version, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaReviewList(pageNo, pageSize,tea_id,myreview,version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            // Left empty, so ioAuthCallBack.onStart is not called for this request even though
            // success and failure still reach the callback.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Loads tea detail by teaId through getTeaDetailNewData, reporting to the view argument and
     * the callback.
     */
    public void getTeaDetailNewData(String teaId,String version, final IOAuthCallBack ioAuthCallBack, final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).getTeaDetailNewData(teaId,version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Takes no query values; the type list from getTeaType goes to mBaseView and the callback, as
     * in getTeaBrandData and getTeaTopData below.
     */
    public void getTeaTypeData( final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaType();
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Brand list from getTeaBrand, with the same routing as getTeaTypeData.
     */
    public void getTeaBrandData( final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaBrand();
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Top data from getTeaTop, with the same routing as getTeaTypeData.
     */
    public void getTeaTopData( final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaTop();
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if (ioAuthCallBack != null) {
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * 茶叶列表，上一次请求未结束时不再发起新请求
     */
    public void getTeaListData(String type, String version, int bid, int sid, int brandid, String review_year, String order, int order_remain, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // The Observable is built and stored before the guard is checked, so a skipped call still
        // replaces mObservable; only the subscription is skipped.
        mObservable = getRetrofit(TeaModel.class).getTeaList(type,version , bid, sid, brandid, review_year, order, order_remain, pageNo, pageSize);
        // When false, the method returns without subscribing and without calling either receiver,
        // so the caller gets neither onStart nor a failure. Example: a second call made after the
        // first request's onStart but before its result is dropped; a call made after that
        // request's onError is sent normally.
        if(isComleted){
            addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
                @Override
                public void onStart() {
                    if(ioAuthCallBack!=null){
                        ioAuthCallBack.onStart();
                    }
                    // Cleared after the callback's onStart, marking a list request as in flight.
                    isComleted = false ;
                }
                @Override
                public void onCompleted(BaseEntity baseEntity) {
                    // Here the callback is notified before mBaseView, the reverse of most methods
                    // in this class.
                    if(ioAuthCallBack!=null){
                        Gson gson = new Gson();
                        ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                    }
                    if(mBaseView!=null){
                        mBaseView.onSuccess(baseEntity);
                    }
                    // Reset only after both receivers return, so a getTeaListData call made from
                    // inside their success handlers still sees false and is skipped.
                    isComleted = true ;
                }
                @Override
                public void onError(Throwable throwable) {
                    if(ioAuthCallBack!=null){
                        ioAuthCallBack.onFailue(throwable.getMessage());
                    }
                    if(mBaseView!=null){
                        mBaseView.onError(throwable.toString());
                    }
                    // The error path resets the flag too; without it a single failed request would
                    // leave every later getTeaListData call on this presenter skipped.
                    isComleted = true ;
                }
            });
        }
    }


    /**
     * Calls getTeatopListData with cid, sort and annual as strings. Like getTeaListData, it
     * notifies the callback before mBaseView, but it has no in-flight guard.
     */
    public void getTopListData(String pageno, String pageSize,String cid,String sort,  String annual, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeatopListData(pageno, pageSize,cid,sort ,annual);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            // Empty, so the callback sees only success or failure for this request, never a start.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(ioAuthCallBack!=null){
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
            }
        });
    }



    /**
     * Reports only to the callback; mBaseView is not notified for this request.
     */
    public void getTeaDetailData(String id,String version, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaDetailData(id,version);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(ioAuthCallBack!=null){
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Pages through comments for a tea id, reporting to mBaseView and the callback.
     */
    public void getTeaDetailCommentData(String id, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaDetailCommentData(id, pageNo,pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
                if(ioAuthCallBack!=null){
                    Gson gson = new Gson();
                    ioAuthCallBack.onSuccess(gson.toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Posts a rating with score, text, aspect fields and attachments. attachs is read by length in
     * every callback, so callers must pass an array, empty for a text-only post.
     */
    public void postTeaComment(String id, String module, String score, String content, String dryTea, String soup
                               , String smell, String flavour, String leaves, final String[] attachs, final BaseView baseView) {
        // The nine strings and attachs go to postTeaComment in this order; as with the price list,
        // swapping two strings would compile unnoticed.
        mObservable = getRetrofit(TeaModel.class).postTeaComment(id, module, score, content, dryTea
                , soup, smell, flavour, leaves, attachs);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                // Only a post with zero attachments opens the loading dialog here; with
                // attachments this method opens none.
                if(attachs.length==0) {
                    UIHelper.showOnLoadingDialog(mContext, "提交中，请稍后...", false);
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The dialog closed follows the attachment count: the loading dialog when attachs
                // is empty, otherwise hideOnUpLoadingDialog(false, null).
                if(attachs.length==0) {
                    UIHelper.hideOnLoadingDialog();
                }else{
                    UIHelper.hideOnUpLoadingDialog(false, null);
                }
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
                if(attachs.length==0) {
                    UIHelper.hideOnLoadingDialog();
                }else{
                    UIHelper.hideOnUpLoadingDialog(false, null);
                }
                // After the view is told and the dialogs are hidden, a toast shows the throwable's
                // raw message to the user.
                UIHelper.showToast(mContext,throwable.getMessage());
            }
        });
    }

    /**
     * Pages through replies to reviewId. A successful page goes only to the callback as JSON,
     * while a failure goes only to mBaseView.
     */
    public void getTeaCommentReplyList(String pageNo, String pageSize, String reviewId, final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaCommentReplyList(pageNo, pageSize, reviewId);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
            }
        });
    }
    /**
     * Overload picked by its single int argument; it fetches replies by item id and reports only
     * to mBaseView, with no callback.
     */
    public void getTeaCommentReplyList(int itemid) {
        mObservable = getRetrofit(TeaModel.class).getTeaCommentReplyList(itemid);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(mBaseView!=null){
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(mBaseView!=null){
                    mBaseView.onError(throwable.toString());
                }
            }
        });
    }

    /**
     * Posts a reply to reviewId addressed to toUid, with pid passed through as given.
     */
    public void postTeaCommentReply(String reviewId, String toUid, String content, String pid, final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).postTeaCommentReply(reviewId, toUid, content, pid);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
                // The dialog opens at start; both onCompleted and onError close it after informing
                // the view, so it stays up until one of them runs.
                UIHelper.showOnLoadingDialog(mContext, "处理中，请稍后...", false);
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    /**
     * Sends a support action on itemId of the given type, with c passed through; only the view
     * argument hears back.
     */
    public void postSupport(String type, String itemId, String c, final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).postSupport(type, itemId, c);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
            }
        });
    }

    /**
     * Same pattern with an int type and int item id via postFavorite; no dialog, view argument
     * only.
     */
    public void postFavorite(int type, int itemId, final BaseView baseView) {
        mObservable = getRetrofit(TeaModel.class).postFavorite(type, itemId);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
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
            public void onError(Throwable throwable) {
                if (baseView != null) {
                    baseView.onError(throwable.toString());
                }
            }
        });
    }

    /**
     * Loads sample detail by id without a version argument and reports only to the callback, as
     * JSON on success or the message on failure.
     */
    public void getTeaSampleDetail(String id,final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaSampleDetail(id);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Loads order data for sample_id and reports only to the callback, in the same way as
     * getTeaSampleDetail.
     */
    public void getTeaSampleOrder(String sample_id,final IOAuthCallBack ioAuthCallBack) {
        mObservable = getRetrofit(TeaModel.class).getTeaSampleOrder(sample_id);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(ioAuthCallBack!=null){
                    ioAuthCallBack.onFailue(throwable.getMessage());
                }
            }
        });
    }

    //样品兑换
    public void  convertTeasample(String sampleid,String address_id,final BaseView baseView){
        // Sends the sample id with address_id through convertSample; the outcome goes only to the
        // view argument and no dialog is shown.
        mObservable = getRetrofit(TeaModel.class).convertSample(sampleid,address_id);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if(baseView!=null){
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(baseView!=null){
                    baseView.onError(throwable.toString());
                }
            }
        });
    }

}
