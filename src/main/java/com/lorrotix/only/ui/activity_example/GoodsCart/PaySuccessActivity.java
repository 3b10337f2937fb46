/*
 * Shows the screen that follows a finished payment and sends the user onward according to the kind
 * of order that was paid. setUp copies the order number and order kind from the launching intent
 * into fields, and the click handler relies on them being stored. One card opens a listing screen
 * to keep shopping, and the other opens the matching order detail screen, which receives the order
 * number. Both routes finish this screen.
 */
package com.lorrotix.only.ui.activity_example.GoodsCart;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_ListActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_ListActivity_;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_ListActivity_;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay_success)
public class PaySuccessActivity extends BaseActivity {
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    CardView pay_success_order_detail_cv,pay_success_continue_cv;
    /**
     * Each is null when the launching intent lacks that extra. A null kind matches none of the
     * checks below, because equals is called on the string literal.
     */
    private String order_sn,order_type;

    @Override
    public void setUp() {
        Intent intent=getIntent();
        order_sn=intent.getStringExtra("order_sn");
        order_type=intent.getStringExtra("order_type");

        toolbar_centertv.setText("支付中心");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both cards share this handler, and the clicked view's id picks the branch.
     */
    @Click({R.id.pay_success_continue_cv,R.id.pay_success_order_detail_cv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.pay_success_continue_cv:
                Intent intent1=new Intent();
                // Kind "0" opens the product listing, "1" the meeting and training listing and "2"
                // the support services listing.
                if("0".equals(order_type)){
                    intent1.setClass(this,ProductCongregation_ListActivity_.class);
                }else if("1".equals(order_type)){
                    intent1.setClass(this,MeetingTraining_ListActivity_.class);
                }else if("2".equals(order_type)){
                    intent1.setClass(this,SupportServices_ListActivity_.class);
                }
                startActivity(intent1);
                // Finishing here means pressing back on the next screen skips the payment result.
                finish();
                break;
            case R.id.pay_success_order_detail_cv:
                Intent intent=new Intent();
                // Each detail screen receives the order number under the same "order_sn" key this
                // screen read it from.
                if("0".equals(order_type)){
                    intent.setClass(this,MineCrowdFundingDetailActivity_.class);
                    intent.putExtra("order_sn",order_sn);
                }else if("1".equals(order_type)){
                    intent.setClass(this,MineTrainOrderDetailActivity_.class);
                    intent.putExtra("order_sn",order_sn);
                }else if("2".equals(order_type)){
                    intent.setClass(this,MineOrderServicesDetailActivity_.class);
                    intent.putExtra("order_sn",order_sn);
                }
                startActivity(intent);
                finish();
                break;
        }
    }

}
