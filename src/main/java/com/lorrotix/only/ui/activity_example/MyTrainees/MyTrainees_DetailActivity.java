/*
 * Adds, edits or deletes one training participant. The "type" intent extra picks the mode: "修改"
 * opens edit mode with a participant passed in as a serialized extra, and any other value opens
 * add mode. setUp creates the three request presenters and reads the mode. It then fills the
 * toolbar, the form and the bottom button in that order, and each of these branches on the mode.
 * The bottom button and the toolbar delete action send a presenter request, with the form checked
 * first for add and update; each success callback returns BACKREFRESH to the list screen and
 * closes this one.
 */
package com.lorrotix.only.ui.activity_example.MyTrainees;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CourseAddPersonModel;
import com.lorrotix.only.model.model_example.CourseDeletePersonModel;
import com.lorrotix.only.model.model_example.CoursePersonListModel;
import com.lorrotix.only.model.model_example.CourseUpdataPersonModel;
import com.lorrotix.only.presenter.presenter_example.CourseAddPersonPresenter;
import com.lorrotix.only.presenter.presenter_example.CourseDeletePersonPresenter;
import com.lorrotix.only.presenter.presenter_example.CourseUpdataPersonPresenter;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的培训-列表-名称
 */
@EActivity(R.layout.activity_mytrainess_detail)
public class MyTrainees_DetailActivity extends BaseActivity {

    @ViewById(R.id.toolbar_righttv)
    protected AppCompatTextView right_tv;
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.bottomlayout)
    protected RelativeLayout bottom_layout;
    /**
     * Inflated in setBottomView; its label and the method its click calls depend on the mode.
     */
    View bottomView;
    /**
     * Mode read in setUp; only the exact string "修改" selects edit mode, and any other value,
     * including a missing extra (null), means add mode.
     */
    String type;
    @ViewById
    protected EditText activity_mytrainess_detail_campus,activity_mytrainess_detail_code;
    @ViewById
    protected EditText activity_mytrainess_detail_email, activity_mytrainess_detail_job;
    @ViewById
    protected EditText activity_mytrainess_detail_master_name, activity_mytrainess_detail_name;
    @ViewById
    protected EditText activity_mytrainess_detail_phone;

    CourseUpdataPersonPresenter courseUpdataPersonPresenter;
    CourseDeletePersonPresenter courseDeletePersonPresenter;
    CourseAddPersonPresenter courseAddPersonPresenter;
    /**
     * Participant being edited; it is set only in edit mode and stays null in add mode, so the
     * form fill, update and delete read it only from edit-mode branches or buttons.
     */
    CoursePersonListModel.ListEntity listEntity;
    @Override
    public void setUp() {
        // Presenters are built before any view is wired, so the click handlers set up below always
        // find them ready.
        courseAddPersonPresenter = new CourseAddPersonPresenter(this);
        courseUpdataPersonPresenter = new CourseUpdataPersonPresenter(this);
        courseDeletePersonPresenter = new CourseDeletePersonPresenter(this);
        type=getIntent().getStringExtra("type");
        if ("修改".equals(type)) {
            // The list screen puts a CoursePersonListModel.ListEntity under this key, and the cast
            // relies on that type.
            listEntity=(CoursePersonListModel.ListEntity) getIntent().getSerializableExtra("listEntity");
        }
        setTopView();
        setCenterView();
        setBottomView();
    }

    private void setTopView() {
        if ("修改".equals(type)) {
            center_tv.setText("修改培训人员");
            // The delete action is shown only in edit mode, which guarantees listEntity is set
            // whenever delPerson runs.
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText("删除");
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delPerson();
                }
            });
        }else {
            center_tv.setText("添加培训人员");
        }
        // The back arrow closes without setting a result, so the list screen does not reload.
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {
        if ("修改".equals(type)) {
            // Each stored field of the participant goes into its matching input, so the update
            // sends back the old value for any field the user leaves alone.
            activity_mytrainess_detail_name.setText(listEntity.getName());
            activity_mytrainess_detail_code.setText(listEntity.getIdentity_id());
            activity_mytrainess_detail_phone.setText(listEntity.getMobile());
            activity_mytrainess_detail_job.setText(listEntity.getWork());
            activity_mytrainess_detail_email.setText(listEntity.getEmail());
            activity_mytrainess_detail_campus.setText(listEntity.getCampus());
            activity_mytrainess_detail_master_name.setText(listEntity.getMaster_name());
            activity_mytrainess_detail_campus.setEnabled(true);
        } else {
            // Add mode pre-fills from values stored for the logged-in user: the master name only
            // when the user type is 1 (marked by the inline note below) and a name is stored.
            int loginUserType = AppInfo.getLoginUserType(getApplicationContext());
            String name = AppInfo.getMember_name(getApplicationContext());
            String campusName = AppInfo.getCampusName(getApplicationContext());
            if (loginUserType == 1 && !TextUtils.isEmpty(name)) {//校长
                activity_mytrainess_detail_master_name.setText(name);
            }
            if (!TextUtils.isEmpty(campusName)) {
                activity_mytrainess_detail_campus.setText(campusName);
            }
            // In add mode the campus is locked to the stored campus name when one is stored. In
            // edit mode it stays editable.
            activity_mytrainess_detail_campus.setEnabled(TextUtils.isEmpty(campusName));
        }

    }

    private void setBottomView() {
        if ("修改".equals(type)) {
            // Both modes inflate the same button layout with a null parent and add it to
            // bottom_layout; only its label and the method it calls differ.
            bottomView = getLayoutInflater().inflate(R.layout.itembottomlayout1, null);
            ((TextView) bottomView.findViewById(R.id.itembottomlayout1_tv)).setText("修改");
            bottom_layout.addView(bottomView);
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upDataPerson();
                }
            });

        }else {
            bottomView = getLayoutInflater().inflate(R.layout.itembottomlayout1, null);
            ((TextView) bottomView.findViewById(R.id.itembottomlayout1_tv)).setText("提交");
            bottom_layout.addView(bottomView);
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPerson();
                }
            });
        }

    }

    private void addPerson() {
        // Checks run in the fixed order campus, master name, participant name, ID number, phone,
        // job, email, and only the first blank one gets a toast. For example, a campus of "   "
        // trims to "" and shows the campus prompt even if every later field is also empty. The ""
        // prefix does not change the test.
        if ("".equals("" + activity_mytrainess_detail_campus.getText().toString().trim())) {
            Utility.showToast(this, "请输入分校名称");
        } else if ("".equals("" + activity_mytrainess_detail_master_name.getText().toString().trim())) {
            Utility.showToast(this, "请输入校长姓名");
        } else if ("".equals("" + activity_mytrainess_detail_name.getText().toString().trim())) {
            Utility.showToast(this, "请输入参会/参训人姓名");
        } else if ("".equals("" + activity_mytrainess_detail_code.getText().toString().trim())) {
            Utility.showToast(this, "请输入身份证号");
        }else if ("".equals("" + activity_mytrainess_detail_phone.getText().toString().trim())) {
            Utility.showToast(this, "请输入手机");
        } else if ("".equals("" + activity_mytrainess_detail_job.getText().toString().trim())) {
            Utility.showToast(this, "请输入岗位");
        } else if ("".equals("" + activity_mytrainess_detail_email.getText().toString().trim())) {
            Utility.showToast(this, "请输入邮箱地址");
        } else {
            // The text is sent untrimmed, so "  Li  " passes the check and is sent with its
            // spaces; member_id comes from stored login info, not from the form.
            courseAddPersonPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                    new OkHttpClientManager.Param("name", activity_mytrainess_detail_name.getText().toString()),
                    new OkHttpClientManager.Param("identity_id", activity_mytrainess_detail_code.getText().toString()),
                    new OkHttpClientManager.Param("mobile", activity_mytrainess_detail_phone.getText().toString()),
                    new OkHttpClientManager.Param("work", activity_mytrainess_detail_job.getText().toString()),
                    new OkHttpClientManager.Param("email", activity_mytrainess_detail_email.getText().toString()),
                    new OkHttpClientManager.Param("master_name", activity_mytrainess_detail_master_name.getText().toString()),
                    new OkHttpClientManager.Param("campus", activity_mytrainess_detail_campus.getText().toString()));
        }
    }

    private void upDataPerson() {
        // Same seven checks in the same order as addPerson, so both modes reject the same blank
        // fields.
        if ("".equals("" + activity_mytrainess_detail_campus.getText().toString().trim())) {
            Utility.showToast(this, "请输入分校名称");
        } else if ("".equals("" + activity_mytrainess_detail_master_name.getText().toString().trim())) {
            Utility.showToast(this, "请输入校长姓名");
        } else if ("".equals("" + activity_mytrainess_detail_name.getText().toString().trim())) {
            Utility.showToast(this, "请输入参会/参训人姓名");
        } else if ("".equals("" + activity_mytrainess_detail_code.getText().toString().trim())) {
            Utility.showToast(this, "请输入身份证号");
        }else if ("".equals("" + activity_mytrainess_detail_phone.getText().toString().trim())) {
            Utility.showToast(this, "请输入手机");
        } else if ("".equals("" + activity_mytrainess_detail_job.getText().toString().trim())) {
            Utility.showToast(this, "请输入岗位");
        } else if ("".equals("" + activity_mytrainess_detail_email.getText().toString().trim())) {
            Utility.showToast(this, "请输入邮箱地址");
        } else {
            // Differs from the add request only by person_id, taken from the participant passed
            // in, which names the record to change.
            courseUpdataPersonPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                    new OkHttpClientManager.Param("person_id", listEntity.getMember_person_id()),
                    new OkHttpClientManager.Param("name", activity_mytrainess_detail_name.getText().toString()),
                    new OkHttpClientManager.Param("identity_id", activity_mytrainess_detail_code.getText().toString()),
                    new OkHttpClientManager.Param("mobile", activity_mytrainess_detail_phone.getText().toString()),
                    new OkHttpClientManager.Param("work", activity_mytrainess_detail_job.getText().toString()),
                    new OkHttpClientManager.Param("email", activity_mytrainess_detail_email.getText().toString()),
                    new OkHttpClientManager.Param("master_name", activity_mytrainess_detail_master_name.getText().toString()),
                    new OkHttpClientManager.Param("campus", activity_mytrainess_detail_campus.getText().toString()));
        }
    }

    private void delPerson() {
            // Deletes at once, with no confirmation and no form check; only member_id and
            // person_id are sent.
            courseDeletePersonPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                    new OkHttpClientManager.Param("person_id", listEntity.getMember_person_id()));

    }

    /**
     * Runs when the update request succeeds; BACKREFRESH is the result code the list screen checks
     * before it reloads, and finish hands it back there.
     */
    public void netCourseUpdataPersonSuccess(CourseUpdataPersonModel m) {
        Utility.showToast(this, "修改成功");
        setResult(MyTrainees_ListActivity.BACKREFRESH);
        finish();
    }

    /**
     * Same return path after a delete, so the list screen fetches its data again.
     */
    public void netCourseDeletePersonSuccess(CourseDeletePersonModel m) {
        Utility.showToast(this, "删除成功");
        setResult(MyTrainees_ListActivity.BACKREFRESH);
        finish();
    }

    /**
     * Same return path after an add, so the list screen fetches its data again.
     */
    public void netCourseAddPersonSuccess(CourseAddPersonModel m) {
        Utility.showToast(this, "添加成功");
        setResult(MyTrainees_ListActivity.BACKREFRESH);
        finish();
    }
}
