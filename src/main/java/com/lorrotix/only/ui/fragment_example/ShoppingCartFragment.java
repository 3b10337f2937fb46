/*
 * Runs the shopping cart screen: it loads the member's cart rows, shows them in a RecyclerView
 * through ShopcartAdapter, and keeps the selected-item count and total price in the bottom bar up
 * to date. Each server call goes through a presenter (load, quantity edit, delete, settlement),
 * and the presenter reports back through the public net* callbacks here. Those callbacks update
 * products and then call calculate() to refresh the totals. A quantity edit stores the row, its
 * count view and the requested count in fields, and the edit callback reads them when it runs. A
 * successful settlement sets the static refreshGoods flag and opens the order screen, so the cart
 * reloads on the next onResume.
 */
package com.lorrotix.only.ui.fragment_example;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FindAllModel;
import com.lorrotix.only.model.model_example.GoodsInfo;
import com.lorrotix.only.model.net_model.NetDeleteModel;
import com.lorrotix.only.presenter.presenter_example.DeletePresenter;
import com.lorrotix.only.presenter.presenter_example.EditNumPresenter;
import com.lorrotix.only.presenter.presenter_example.FindAllPresenter;
import com.lorrotix.only.presenter.presenter_example.SetTlementPresenter;
import com.lorrotix.only.ui.ShopcartAdapter;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity_;
import com.lorrotix.only.ui.activity_example.MainActivity;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.ui.view.FocusEditText;
import com.lorrotix.only.util.Li_Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车。
 *
 */
@EFragment(R.layout.shopping_cart_fragment)
public class ShoppingCartFragment extends BaseFragment implements ShopcartAdapter.CheckInterface,
		ShopcartAdapter.ModifyCountInterface, ShopcartAdapter.CheckToAllInterface,ShopcartAdapter.CartInputComplainListener,
ShopcartAdapter.OnMyItemLongClickListener{
	@ViewById
	RecyclerView recyclerview;
	@ViewById
	CheckBox all_chekbox;
	@ViewById
	TextView title, subtitle;
	@ViewById
	LinearLayout layout_cart_empty;
	@ViewById
    LinearLayout ll_cart, ll_info;
	@ViewById
	SwipeRefreshLayout swiperefreshlayout;
	@ViewById
	TextView tv_total_price, tv_go_to_pay;
	@ViewById
	RelativeLayout submit_rl,rl_shar, rl_close;
	@ViewById
	LinearLayout shoping_cart_empty_ll,shopping_cart_bottom_ll;
	@ViewById
	ImageView iv_close;
	@ViewById
	TextView tv_delete;
	@ViewById
	RelativeLayout ll_shar;
	@ViewById
	ProgressBar cart_fragment_loading_pv;
	
	/**
	 * Sum of unit_price × goods_number over the selected rows, rebuilt by calculate() and passed
	 * to the order screen after settlement.
	 */
	private double  totalPrice = 0.00;
	/**
	 * Pattern "######0.00" always prints two decimals, e.g. 5 becomes "5.00" and 37.456 becomes
	 * "37.46".
	 */
	private DecimalFormat df;
	private ShopcartAdapter selva;
	/**
	 * The row whose quantity edit is waiting for a server reply; doIncrease, doDecrease and
	 * inputComplain set it, and netEditNumSuccess/netEditNumFail read it.
	 */
	private FindAllModel.RspBean.InfosBean goodsInfo;
	AlertDialog alert;
	private String member_id;
	private DeletePresenter deletePresenter;
	private EditNumPresenter editNumPresenter;
	private FindAllPresenter findAllPresenter;
	private SetTlementPresenter setTlementPresenter;
	private NetDeleteModel netDeleteModel;
	/**
	 * Count sent in the last quantity edit; it is written into the row only when the server
	 * accepts it.
	 */
	private int currentCount;//当前输入的数量
	/**
	 * Count widget of the row being edited, so a reply can show the accepted count or put back the
	 * old one.
	 */
	private TextView myShowCountView;
	/**
	 * 结算的购物车id;
	 */
	private StringBuilder tlementCardIds;
	
	
	/**
	 * Number of selected rows (kinds of goods), not the sum of their quantities; 0 blocks both pay
	 * and delete.
	 */
	private int totalCount = 0;// 商品数量
	/**
	 * Rows as returned by the server; the adapter shows this same list, and "selected" is the
	 * string "1" or "0".
	 */
	private List<FindAllModel.RspBean.InfosBean> products;//集合所有的商品
	private Map<String, List<GoodsInfo>> children = new HashMap<>();// 储存商品列表
	
	/**
	 * Edit-mode toggle for onSubmitClickD: 0 means the next tap enters edit mode, 1 means it
	 * leaves it.
	 */
	private int flag = 0;
    
	@Override
	public void setUp() {
		Log.e("setUp", "000000");
		// With no activity attached, views and resources cannot be used, so setup stops here.
		if(getActivity() ==null){
			return;
		}
		recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
		df = new DecimalFormat("######0.00");
		GradientDrawable gradientDrawable = Li_Utils.setCircleView(Color.parseColor("#EA5520"), Li_Utils.dip2px(4));
		submit_rl.setBackgroundDrawable(gradientDrawable);
		ll_shar.setBackgroundDrawable(gradientDrawable);
		swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		member_id = AppInfo.getMember_id(getActivity());
		editNumPresenter = new EditNumPresenter(this);
		deletePresenter = new DeletePresenter(this);
		// When the fragment view is rebuilt but products and the adapter are still held, the
		// existing data is reused and no request is sent. On the first setup products is null, so
		// the cart is fetched.
		if(products !=null && selva !=null){
			if(products.size()>0){
				shopping_cart_bottom_ll.setVisibility(View.VISIBLE);
			}else{
				shopping_cart_bottom_ll.setVisibility(View.GONE);
			}
			recyclerview.setAdapter(selva);
			calculate();
			// Selection is reset visually after reuse; row "selected" flags are left as they were
			// and already counted by calculate().
			all_chekbox.setChecked(false);
		}else{
			initDatas();
		}

		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initDatas();
			}
		});
	}

	/**
	 * Static, so the flag outlives this instance; netSetTlementSuccess sets it so the cart reloads
	 * after returning from the order screen.
	 */
	public static boolean refreshGoods = false;

    @Override
    public void onResume() {
        super.onResume();
        if (refreshGoods){
            refreshGoods = false;
            initDatas();
        }
    }

    /**
     * 显示数据
     */
	private void initDatas() {
		// Posted to the view's queue so the spinner is turned on from the UI thread after pending
		// layout, not during setUp.
		swiperefreshlayout.post(new Runnable() {
			@Override
			public void run() {
				swiperefreshlayout.setRefreshing(true);
			}
		});
		// The result comes back through newFindAllSuccess, netFindAllFail or netFindAllError, and
		// each of them stops the spinner.
		findAllPresenter = new FindAllPresenter(this);
		findAllPresenter.getData(new OkHttpClientManager.Param("member_id",member_id));
	}


    /**
     * 编辑提交
     */
    public void onSubmitClickD() {
        // Swaps the bottom bar between pay mode (info and pay button) and edit mode (delete bar).
        // The modulo keeps flag alternating 0,1,0.
        switch (flag) {
            case 0:// 编辑状态
                ll_info.setVisibility(View.GONE);
                tv_go_to_pay.setVisibility(View.GONE);
                rl_shar.setVisibility(View.VISIBLE);
                subtitle.setText("完成");
                break;
            case 1:// 完成状态
                ll_info.setVisibility(View.VISIBLE);
                tv_go_to_pay.setVisibility(View.VISIBLE);
                rl_shar.setVisibility(View.GONE);
                subtitle.setText("编辑");
                break;
        }
        flag = (flag + 1) % 2;
    }

	@Click({R.id.tv_go_to_pay,R.id.all_chekbox,R.id.tv_delete,R.id.rl_close,R.id.layout_cart_empty})
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_go_to_pay:// 去付款
			// Counts selected rows, so a cart that has goods but no selection is still refused.
			if (totalCount == 0) {
				Toast.makeText(getActivity(), "请选择要支付的商品",  Toast.LENGTH_LONG).show();
				return;
			}
            alert = new AlertDialog.Builder(getActivity()).create();
            alert.setTitle("操作提示");
			alert.setMessage("总计:\n"+totalCount+"种商品\n"+df.format(totalPrice)+"元");
			alert.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            }
			});
			alert.setButton(DialogInterface.BUTTON_POSITIVE,"确定", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
                    // Reads the "1" flags again when the user confirms, so the ids match the
                    // selection at that moment.
                    List<FindAllModel.RspBean.InfosBean> toBeTlementProducts = new ArrayList<>();
					for (int j = 0; j < products.size(); j++) {
						if("1".equals(products.get(j).getSelected())){
							toBeTlementProducts.add(products.get(j));
						}
					}
                    tlementCardIds = new StringBuilder();
                    for (int i = 0; i < toBeTlementProducts.size(); i++) {
					    String cart_id = toBeTlementProducts.get(i).getCart_id();
						// The last id gets no trailing comma, e.g. ids 3 and 7 give "3,7".
						if(i == toBeTlementProducts.size() -1){
                            tlementCardIds.append(cart_id);
                        }else{
                            tlementCardIds.append(cart_id+",");
                        }
                    }
                    setTlementPresenter = new SetTlementPresenter(ShoppingCartFragment.this);
                    // The next screen opens only after the server accepts settlement, in
                    // netSetTlementSuccess.
                    setTlementPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
                            new OkHttpClientManager.Param("cart_ids", tlementCardIds.toString()));
	            }
			});
			alert.show();
            break;
		case R.id.all_chekbox:
			// 全选
			doCheckAll();
			break;
		case R.id.tv_delete:// 删除
            Log.e("tv_delete",totalCount+"--");
			if (totalCount == 0) {
				// Duration 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(getActivity(), "请选择要移除的商品", 1).show();
				return;
			}
            alert = new AlertDialog.Builder(getActivity()).create();
            alert.setTitle("操作提示");
			alert.setMessage("您确定要将这些商品从购物车中移除吗？");
			alert.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            }
			});
			alert.setButton(DialogInterface.BUTTON_POSITIVE,"确定", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	// Rows are removed from products only after the server confirms, in
	            	// netDeleteSuccess.
	            	doDelete();
	            }
			});
            alert.show();
			break;
			case R.id.layout_cart_empty:
				initDatas();
			break;
		default:
			break;

		}
	}

	/**
	 * Runs after the click has already toggled the checkbox, so isChecked() gives the new state
	 * that is copied to every row.
	 */
	private void doCheckAll() {
		if(products !=null){
			// 全选
			for (int j = 0; j < products.size(); j++) {
				if(all_chekbox.isChecked()){
					products.get(j).setSelected("1");
				}else{
					products.get(j).setSelected("0");
				}
			}
			// Assumes selva exists whenever products does; both are set together in
			// newFindAllSuccess.
			selva.notifyDataSetChanged();
			calculate();
		}
	}


	@Override
	public void checkGroup(int groupPosition, boolean isChecked) {
		
	}
	@Override
	public void checkChild(int position,  boolean isChecked) {
           // The adapter has already changed the row's flag; the totals only need to be rebuilt.
           calculate();
	}

	@Override
	public void childDelete(int position) {

	}

	@Override
	public void doIncrease(int position, FindAllModel.RspBean.InfosBean goodsInfo, View showCountView, boolean isChecked) {
		this.goodsInfo = goodsInfo;
		myShowCountView = (TextView) showCountView;
		currentCount = 0;
		int num = 0;
		try {
			 // New count = current + step, e.g. goods_number "10" with start_num "5" sends 15. If
			 // goods_number fails to parse, start_num is never read and 0 is sent; if only
			 // start_num fails, the count is unchanged.
			 currentCount = Integer.parseInt(goodsInfo.getGoods_number());
			 num = Integer.parseInt(goodsInfo.getStart_num());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		 currentCount+=num;
		editNumPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
				new OkHttpClientManager.Param("goods_id",goodsInfo.getGood_id()),
				new OkHttpClientManager.Param("cart_id",goodsInfo.getCart_id()),
				new OkHttpClientManager.Param("num",currentCount+""));
	}


	@Override
	public void doDecrease(int position, FindAllModel.RspBean.InfosBean goodsInfo, View showCountView, boolean isChecked) {
		this.goodsInfo = goodsInfo;
		myShowCountView = (TextView) showCountView;
		currentCount = 0;
		int num = 0;
		try {
			currentCount = Integer.parseInt(goodsInfo.getGoods_number());
			num = Integer.parseInt(goodsInfo.getStart_num());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The count is clamped at 0, so 3 with a step of 5 sends 0, not -2.
		currentCount-=num;
		if(currentCount<0){
			 currentCount = 0;
		}
		editNumPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
				new OkHttpClientManager.Param("goods_id",goodsInfo.getGood_id()),
				new OkHttpClientManager.Param("cart_id",goodsInfo.getCart_id()),
				new OkHttpClientManager.Param("num",currentCount+""));
	}
	

    /**
     * Rows waiting for delete confirmation; filled by doDelete or by a long-click, and removed
     * from products in netDeleteSuccess.
     */
    private List<FindAllModel.RspBean.InfosBean> toBeDeleteProducts = new ArrayList<>();

	/**
	 * Needs products to be non-null. Example: selected rows at 12.5 × 3 and 2 × 4 give totalCount
	 * 2 and "￥45.50".
	 */
	private void calculate() {
		totalCount = 0;
		totalPrice = 0.00;
		for (int j = 0; j < products.size(); j++) {
			FindAllModel.RspBean.InfosBean goodsInfo = products.get(j);
			if("1".equals(goodsInfo.getSelected())){
				totalCount ++;
				 int goodCount = 0;
				double goodPrice = 0.00d;
				try {
					 goodPrice = Double.parseDouble(goodsInfo.getUnit_price());
					// If unit_price fails, the count is never parsed and stays 0; if goods_number
					// fails, it stays 0 either way. In both cases that row adds 0 to the price but
					// is still counted.
					goodCount = Integer.parseInt(goodsInfo.getGoods_number());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				totalPrice+=goodCount*goodPrice;
			}
		}
		tv_total_price.setText("￥" + df.format(totalPrice));
		tv_go_to_pay.setText("去结算(" + totalCount + ")");
		// An empty list switches to the empty-cart layout; the totals above have already been
		// zeroed.
		if(products.size() ==0){
			clearCart();
		}
	}

	private void clearCart() {
		subtitle.setVisibility(View.GONE);
		shopping_cart_bottom_ll.setVisibility(View.GONE);
		layout_cart_empty.setVisibility(View.VISIBLE);
	}
	protected void doDelete() {
		// Cleared first so earlier pending rows are not sent again or removed twice.
		toBeDeleteProducts.clear();
        for (int j = 0; j < products.size(); j++) {
            if("1".equals(products.get(j).getSelected())){
				toBeDeleteProducts.add(products.get(j));
            }
        }
        StringBuilder deleteCardIds = new StringBuilder();
        for (int i = 0; i < toBeDeleteProducts.size(); i++) {
            String cart_id = toBeDeleteProducts.get(i).getCart_id();
			if(i == toBeDeleteProducts.size() -1){
                deleteCardIds.append(cart_id);
            }else{
                deleteCardIds.append(cart_id+",");
            }
        }
		deletePresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
				new OkHttpClientManager.Param("cart_ids",deleteCardIds.toString()));
    }
	/**
	 * 查询购物车返回
	 */
	public void newFindAllSuccess(FindAllModel findAllModel) {
		// Replies can arrive after the fragment has been detached; then no views are touched.
		if(getActivity() ==null){
			return;
		}
		layout_cart_empty.setVisibility(View.GONE);
		subtitle.setVisibility(View.VISIBLE);
		swiperefreshlayout.setRefreshing(false);
		shopping_cart_bottom_ll.setVisibility(View.VISIBLE);

		  // Each load replaces the list and builds a new adapter, so all earlier selections are
		  // lost.
		  products = findAllModel.getRsp().getInfos();
		//适配器
		selva = new ShopcartAdapter(products,getActivity());
		recyclerview.setAdapter(selva);
		// The adapter calls back into this fragment for checks, count changes, the check-all
		// state, typed counts and long presses.
		selva.setCartInputComplainListener(this);
		selva.setMyItemLongClickListener(this);
		selva.setCheckInterface(this);// 关键步骤1：设置复选框接口
		selva.setModifyCountInterface(this);// 关键步骤2设置数量增减接口
		selva.setCheckToAllInterface(this);// 关键步骤3,设置全选
		calculate();
        all_chekbox.setChecked(false);
	}

	public void netFindAllFail(BaseModel model) {
		swiperefreshlayout.setRefreshing(false);
	}

	public void netFindAllError() {
		swiperefreshlayout.setRefreshing(false);
	}
	/**
	 * 修改商品数量
	 */
	public void netEditNumSuccess(BaseModel model) {
		if(getActivity() ==null){
			return;
		}
		// The row's stored count changes only here, so a failed request leaves the old value in
		// place.
		goodsInfo.setGoods_number(currentCount+"");
        myShowCountView.setText(currentCount + "");
        selva.notifyDataSetChanged();
        calculate();
	}

	public void netEditNumFail(BaseModel model) {
		// Shows the old count again, since goods_number was not changed for the failed request.
		myShowCountView.setText(goodsInfo.getGoods_number());
	}

	/**
	 * 删除商品回调
	 */
	public void netDeleteSuccess(BaseModel model) {
		if(getActivity() ==null){
			return;
		}
		Utility.showToast(getActivity(),"删除商品成功");
		// Removes by object identity or equals(), so rows queued from a long-click and from
		// doDelete are handled alike.
		products.removeAll(toBeDeleteProducts);
		toBeDeleteProducts.clear();
		// Reset before calculate() recounts; for an empty list clearCart() runs and calculate() is
		// skipped.
		totalCount = 0;
		selva.notifyDataSetChanged();
		if(products.size() ==0){
			clearCart();
		} else {
            calculate();
        }
	}
	
	public void netSetTlementSuccess(BaseModel model) {
		// Set before the activity check so the cart still reloads on resume if the fragment was
		// detached.
		refreshGoods = true;
		if(getActivity() ==null){
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), GoodsCartOrderActivity_.class);
		intent.putExtra("tlementCardIds",tlementCardIds.toString());
		intent.putExtra("totalPrice",totalPrice);
		startActivity(intent);
	}

	public void setActivity(MainActivity mainActivity) {

	}


	@Override
	public void setAllCheck() {
    	// Stops at the first "0" and unchecks; any other value, including null, counts as
    	// selected. With an empty list the checkbox keeps its state.
    	for (int i=0;i<products.size();i++){
    		String selected = products.get(i).getSelected();
    		if("0".equals(selected)){
    			all_chekbox.setChecked(false);
    			break;
    		}else{
				all_chekbox.setChecked(true);
			}
    	}
	}
	/**
	 * 购物车手动输入完成监听
	 * @param et_num_view
	 */
	@Override
	public void inputComplain(String num_et, FindAllModel.RspBean.InfosBean goodsInfo, FocusEditText et_num_view) {
		this.goodsInfo = goodsInfo;
		myShowCountView = et_num_view;
		int oldCurrentCount = 0;
		try {
			// If the stored count cannot be parsed, the fallback becomes 0.
			oldCurrentCount = Integer.parseInt(goodsInfo.getGoods_number());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		//输入无效时沿用原数量
		int num = oldCurrentCount;
		try {
			 // Non-numeric input keeps the previous count as num.
			 num = Integer.parseInt(num_et);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// 数量向下取整为10的倍数
		int remainder = num % 10;
		// Rounds toward zero to a multiple of 10: input 27 gives 20, 9 gives 0, and -15 gives -10
		// because Java's remainder keeps the sign.
		currentCount = (num - remainder);
		editNumPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
				new OkHttpClientManager.Param("goods_id",goodsInfo.getGood_id()),
				new OkHttpClientManager.Param("cart_id",goodsInfo.getCart_id()),
				new OkHttpClientManager.Param("num",currentCount+""));
	}
	
	
	@Override
	public void onItemLongClick(final FindAllModel.RspBean.InfosBean goodsInfo) {
		if(getActivity() ==null){
			return;
		}
		alert = new AlertDialog.Builder(getActivity()).create();
		alert.setTitle("操作提示");
		alert.setMessage("您确定要将商品从购物车中移除吗？");
		alert.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.setButton(DialogInterface.BUTTON_POSITIVE,"确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only this row is queued, so netDeleteSuccess removes just this row from
				// products.
				toBeDeleteProducts.add(goodsInfo);
				showLoadingDialog();
				deletePresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
						new OkHttpClientManager.Param("cart_ids",goodsInfo.getCart_id()));
			}
		});
		alert.show();
	}
}
