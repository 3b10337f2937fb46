/*
 * Edits invoice settings and hands them back to the calling screen. setUp seeds the type selection
 * and the two text fields from intent extras. Tapping view0 or view1 sets invoice_type to 0 or 1
 * and swaps the selected and unselected indicator images. bt0 validates the fields and returns
 * has_invoice=1 with type, title and tax number, while bt1 returns only has_invoice=0. Both exits
 * use result code 104.
 */
package com.lorrotix.only.ui.activity_example;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fapiao)
public class FaPiaoActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    @ViewById(R.id.ed0)
    protected EditText ed0;
    @ViewById(R.id.ed1)
    protected EditText ed1;
    @ViewById(R.id.view0_img)
    protected ImageView view0_img;
    @ViewById(R.id.view1_img)
    protected ImageView view1_img;

    /**
     * One handler serves all four views, dispatching on the clicked view's id.
     */
    @Click({R.id.view0, R.id.view1, R.id.bt0, R.id.bt1})
    protected void onClick(View view) {
        switch (view.getId()) {

            case R.id.view0:
                invoice_type = 0;
                view0_img.setImageResource(R.drawable.selected);
                view1_img.setImageResource(R.drawable.unselect);
                break;
            case R.id.view1:
                invoice_type = 1;
                view0_img.setImageResource(R.drawable.unselect);
                view1_img.setImageResource(R.drawable.selected);
                break;
            case R.id.bt0:
                hasfapiao();
                break;
            case R.id.bt1:
                hasnotfapiao();
                break;
        }
    }


    /**
     * The current type selection; it starts at 0 and is read by hasfapiao when building the
     * result.
     */
    int invoice_type = 0;
    String invoice_title = "", invoice_taxes = "";

    @Override
    public void setUp() {
        center_tv.setText("发票");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaPiaoActivity.this.finish();
            }
        });

        // The caller must pass "invoice_type" as a string extra, because equals is called on it;
        // "1" selects the second option and any other value selects the first.
        if (getIntent().getStringExtra("invoice_type").equals("1")) {
            view0_img.setImageResource(R.drawable.unselect);
            view1_img.setImageResource(R.drawable.selected);
            invoice_type = 1;
        } else {
            view0_img.setImageResource(R.drawable.selected);
            view1_img.setImageResource(R.drawable.unselect);
            invoice_type = 0;
        }
        // The empty-string prefix turns a missing extra into the literal text "null" in the field.
        ed0.setText("" + getIntent().getStringExtra("invoice_title"));
        ed1.setText("" + getIntent().getStringExtra("invoice_taxes"));


    }

    private void hasfapiao() {
        invoice_title = ed0.getText().toString();
        invoice_taxes = ed1.getText().toString();
        // Title and tax number are required only for type 1, so type 0 returns whatever was typed,
        // including empty text.
        if (invoice_type == 1) {
            if (!MyUtils.hasValue(invoice_title)) {
                Utility.showToast(this, "请输入发票抬头");
                return;
            }
            if (!MyUtils.hasValue(invoice_taxes)) {
                Utility.showToast(this, "请输入纳税人识别号");
                return;
            }
        }
        Intent i = new Intent();
        i.putExtra("has_invoice", 1);
        i.putExtra("invoice_type", invoice_type);
        i.putExtra("invoice_title", "" + invoice_title);
        i.putExtra("invoice_taxes", "" + invoice_taxes);
        // Code 104 identifies this screen's result to the caller, and has_invoice tells apart the
        // two ways of leaving.
        setResult(104, i);
        finish();
    }

    private void hasnotfapiao() {
        Intent i = new Intent();
        // Only has_invoice is set here, so the caller gets no type, title or tax number on this
        // path.
        i.putExtra("has_invoice", 0);
        setResult(104, i);
        finish();
    }

}
