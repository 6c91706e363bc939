/*
 * Drives a paged, pull-to-refresh GridView screen whose first page is cached as raw JSON in
 * DBModel. Subclasses supply the adapter, the cache key and initList, which runs the request and
 * reports back through mIOAuthCallBack. initOther wires the views, and initData starts one
 * automatic refresh. onRefresh or onLoadMore records which pull is active and then calls initList.
 * The callback either fills the adapter and advances mPageIndex, or falls back to the cached first
 * page and swaps in a no-network, failure or no-data view.
 */
package com.android.common.base;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseModel;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * GridView视图界面基类
 * 1.抽象获取适配器方法 getBaseJsonAdapter()
 * 2.抽象加载数据的方法
 * 3.实现下拉刷新和上拉加载更多
 * 4.实现缓存
 *
 * 继承自BaseActivity
 */
public abstract class BaseGridViewActivity<TViewHolder,TBaseJsonAdapter extends BaseJsonAdapter<TViewHolder>> extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
	
	/**下拉刷新布局*/
	protected PullToRefreshLayout  mPtrl;
	/**GridView视图*/
	protected GridView mGridView;
	/**视图的适配器*/
	protected TBaseJsonAdapter mBaseJsonAdapter;
	/**当前页数*/
	protected int mPageIndex;
	/**每页行数*/
	protected int mPageSize;
	/**下拉刷新中*/
	private PullToRefreshLayout  pullToRefreshFinish;
	/**上拉加载更多*/
	private PullToRefreshLayout  pullToLoadmore;
	/**false：下拉刷新，true：上拉加载更多*/
	private  boolean  pullToRefreshType;
	
	/*********加载失败*******/
	private LinearLayout mLlLoadFailLayout;
	/**
	 * Detached views inflated with no parent; onLoadFail attaches only one of them at a time to
	 * mLlLoadFailLayout.
	 */
	private RelativeLayout mLlLoadFailLayoutDataFail,mLlLoadFailLayoutDataFailNoData,mLlLoadFailLayoutDataFailNoNetwork;
	/**重新加载按钮**/
	protected TextView mTxtNoNetWork,mTxtNoData,mTxtLoad;
	/**提示文字**/
	protected TextView mTxtNoNetWorkStr,mTxtNoDataStr,mTxtLoadStr;
	/**之前是否已经初始化数据*/
	private boolean isFirst;
	/**
	 * 初始化其它参数
	 */
	@Override
	public void initOther() {
		// The layout must provide refresh_view, content_view and common_ll_load_fail, or these
		// casts and the calls on them fail.
		mPtrl=(PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPtrl.setOnRefreshListener(this);
		mGridView=(GridView) findViewById(R.id.content_view);
		mLlLoadFailLayout=(LinearLayout) findViewById(R.id.common_ll_load_fail);
		mLlLoadFailLayoutDataFailNoNetwork=(RelativeLayout) LayoutInflater.from(this).inflate( R.layout.default_load_no_network, null);
		mTxtNoNetWorkStr=(TextView) mLlLoadFailLayoutDataFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
		mTxtNoNetWork=(TextView) mLlLoadFailLayoutDataFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);
		mLlLoadFailLayoutDataFailNoData=(RelativeLayout) LayoutInflater.from(this).inflate( R.layout.default_load_no_data, null);
		mTxtNoDataStr=(TextView) mLlLoadFailLayoutDataFailNoData.findViewById(R.id.default_load_no_data_txt_str);
		mTxtNoData=(TextView) mLlLoadFailLayoutDataFailNoData.findViewById(R.id.default_load_no_data_txt_load);
		mLlLoadFailLayoutDataFail=(RelativeLayout) LayoutInflater.from(this).inflate( R.layout.default_load_fail, null);
		mTxtLoadStr=(TextView) mLlLoadFailLayoutDataFail.findViewById(R.id.default_load_txt_text);
		mTxtLoad=(TextView) mLlLoadFailLayoutDataFail.findViewById(R.id.default_load_txt_load);
		
		//适配器
		mBaseJsonAdapter=getBaseJsonAdapter();
		// The adapter comes from the subclass before the paging fields are set, so
		// getBaseJsonAdapter must not rely on mPageIndex or mPageSize.
		mGridView.setAdapter(mBaseJsonAdapter);
		
		// Paging starts from application-wide values; every "first page" check below compares
		// against getFirstPageIndex again, not against a stored copy.
		mPageIndex=mBaseApplication.getFirstPageIndex();
		mPageSize=mBaseApplication.getFirstPageSize();
		
		// All three retry buttons do the same thing: show the loading dialog, hide the failure
		// container, and reload with the current mPageIndex.
		mTxtNoNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showOnLoadingDialog(BaseGridViewActivity.this, "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		mTxtNoData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showOnLoadingDialog(BaseGridViewActivity.this, "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		mTxtLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showOnLoadingDialog(BaseGridViewActivity.this, "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		// Runs last so subclasses can use every field set above.
		initOthers();
	}
	
	protected abstract TBaseJsonAdapter getBaseJsonAdapter();
	
	protected abstract void initOthers();

	/**
	 * 初始数据
	 */
	@Override
	protected void initData() {
		// Runs the automatic refresh only once; setting isFirst here also lets the next onStart
		// show the cached first page.
		if(!isFirst){
			isFirst=true;
			autoRefresh();
		}
	}
	
	
	private boolean isNetworkConnected(){
		return SystemUtil.isNetworkConnected(this);
	}
	/**
	 * 切换列表与加载失败布局，type：1无网络，2加载失败，3无数据
	 */
	private void onLoadFail(boolean isShow,int type){
		if(isShow){
			mPtrl.setVisibility(View.VISIBLE);
			mLlLoadFailLayout.setVisibility(View.GONE);
		}else{
			// Clearing first keeps a previously shown failure view from stacking with the new one.
			mLlLoadFailLayout.removeAllViews();
			if(type==1){
				mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFailNoNetwork,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
			if(type==2){
				mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFail,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
			if(type==3){
				mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFailNoData,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
			mPtrl.setVisibility(View.GONE);
			mLlLoadFailLayout.setVisibility(View.VISIBLE);
		}
		UIHelper.hideOnLoadingDialog();
	}
	/**加载数据*/
	protected abstract void initList();
	
	
	protected void autoRefresh(){
		mPtrl.setVisibility(View.VISIBLE);
		mPtrl.autoRefresh();//自动刷新
	}
	protected void hideRefersh(){
		// Re-arms isFirst so that the next onStart fills the grid from the cache.
		isFirst=true;
		mPtrl.setVisibility(View.GONE);
	}
	
    /*
     * 下拉刷新回调方法（加载最新的数据）
     * @see com.android.common.ui.pull.PullToRefreshLayout.OnRefreshListener#onRefresh(com.android.common.ui.pull.PullToRefreshLayout)
     */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Records a pull-down, so later callbacks finish pullToRefreshFinish; resetting the index
		// makes the response replace the list rather than append.
		pullToRefreshType=false;
		pullToRefreshFinish=pullToRefreshLayout;
		mPageIndex=mBaseApplication.getFirstPageIndex();
		
		// initList runs 500 ms later through a Handler on the calling thread's Looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initList();
			}
		}, 500);
	}

    
    /*
     * 上拉加载更多回调方法
     * @see com.android.common.ui.pull.PullToRefreshLayout.OnRefreshListener#onLoadMore(com.android.common.ui.pull.PullToRefreshLayout)
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    	// Leaves mPageIndex unchanged, so initList requests the page after the last one that
    	// loaded.
    	pullToRefreshType=true;
		pullToLoadmore=pullToRefreshLayout;
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initList();
			}
		}, 500);
    }
    
	/**
	 * The key for DBModel.get and saveOrUpdate; override it to give each screen its own cached
	 * first page.
	 */
	protected String dbModelName(){
		return "";
	}
	
	/**
	 * 填充列表数据
	 */
	protected List<JSONObject> populateListData(List<JSONObject> mList){
		// A hook applied to every list, from cache or network, before it reaches the adapter; it
		// returns the input unchanged by default.
		return mList;
	}
	
	/**
	 * 填充头部数据
	 */
	protected void populateHeadData(String successJson){
	}
	
	/**
	 * 加载数据回调
	 */
	protected IOAuthCallBack mIOAuthCallBack=new IOAuthCallBack() {

		@Override
		public void onStart() {
			// Each callback checks connectivity first; when offline, it shows the no-network view
			// and skips everything else.
			if(!isNetworkConnected()){
				onLoadFail(false, 1);
				return;
			}
			/**判断是首次刷新**/
			if(isFirst){
				// Consumes the flag so the cache is shown only on the first start after initData
				// or hideRefersh.
				isFirst=false;
				/**获取缓存数据*/
				DBModel dbModel =DBModel.get(dbModelName());
				if(dbModel!=null){
					/**缓存是否为成功数据*/
					if(new BaseResultDetailModel(dbModel.Description).mIsSuccess){
						// populateHeadData is called only on this path, with the raw cached JSON.
						BaseModel resModel= new BaseResultListModel(dbModel.Description);
						/**填充头部*/
						populateHeadData(dbModel.Description);
						/**填充列表*/
						List<JSONObject> mList=populateListData(resModel.ToList());
						mBaseJsonAdapter.setList(mList);
						mBaseJsonAdapter.notifyDataSetChanged();
						onLoadFail(true, 0);
					}else{
						onLoadFail(false, 2);
					}
				}else{
					// With no cache, the failure view is hidden and the grid stays as it is until
					// the response arrives.
					mLlLoadFailLayout.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onSuccess(String successJson) {
			if(!isNetworkConnected()){
				onLoadFail(false, 1);
				return;
			}
			/**缓存数据*/
			DBModel dbModel =DBModel.get(dbModelName());
			//第一页并且已加载数据不超过每页显示行数，跟缓存数据做比较
			if(mPageIndex==mBaseApplication.getFirstPageIndex() && mBaseJsonAdapter.getCount()<=mPageSize && dbModel!=null  &&  dbModel.Description.equals(successJson)){
				BaseModel resModel= new BaseResultListModel(successJson);
				List<JSONObject> mList=populateListData(resModel.ToList());
				mBaseJsonAdapter.setList(mList);
				mBaseJsonAdapter.notifyDataSetChanged();
				// Advances even though nothing new was stored, so the next load-more asks for the
				// following page.
				mPageIndex++;
				/**下拉刷新中*/
				if(!pullToRefreshType){
					pullToRefreshFinish.refreshFinish(0);
				}else{
					/**上拉加载更多*/
					pullToLoadmore.loadmoreFinish(0);
				}
				onLoadFail(true,0);
			}else{
				BaseModel resModel= new BaseResultListModel(successJson);
				if(resModel.mIsSuccess ){
					List<JSONObject> mList=populateListData(resModel.ToList());
					if(mList.size()>0){
						//第一页直接保存数据
						if(mPageIndex==mBaseApplication.getFirstPageIndex()){
							// Only the first page is written to the cache, replacing the previous
							// entry; later pages are appended without being cached.
							DBModel.saveOrUpdate(dbModelName(),successJson);
							mBaseJsonAdapter.setList(mList);
						}else{
							mBaseJsonAdapter.appendList(mList);
						}
						// The index grows only after a non-empty successful page, so a failure
						// retries the same page.
						mPageIndex++;
						mBaseJsonAdapter.notifyDataSetChanged();
						/**下拉刷新中*/
						if(!pullToRefreshType){
							pullToRefreshFinish.refreshFinish(0);
						}else{
							/**上拉加载更多*/
							pullToLoadmore.loadmoreFinish(0);
						}
						onLoadFail(true,0);
					}else{
						if(mPageIndex==mBaseApplication.getFirstPageIndex()){
							// An empty first page shows the no-data view and hides the pull layout
							// instead of finishing the pull.
							onLoadFail(false,3);
							if(!pullToRefreshType){
								pullToRefreshFinish.setVisibility(View.GONE);
							}else{
								pullToLoadmore.setVisibility(View.GONE);
							}
						}else{
							/**下拉刷新中*/
							if(!pullToRefreshType){
								// An empty later page finishes the pull with code 2; error paths
								// use 1, and success uses 0.
								pullToRefreshFinish.refreshFinish(2);
							}else{
								/**上拉加载更多*/
								pullToLoadmore.loadmoreFinish(2);
							} 
						}
						
					}
				}else{
					if(mPageIndex==mBaseApplication.getFirstPageIndex()){
						// A first page with an unsuccessful result shows the failure view; for
						// later pages, only the pull is finished.
						onLoadFail(false,2);
						if(!pullToRefreshType){
							pullToRefreshFinish.setVisibility(View.GONE);
						}else{
							pullToLoadmore.setVisibility(View.GONE);
						}
					}else{
						/**下拉刷新中*/
						if(!pullToRefreshType){
							pullToRefreshFinish.refreshFinish(1);
						}else{
							/**上拉加载更多*/
							pullToLoadmore.loadmoreFinish(1);
						} 
					}
				}
			}
			// Closes the loading dialog on the branches that do not go through onLoadFail.
			UIHelper.hideOnLoadingDialog();
		}

		@Override
		public void onFailue(String failueJson) {
			if(!isNetworkConnected()){
				onLoadFail(false, 1);
				return;
			}
			// Only a failed first page falls back to the cache. Later pages just finish the pull
			// with a fail state and close the loading dialog.
			if(mPageIndex==mBaseApplication.getFirstPageIndex()){
				/**获取缓存数据*/
				DBModel dbModel =DBModel.get(dbModelName());
				if(dbModel!=null){
					/**缓存是否为成功数据*/
					if(new BaseResultDetailModel(dbModel.Description).mIsSuccess){
						BaseModel resModel= new BaseResultListModel(dbModel.Description);
						/**填充列表*/
						List<JSONObject> mList=populateListData(resModel.ToList());
						mBaseJsonAdapter.setList(mList);
						mBaseJsonAdapter.notifyDataSetChanged();
						onLoadFail(true, 0);
					}else{
						onLoadFail(false, 2);
						if(!pullToRefreshType){
							pullToRefreshFinish.setVisibility(View.GONE);
						}else{
							pullToLoadmore.setVisibility(View.GONE);
						}
					}
				}else{
					onLoadFail(false, 2);
					if(!pullToRefreshType){
						pullToRefreshFinish.setVisibility(View.GONE);
					}else{
						pullToLoadmore.setVisibility(View.GONE);
					}
				}
				/**下拉刷新中*/
				if(!pullToRefreshType){
					// The pull is finished with code 1 even when cached data is shown, because the
					// network request itself still failed.
					pullToRefreshFinish.refreshFinish(1);
				}else{
					/**上拉加载更多*/
					pullToLoadmore.loadmoreFinish(1);
				} 
			}else{
				/**下拉刷新中*/
				if(!pullToRefreshType){
					pullToRefreshFinish.refreshFinish(1);
				}else{
					/**上拉加载更多*/
					pullToLoadmore.loadmoreFinish(1);
				}
			}
			// mPageIndex is untouched on failure, so the next pull requests the same page again.
			UIHelper.hideOnLoadingDialog();
		
		}
		
	};
}
