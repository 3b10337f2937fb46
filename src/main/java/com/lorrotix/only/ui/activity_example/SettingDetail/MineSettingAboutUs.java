/*
 * Shows the about page: it sets the title, makes the back arrow finish the screen, and displays
 * the app version with a "V" prefix.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_setting_about_us)
public class MineSettingAboutUs extends BaseActivity {
    @ViewById
    TextView about_us_version_tv;
    @ViewById
    TextView about_us_content_tv;
    @ViewById
    AppCompatTextView toolbar_centertv;

    @Override
    public void setUp() {
        toolbar_centertv.setText("关于我们");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If getVersion returns "1.2.0", the label reads "V1.2.0".
        about_us_version_tv.setText("V"+ Li_Utils.getVersion());
    }

}
