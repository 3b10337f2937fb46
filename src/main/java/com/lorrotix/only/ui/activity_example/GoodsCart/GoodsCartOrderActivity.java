/*
 * Confirms an order for cart items or for a single buy-now item. setUp reads the total, item ids,
 * buy-now flag and quantity from the launching intent, shows the formatted total and requests the
 * member's address with status "1". Both netFindAddressSuccess and a result from the address
 * manager in onActivityResult fill member_address_id and the address panel. The pay button needs
 * member_address_id, then sends a cart order or a buy-now order, using the invoice fields stored
 * by onInvoiceCallBack and the trimmed remark. Each success method joins the returned order
 * numbers, passes them with the total to PayActivity_ and closes this screen.
 */
package com.lorrotix.only.ui.activity_example.GoodsCart;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.BuyNowToOrderModel;
import com.lorrotix.only.model.model_example.ChangeToOrderModel;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.presenter.presenter_example.BuyNowToOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.ChangeToOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.FindAddressPresenter;
import com.lorrotix.only.ui.activity_example.FaPiaoActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressManageActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_cart_order)
public class GoodsCartOrderActivity extends BaseActivity {

    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById //顶部
    RelativeLayout goods_cart_order_top_rl;
    @ViewById //空白，点击去添加收货地址
    TextView goods_cart_order_null_tv;
    @ViewById
    LinearLayout goods_cart_order_detail_ll;    //内容
    @ViewById
    TextView goods_cart_order_name_tv;          //收货人
    @ViewById
    TextView goods_cart_order_tel_tv;           //手机号
    @ViewById
    TextView goods_cart_order_adress_tv;        //地址

    @ViewById   //物流
    RelativeLayout goods_order_distribution_rl;
    @ViewById
    RelativeLayout goods_order_distribution_all_rl;//物流
    @ViewById
    RelativeLayout goods_order_invoice_rl;//发票

    @ViewById
    ImageView goods_order_distribution_iv;//物流
    @ViewById
    RelativeLayout goods_order_invoice_all_rl;//发票
    @ViewById
    RelativeLayout goods_order_remarks_rl;//备注
    @ViewById
    RelativeLayout goods_order_remarks_all_rl;//备注

    @ViewById
    LinearLayout goods_cart_order_bottom_ll;
    @ViewById
    TextView tv_total_price;
    @ViewById
    CardView submit_rl;
    /**
     * Taken from the intent and 0 when the extra is absent; it is only displayed here and handed
     * on unchanged to the payment screen.
     */
    private double totalPrice;
    private DecimalFormat df;
    /**
     * Sent as cart_ids for a cart order but as good_id for a buy-now order; its format is whatever
     * the caller put in the intent.
     */
    private String tlementCardIds;

    @ViewById
    EditText goods_order_remarks_tv;//备注

    @ViewById
    TextView goods_order_distribution_tv;//配送方式
    @ViewById
    TextView goods_order_invoice_tv;//发票

    PopupWindow fapiaopop;
    PopupWindow pop_addp;
    EditText poped;


    private ChangeToOrderPresenter changeToOrderPresenter;


    @ViewById
    TextView tv_go_to_pay;

    @Override
    public void setUp() {
        Intent intent = getIntent();
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
        tlementCardIds = intent.getStringExtra("tlementCardIds");
        isBuyNow = intent.getBooleanExtra("isBuyNow", false);
        // Null when the caller sent no quantity; requestBuyNowToOrder substitutes its own value in
        // that case.
        number = intent.getStringExtra("number");

        toolbar_centertv.setText("确认订单");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        member_id = AppInfo.getMember_id(this);

        // Always two decimals and at least one integer digit, e.g. 12.5 becomes "12.50" and 0.256
        // becomes "0.26".
        df = new DecimalFormat("######0.00");
        tv_total_price.setText("¥" + df.format(totalPrice));

        // The reply fills the address panel through netFindAddressSuccess; until then
        // member_address_id stays null and the pay button refuses to submit.
        FindAddressPresenter  findAddressPresenter=new FindAddressPresenter(this);
        findAddressPresenter.getData(new OkHttpClientManager.Param("id",member_id),
                new OkHttpClientManager.Param("status","1"));


    }

    private FindAdressModel.RspBean default_adress;

    /**
     * The address row and invoice row open other screens for a result, and only the pay button
     * sends a request.
     */
    @Click({R.id.goods_cart_order_top_rl, R.id.goods_order_invoice_all_rl,R.id.tv_go_to_pay, 2131558654})
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            //地址
            case R.id.goods_cart_order_top_rl:
                intent.setClass(GoodsCartOrderActivity.this, MineAdressManageActivity_.class);
                intent.putExtra("is_order", true);
                startActivityForResult(intent, ORDERGOTOADRESS);
                break;

            //发票
            case R.id.goods_order_invoice_all_rl:
                Intent i = new Intent(GoodsCartOrderActivity.this, FaPiaoActivity_.class);
                Log.i("TAG","invoice_taxes======"+invoice_taxes);
                // The "" + prefix turns the value into a String; before any invoice callback this
                // sends "-1" for the type and an empty tax number.
                i.putExtra("invoice_type",""+invoice_type);

                i.putExtra("invoice_taxes",""+invoice_taxes);
                // The title comes from whatever the invoice TextView currently shows, so before
                // any callback it is the layout's initial text.
                i.putExtra("invoice_title",""+goods_order_invoice_tv.getText().toString());
                // onActivityResult does not match this request code; invoice choices come back
                // through onInvoiceCallBack.
                startActivityForResult(i, 104);

                break;


            case R.id.tv_go_to_pay:
                // Set only by netFindAddressSuccess or by an address returned from the address
                // manager; without it no order request is sent.
                if (member_address_id == null) {
                    Li_Utils.showToast("请选择收货地址");
                    return;
                }
                // Read at submit time, so edits made after an earlier tap are included; it may be
                // an empty string.
                remark = goods_order_remarks_tv.getText().toString().trim();
                if (!isBuyNow) {
                    requestChangeToOrder();
                }else{
                    requestBuyNowToOrder();
                }

                break;

        }
    }

    /**
     * These defaults are what gets sent when the invoice screen is never used: has_invoice "0",
     * type "-1" and an empty tax number.
     */
    String has_invoice = "0";
    String invoice_type = "-1";
    //发票税号
    String invoice_taxes="";
    @Override
    public void onInvoiceCallBack(int has, int itype, String title ,String taxes) {
        super.onInvoiceCallBack(has,itype,title,taxes);
        this.has_invoice = "" + has;
        this.invoice_type = "" + itype;
        goods_order_invoice_tv.setText(title);
        this.invoice_taxes = taxes;
    }
    private String member_id;
    private String member_address_id;
    private String remark;

    private boolean isBuyNow;
    private String number;
    /**
     * Differs from the cart request by sending good_id instead of cart_ids and by adding number.
     */
    private void requestBuyNowToOrder(){
        if (number==null){
            // When the intent gave no quantity, "20" is sent and kept for later taps.
            number="20";
        }
        BuyNowToOrderPresenter buyNowToOrderPresenter = new BuyNowToOrderPresenter(this);
        buyNowToOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("good_id", tlementCardIds),
                new OkHttpClientManager.Param("address_id", member_address_id),
                new OkHttpClientManager.Param("has_invoice", has_invoice),
                new OkHttpClientManager.Param("number", number),
                new OkHttpClientManager.Param("invoice_title", goods_order_invoice_tv.getText().toString().trim()),
                new OkHttpClientManager.Param("invoice_taxes", invoice_taxes),
                new OkHttpClientManager.Param("invoice_type", invoice_type),
                new OkHttpClientManager.Param("remark", remark)
        );
    }

    private void requestChangeToOrder() {
        // A new presenter is created for every submit and kept in the field.
        changeToOrderPresenter = new ChangeToOrderPresenter(this);
        changeToOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("cart_ids", tlementCardIds),
                new OkHttpClientManager.Param("address_id", member_address_id),
                new OkHttpClientManager.Param("has_invoice", has_invoice),
                new OkHttpClientManager.Param("invoice_title", goods_order_invoice_tv.getText().toString().trim()),
                new OkHttpClientManager.Param("invoice_type", invoice_type),
                new OkHttpClientManager.Param("invoice_taxes", invoice_taxes),
                new OkHttpClientManager.Param("remark", remark)
        );
    }

    /**
     * Only the first returned address is used, e.g. with three entries index 0 fills the panel; a
     * null model, null list or empty list shows the empty prompt and leaves member_address_id as
     * it was.
     */
    public void netFindAddressSuccess(FindAdressModel result) {
        if (result!=null&&result.getRsp()!=null&&result.getRsp().size()>0){
            FindAdressModel.RspBean bean = result.getRsp().get(0);
            member_address_id=bean.getMember_address_id();
            goods_cart_order_detail_ll.setVisibility(View.VISIBLE);
            goods_cart_order_null_tv.setVisibility(View.GONE);
            goods_cart_order_name_tv.setText(bean.getConsignee());
            goods_cart_order_tel_tv.setText(bean.getContact_phone());
            goods_cart_order_adress_tv.setText(bean.getAddress());
        }else{
            goods_cart_order_detail_ll.setVisibility(View.GONE);
            goods_cart_order_null_tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The switch in onActivityResult matches the literal 301, so changing this value requires
     * changing that case as well.
     */
    private int ORDERGOTOADRESS = 301;
    /**
     * The result code the address manager has to return for its chosen address to be applied here.
     */
    public static final int ADRESSBACKORDER = 302;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 301 with result ADRESSBACKORDER is handled; any other code, or a null data
        // intent, leaves the address state untouched.
        switch (requestCode) {
            case 301:
                switch (resultCode) {
                    case ADRESSBACKORDER:
                        //显示默认地址
                        if(data!=null){
                            default_adress = data.getParcelableExtra("default_adress");
                            if (default_adress!=null){
                                member_address_id=default_adress.getMember_address_id();
                                goods_cart_order_detail_ll.setVisibility(View.VISIBLE);
                                goods_cart_order_null_tv.setVisibility(View.GONE);
                                goods_cart_order_name_tv.setText(default_adress.getConsignee());
                                goods_cart_order_tel_tv.setText(default_adress.getContact_phone());
                                goods_cart_order_adress_tv.setText(default_adress.getAddress());
                            }else {
                                goods_cart_order_detail_ll.setVisibility(View.GONE);
                                goods_cart_order_null_tv.setVisibility(View.VISIBLE);
                                goods_cart_order_adress_tv.setText("填写收货地址");
                            }

                        }
                        break;
                }

                break;
        }
        // super runs after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * order_sn carries the first order number and mOrderSns the comma-joined list; order_type is
     * fixed at "0", and finishing removes this form from the back stack.
     */
    public void netChangeToOrderSuccess(ChangeToOrderModel result) {
        Intent intent = new Intent();
        intent.setClass(this, PayActivity_.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("order_type", "0");

        // get(0) runs before setOrderSns, so the list needs at least one element here.
        String order_sn = result.getOrder_sns().get(0);
        String mOrderSns=setOrderSns(result.getOrder_sns());

        if (order_sn!=null){
            intent.putExtra("order_sn",order_sn);
        }

        if (mOrderSns!=null){
            intent.putExtra("mOrderSns",mOrderSns);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Appends each number plus a comma, then drops the last character, e.g. ["A1","B2"] gives
     * "A1,B2,", trimmed to "A1,B2"; an empty list skips the trim and returns "", so the result is
     * never null.
     */
    private String setOrderSns(List<String> order_sns) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < order_sns.size(); i++) {
            stringBuilder.append(order_sns.get(i)+",");
        }

        String mStrBuilder = stringBuilder.toString();
        if (order_sns.size() > 0) {
            mStrBuilder = stringBuilder.substring(0, mStrBuilder.length() - 1);
        }

        return mStrBuilder;
    }

    /**
     * Same hand-off to the payment screen as netChangeToOrderSuccess, but taking the buy-now
     * response model.
     */
    public void netBuyNowToOrderSuccess(BuyNowToOrderModel result) {
        Intent intent = new Intent();
        intent.setClass(this, PayActivity_.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("order_type", "0");

        String order_sn = result.getOrder_sns().get(0);
        String mOrderSns=setOrderSns(result.getOrder_sns());

        if (order_sn!=null){
            intent.putExtra("order_sn",order_sn);
        }

        if (mOrderSns!=null){
            intent.putExtra("mOrderSns",mOrderSns);
        }

        startActivity(intent);
        finish();
    }


}
