/*
 * Shows the details of one bill passed in the launching intent under the key "rspBean". setUp
 * wires the toolbar back button and then either fills the screen through setData or shows a toast
 * and closes when the extra is missing. setData picks caption wording for the four label views
 * from the bill's state and copies the bill's fields into the value views.
 */
package com.lorrotix.only.ui.activity_example.Message;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 账单详情
 */
@EActivity(R.layout.activity_message_pay_deail)
public class MessagePayDeailActivity extends BaseActivity {

    @ViewById
    LinearLayout item_pay_contexnt_ll;
    @ViewById
    TextView item_pay_money_number_tv,tv2,tv3,tv4,tv5;
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    TextView item_pay_refund_state_tv,item_pay_state_tv,item_pay_refund_mode_tv,item_pay_refund_explain_tv,item_pay_refund_time_tv;
    @ViewById
    TextView item_pay_refund_username_tv;


    private MessageFindModel.RspBean rspBean;

    @Override
    public void setUp() {
        toolbar_centertv.setText("账单详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The caller must have put a parcelable under exactly "rspBean"; a missing extra yields
        // null, and the screen finishes instead of rendering empty views.
        rspBean =getIntent().getParcelableExtra("rspBean");
        if (rspBean!=null){
            setData(rspBean);
        }else {
            Li_Utils.showToast("参数错误");
            finish();
        }
    }

    /**
     * Only the two exact state strings below change the captions. Any other state, including null,
     * leaves tv2–tv5 with their layout text while the values are still filled in.
     */
    private void setData(MessageFindModel.RspBean bean){
        String refundState =bean.getState();
        if ("付款成功".equals(refundState)){
            tv4.setText("交易方式：");
            tv2.setText("交易账号：");
            tv3.setText("交易说明：");
            tv5.setText("交易时间：");
        }else if ("退款成功".equals(refundState)){
            tv4.setText("退款方式：");
            tv2.setText("退款到：");
            tv3.setText("退款说明：");
            tv5.setText("退款时间：");
        }

        item_pay_state_tv.setText(bean.getTiding_name());
        // The price is concatenated after the currency sign without any number formatting, so the
        // server's text is shown as it arrives.
        item_pay_money_number_tv.setText("¥"+bean.getPrice());
        item_pay_refund_state_tv.setText(refundState);
        item_pay_refund_mode_tv.setText(bean.getMethod());
        item_pay_refund_username_tv.setText(bean.getAccount());
        item_pay_refund_explain_tv.setText(bean.getExplain());
        // add_date is passed unchanged to CalendarFormatUtils.getMillisToDate, so its unit must
        // match what that helper expects.
        item_pay_refund_time_tv.setText(CalendarFormatUtils.getMillisToDate(bean.getAdd_date()));

    }
}
