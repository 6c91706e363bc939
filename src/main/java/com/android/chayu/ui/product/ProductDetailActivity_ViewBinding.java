/*
 * Looks up every view of the product detail screen under one root view and stores each in the
 * matching field of a ProductDetailActivity, then clears those fields on unbind. The one-argument
 * constructor uses the activity's window decor view as that root, while the two-argument one
 * accepts any root that already holds the views. Each lookup is required: a missing id or a view
 * of another class makes the constructor throw. Fields assigned before a failing line stay set.
 * unbind() nulls the same 66 fields in the same order and may succeed only once per binding.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingLinearLayout;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.android.common.ui.pull.pullableview.PullableScrollView;

/**
 * Holds the activity only between construction and unbind, and a null target marks the binding as
 * spent.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Delegates with the decor view, so this form works only after the detail layout is in the
   * window. Called earlier, the first required lookup finds nothing and throws.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches the whole tree under source, not a nested container. Ids from different
   * blocks therefore share one namespace here.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // The class argument is checked against the real view, so changing this root's tag in the
    // layout to another class makes the constructor throw.
    target.mProductDetailRlRoot =
        Utils.findRequiredViewAsType(source, R.id.product_detail_rl_root, "field 'mProductDetailRlRoot'", RelativeLayout.class);
    // ConvenientBannerFrame comes from the common module, and the view under this id must be that
    // class or a subclass.
    target.mProductDetailBanner = Utils.findRequiredViewAsType(source, R.id.product_detail_banner, "field 'mProductDetailBanner'", ConvenientBannerFrame.class);
    // The lookup goes by R.id.product_detail_iv_defult. The field name plays no part at runtime.
    target.mProductDetailIvDefult =
        Utils.findRequiredViewAsType(source, R.id.product_detail_iv_defult, "field 'mProductDetailIvDefult'", ImageView.class);
    target.mProductDetailTxtTitle =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_title, "field 'mProductDetailTxtTitle'", TextView.class);
    // The quoted text only labels the exception message when the view is missing. It does not
    // affect which view is found.
    target.mProductDetailTxtLink = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_link, "field 'mProductDetailTxtLink'", TextView.class);
    target.mProductDetailTxtPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_price, "field 'mProductDetailTxtPrice'", TextView.class);
    target.mProductDetailTxtOldPrice =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_old_price, "field 'mProductDetailTxtOldPrice'", TextView.class);
    target.mProductDetailTxtNum = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_num, "field 'mProductDetailTxtNum'", TextView.class);
    // The limit row is kept both as its LinearLayout and as the TextView on the next line, so the
    // row and its text can be handled separately.
    target.mProductDetailLlLimit = Utils.findRequiredViewAsType(source, R.id.product_detail_ll_limit, "field 'mProductDetailLlLimit'", LinearLayout.class);
    target.mProductDetailTxtLimit = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_limit, "field 'mProductDetailTxtLimit'", TextView.class);
    target.mProductDetailLlActivity =
        Utils.findRequiredViewAsType(source, R.id.product_detail_ll_activity, "field 'mProductDetailLlActivity'", LinearLayout.class);
    target.mProductDetailTxtShip = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_ship, "field 'mProductDetailTxtShip'", TextView.class);
    target.mProductDetailTxtZixun = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_zixun, "field 'mProductDetailTxtZixun'", TextView.class);
    // Only two buttons of the group are bound, from ids product_detail_rb_1 and
    // product_detail_rb_3. Any other child of the group is reachable only through
    // mProductDetailRg.
    target.mProductDetailRg = Utils.findRequiredViewAsType(source, R.id.product_detail_rg, "field 'mProductDetailRg'", RadioGroup.class);
    target.mProductDetailRb1 = Utils.findRequiredViewAsType(source, R.id.product_detail_rb_1, "field 'mProductDetailRb1'", RadioButton.class);
    target.mProductDetailRb3 = Utils.findRequiredViewAsType(source, R.id.product_detail_rb_3, "field 'mProductDetailRb3'", RadioButton.class);
    // Two separate WebView ids are bound to two fields, so each holds its own page state.
    target.mProductDetailWvProductDetail =
        Utils.findRequiredViewAsType(source, R.id.product_detail_wv_product_detail, "field 'mProductDetailWvProductDetail'", WebView.class);
    target.mProductDetailWvInfo = Utils.findRequiredViewAsType(source, R.id.product_detail_wv_info, "field 'mProductDetailWvInfo'", WebView.class);
    // CustomListView is the app's own type from com.android.chayu.views. It is distinct from the
    // common module's CustomGridView bound below.
    target.mProductDetailLvComment =
        Utils.findRequiredViewAsType(source, R.id.product_detail_lv_comment, "field 'mProductDetailLvComment'", CustomListView.class);
    // The id ends in "no_data" while the field ends in "Nodata", so search by id when tracing this
    // view in the layout.
    target.mProductDetailLlNodata = Utils.findRequiredViewAsType(source, R.id.product_detail_ll_no_data, "field 'mProductDetailLlNodata'", LinearLayout.class);
    // The user_info_* ids are found under the same product detail root. That header block must be
    // inside this layout, or the constructor throws here.
    target.mUserInfoDetailLlHeader =
        Utils.findRequiredViewAsType(source, R.id.user_info_detail_ll_header, "field 'mUserInfoDetailLlHeader'", LinearLayout.class);
    target.mUserInfoHeaderTvGuanzhu =
        Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_guanzhu, "field 'mUserInfoHeaderTvGuanzhu'", TextView.class);
    target.mUserInfoHeaderIvPhoto =
        Utils.findRequiredViewAsType(source, R.id.user_info_header_iv_photo, "field 'mUserInfoHeaderIvPhoto'", ImageView.class);
    target.mUserInfoHeaderTvUsername =
        Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_username, "field 'mUserInfoHeaderTvUsername'", TextView.class);
    target.mUserInfoHeaderTvDesc =
        Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_desc, "field 'mUserInfoHeaderTvDesc'", TextView.class);
    // The name says Ll but the class argument is RelativeLayout, and only the class argument
    // decides the check.
    target.mProductDetailLlRecommend =
        Utils.findRequiredViewAsType(source, R.id.product_detail_ll_recommend, "field 'mProductDetailLlRecommend'", RelativeLayout.class);
    target.mProductDetailGvList = Utils.findRequiredViewAsType(source, R.id.product_detail_gv_list, "field 'mProductDetailGvList'", CustomGridView.class);
    // The cart label and its count on the next line are separate TextViews with separate ids.
    target.mProductDetailTxtShoppingCart =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_shopping_cart, "field 'mProductDetailTxtShoppingCart'", TextView.class);
    target.mProductDetailTxtShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_shopping_cart_num, "field 'mProductDetailTxtShoppingCartNum'", TextView.class);
    target.mProductDetailTxtService =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_service, "field 'mProductDetailTxtService'", TextView.class);
    target.mProductDetailTxtCollection =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_collection, "field 'mProductDetailTxtCollection'", TextView.class);
    // This LinearLayout wraps the bottom buttons and is bound apart from the TextViews inside it.
    target.mProductDetailLlButton = Utils.findRequiredViewAsType(source, R.id.product_detail_ll_button, "field 'mProductDetailLlButton'", LinearLayout.class);
    target.mProductDetailTxtCommentNum =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_comment_num, "field 'mProductDetailTxtCommentNum'", TextView.class);
    // The field starts with mProductComment, but the id is product_detail_ll_comment, which is a
    // container in the detail layout.
    target.mProductCommentLlComment =
        Utils.findRequiredViewAsType(source, R.id.product_detail_ll_comment, "field 'mProductCommentLlComment'", LinearLayout.class);
    // From here to mProductCommentLlReply, the views of one comment entry are bound once, straight
    // from the detail root, not per list row. The layout therefore holds a single entry with these
    // product_comment_* ids.
    target.mProductCommentItemIvPicture = Utils.findRequiredViewAsType(source, R.id.product_comment_item_iv_picture, "field 'mProductCommentItemIvPicture'", ImageView.class);
    target.mProductCommentTxtTitle = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_title, "field 'mProductCommentTxtTitle'", TextView.class);
    // The rating view must be the app's CustomRatingLinearLayout, not a plain LinearLayout, or the
    // class check throws.
    target.mProductCommentLlRating = Utils.findRequiredViewAsType(source, R.id.product_comment_ll_rating, "field 'mProductCommentLlRating'", CustomRatingLinearLayout.class);
    target.mProductCommentTxtTime = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_time, "field 'mProductCommentTxtTime'", TextView.class);
    target.mProductCommentTxtContent = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_content, "field 'mProductCommentTxtContent'", TextView.class);
    target.mProductCommentLlPicture =
        Utils.findRequiredViewAsType(source, R.id.product_comment_ll_picture, "field 'mProductCommentLlPicture'", LinearLayout.class);
    target.mProductCommentTxtSpec = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_spec, "field 'mProductCommentTxtSpec'", TextView.class);
    // There are three fixed reply slots, numbered 1 to 3, and each has an info TextView and a
    // content TextView. Nothing here gives a fourth reply a view.
    target.mProductCommentTxtReplyInfo1 = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_reply_info1, "field 'mProductCommentTxtReplyInfo1'", TextView.class);
    target.mProductCommentTxtReplyContent1 =
        Utils.findRequiredViewAsType(source, R.id.product_comment_txt_reply_content1, "field 'mProductCommentTxtReplyContent1'", TextView.class);
    target.mProductCommentTxtReplyInfo2 = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_reply_info2, "field 'mProductCommentTxtReplyInfo2'", TextView.class);
    target.mProductCommentTxtReplyContent2 =
        Utils.findRequiredViewAsType(source, R.id.product_comment_txt_reply_content2, "field 'mProductCommentTxtReplyContent2'", TextView.class);
    target.mProductCommentTxtReplyInfo3 = Utils.findRequiredViewAsType(source, R.id.product_comment_txt_reply_info3, "field 'mProductCommentTxtReplyInfo3'", TextView.class);
    target.mProductCommentTxtReplyContent3 =
        Utils.findRequiredViewAsType(source, R.id.product_comment_txt_reply_content3, "field 'mProductCommentTxtReplyContent3'", TextView.class);
    // The reply container is bound after its six children and can be handled apart from them.
    target.mProductCommentLlReply = Utils.findRequiredViewAsType(source, R.id.product_comment_ll_reply, "field 'mProductCommentLlReply'", LinearLayout.class);
    // This reservation group covers price, retainage and info texts, plus LinearLayout wrappers
    // for the info line and the whole block.
    target.mProductDetailTxtReservePrice =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_reserve_price, "field 'mProductDetailTxtReservePrice'", TextView.class);
    target.mProductDetailTxtReserveRetainage = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_reserve_retainage, "field 'mProductDetailTxtReserveRetainage'", TextView.class);
    target.mProductDetailTxtReserveInfo = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_reserve_info, "field 'mProductDetailTxtReserveInfo'", TextView.class);
    target.mProductDetailLlReserveInfo =
        Utils.findRequiredViewAsType(source, R.id.product_detail_ll_reserve_info, "field 'mProductDetailLlReserveInfo'", LinearLayout.class);
    target.mProductDetailTxtReserve = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_reserve, "field 'mProductDetailTxtReserve'", TextView.class);
    target.mProductDetailLlReserve = Utils.findRequiredViewAsType(source, R.id.product_detail_ll_reserve, "field 'mProductDetailLlReserve'", LinearLayout.class);
    // The comment info text has its own id, separate from the comment count bound above.
    target.mProductDetailTxtCommentInfo =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_comment_info, "field 'mProductDetailTxtCommentInfo'", TextView.class);
    // The bottom bar's left and right texts are two independent TextViews.
    target.mProductDetailTxtBotLeft = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_bot_left, "field 'mProductDetailTxtBotLeft'", TextView.class);
    target.mProductDetailTxtBotRight = Utils.findRequiredViewAsType(source, R.id.product_detail_txt_bot_right, "field 'mProductDetailTxtBotRight'", TextView.class);
    // The view under this id must be the common module's PullableScrollView, or the class check
    // throws.
    target.mProductPullScrollView =
        Utils.findRequiredViewAsType(source, R.id.product_pull_scrollView, "field 'mProductPullScrollView'", PullableScrollView.class);
    target.mProductDetailLlBot = Utils.findRequiredViewAsType(source, R.id.product_detail_ll_bot, "field 'mProductDetailLlBot'", LinearLayout.class);
    // The "tv" and "txt" look_comments ids are two separate views bound to two fields, not one
    // view bound twice.
    target.mProductDetailTvLookComments =
        Utils.findRequiredViewAsType(source, R.id.product_detail_tv_look_comments, "field 'mProductDetailTvLookComments'", TextView.class);
    target.mProductDetailTxtLookComments =
        Utils.findRequiredViewAsType(source, R.id.product_detail_txt_look_comments, "field 'mProductDetailTxtLookComments'", TextView.class);
    target.mProductDetailTvConsult = Utils.findRequiredViewAsType(source, R.id.product_detail_tv_consult, "field 'mProductDetailTvConsult'", TextView.class);
    target.mProductDetailLlCommentConsult =
        Utils.findRequiredViewAsType(source, R.id.product_detail_ll_comment_consult, "field 'mProductDetailLlCommentConsult'", LinearLayout.class);
    // The name says Ll, but the id is product_detail_lv_mx_list and the type is CustomListView, so
    // go by the id and type.
    target.mProductDetailLlList = Utils.findRequiredViewAsType(source, R.id.product_detail_lv_mx_list, "field 'mProductDetailLlList'", CustomListView.class);
    target.mProductDetailTvStock = Utils.findRequiredViewAsType(source, R.id.product_detail_tv_stock, "field 'mProductDetailTvStock'", TextView.class);
    // This is the last lookup. If it throws, the 65 fields above are already set on the activity,
    // but no binding object is returned to call unbind on.
    target.mProductDetailTvMxDetail =
        Utils.findRequiredViewAsType(source, R.id.product_detail_tv_mx_detail, "field 'mProductDetailTvMxDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the nulling below still reaches the activity once this.target is
    // cleared.
    ProductDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked spent before any field is touched.
    this.target = null;

    // Each of the 66 fields assigned in the constructor is nulled here, in the same order. A
    // lookup added above needs a matching line here, or that field keeps its view after unbind.
    target.mProductDetailRlRoot = null;
    target.mProductDetailBanner = null;
    target.mProductDetailIvDefult = null;
    target.mProductDetailTxtTitle = null;
    target.mProductDetailTxtLink = null;
    target.mProductDetailTxtPrice = null;
    target.mProductDetailTxtOldPrice = null;
    target.mProductDetailTxtNum = null;
    target.mProductDetailLlLimit = null;
    target.mProductDetailTxtLimit = null;
    target.mProductDetailLlActivity = null;
    target.mProductDetailTxtShip = null;
    target.mProductDetailTxtZixun = null;
    target.mProductDetailRg = null;
    target.mProductDetailRb1 = null;
    target.mProductDetailRb3 = null;
    target.mProductDetailWvProductDetail = null;
    target.mProductDetailWvInfo = null;
    target.mProductDetailLvComment = null;
    target.mProductDetailLlNodata = null;
    target.mUserInfoDetailLlHeader = null;
    target.mUserInfoHeaderTvGuanzhu = null;
    target.mUserInfoHeaderIvPhoto = null;
    target.mUserInfoHeaderTvUsername = null;
    target.mUserInfoHeaderTvDesc = null;
    target.mProductDetailLlRecommend = null;
    target.mProductDetailGvList = null;
    target.mProductDetailTxtShoppingCart = null;
    target.mProductDetailTxtShoppingCartNum = null;
    target.mProductDetailTxtService = null;
    target.mProductDetailTxtCollection = null;
    target.mProductDetailLlButton = null;
    target.mProductDetailTxtCommentNum = null;
    target.mProductCommentLlComment = null;
    target.mProductCommentItemIvPicture = null;
    target.mProductCommentTxtTitle = null;
    target.mProductCommentLlRating = null;
    target.mProductCommentTxtTime = null;
    target.mProductCommentTxtContent = null;
    target.mProductCommentLlPicture = null;
    target.mProductCommentTxtSpec = null;
    target.mProductCommentTxtReplyInfo1 = null;
    target.mProductCommentTxtReplyContent1 = null;
    target.mProductCommentTxtReplyInfo2 = null;
    target.mProductCommentTxtReplyContent2 = null;
    target.mProductCommentTxtReplyInfo3 = null;
    target.mProductCommentTxtReplyContent3 = null;
    target.mProductCommentLlReply = null;
    target.mProductDetailTxtReservePrice = null;
    target.mProductDetailTxtReserveRetainage = null;
    target.mProductDetailTxtReserveInfo = null;
    target.mProductDetailLlReserveInfo = null;
    target.mProductDetailTxtReserve = null;
    target.mProductDetailLlReserve = null;
    target.mProductDetailTxtCommentInfo = null;
    target.mProductDetailTxtBotLeft = null;
    target.mProductDetailTxtBotRight = null;
    target.mProductPullScrollView = null;
    target.mProductDetailLlBot = null;
    target.mProductDetailTvLookComments = null;
    target.mProductDetailTxtLookComments = null;
    target.mProductDetailTvConsult = null;
    target.mProductDetailLlCommentConsult = null;
    target.mProductDetailLlList = null;
    target.mProductDetailTvStock = null;
    // Only the activity's references are dropped, and the views stay in their hierarchy.
    target.mProductDetailTvMxDetail = null;
  }
}
