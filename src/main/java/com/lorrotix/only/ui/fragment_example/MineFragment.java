/*
 * Shows the user's portrait, sex icon and name, read through AppInfo, and opens a screen for each
 * menu entry tapped. setUp loads all three items and sets isDoSetUp; the next onResume only clears
 * that flag. Any other onResume reloads just the items whose public static change flags are true.
 * onCLick maps each tapped id to an activity, either through its own Intent or through
 * setAndStartIntent.
 */
package com.lorrotix.only.ui.fragment_example;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.FileDownload.MyFileDownload_ItemListActivity_;
import com.lorrotix.only.ui.activity_example.MainActivity;
import com.lorrotix.only.ui.activity_example.Mine.CompetitionActivity_;
import com.lorrotix.only.ui.activity_example.Mine.MineComplaintProposalActivity_;
import com.lorrotix.only.ui.activity_example.Mine.MineGoldManagementActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineServiceOrderActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderActivity_;
import com.lorrotix.only.ui.activity_example.MineTrainessMeet.MineTrainees_ListActivity_;
import com.lorrotix.only.ui.activity_example.MyGoldIdea.MyGoldIdea_ListActivity_;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_ListActivity_;
import com.lorrotix.only.ui.activity_example.MySupportService.MySupportService_ListActivity_;
import com.lorrotix.only.ui.activity_example.MyTrainees.MyTrainees_ListActivity_;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_mine)
public class MineFragment extends BaseFragment{

    /**
     * True between setUp and the next onResume, so a resume right after a full load skips
     * reloading items one by one.
     */
    private boolean isDoSetUp = false;

    /**
     * Static, so shared by all instances and writable from any class; while true, onResume
     * re-reads from AppInfo the sex icon, the name and the portrait respectively.
     */
    public static boolean sexChange = false;

    public static boolean nameChange = false;

    public static boolean photoChange = false;

    @ViewById(R.id.mine_user_icon_civ)
    CircleImageView mine_user_icon_civ;

    @ViewById(R.id.mine_user_sex_iv)
    ImageView mine_user_sex_iv;

    @ViewById
    TextView fragment_mine_nametv;

    /**
     * Every listed id routes here; an id with no matching case falls through the switch, leaving
     * only an unused Intent.
     */
    @Click({R.id.fragment_mine_jingbi_ll,
            R.id.fragment_mine_dingdan_ll0,
            R.id.fragment_mine_dingdan_ll1,
            R.id.fragment_mine_dingdan_ll2,
            R.id.fragment_mine_wode_ll0,R.id.fragment_mine_wode_ll1, R.id.fragment_mine_wode_ll2, R.id.fragment_mine_wode_ll3, R.id.fragment_mine_wode_ll4, R.id.fragment_mine_wode_ll5, R.id.fragment_mine_wode_ll6,R.id.fragment_mine_wode_ll7,
            2131559076})
    protected void onCLick(View v) {
        // Used only by the cases that set a target class directly; cases calling setAndStartIntent
        // leave it untouched.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.fragment_mine_jingbi_ll://我的金币
                intent.setClass(getActivity(), MineGoldManagementActivity_.class);
                startActivity(intent);
                break;
            case R.id.fragment_mine_dingdan_ll0://众筹订单
                intent.setClass(getActivity(), MineCrowdFundingOrderActivity_.class);
                startActivity(intent);
                break;
            case R.id.fragment_mine_dingdan_ll1://培训订单
                intent.setClass(getActivity(), MineTrainOrderActivity_.class);
                startActivity(intent);
                break;
            case R.id.fragment_mine_dingdan_ll2://服务订单
                intent.setClass(getActivity(), MineServiceOrderActivity_.class);
                startActivity(intent);
                break;

            case R.id.fragment_mine_wode_ll0://成员积聚
                setAndStartIntent(MyProductCongregation_ListActivity_.class);
                break;

            case R.id.fragment_mine_wode_ll1://培训聚会
                setAndStartIntent(MineTrainees_ListActivity_.class);
                break;

            case R.id.fragment_mine_wode_ll2://支持服务
                setAndStartIntent(MySupportService_ListActivity_.class);
                break;

            case R.id.fragment_mine_wode_ll3://金点子
                setAndStartIntent(MyGoldIdea_ListActivity_.class);
                break;

            case R.id.fragment_mine_wode_ll4://我的竞赛
                intent.setClass(getActivity(), CompetitionActivity_.class);
                startActivity(intent);
                break;

            case R.id.fragment_mine_wode_ll5://我的参培
                setAndStartIntent(MyTrainees_ListActivity_.class);
                break;

            case R.id.fragment_mine_wode_ll6://文档下载
                setAndStartIntent(MyFileDownload_ItemListActivity_.class);
                break;

            case R.id.fragment_mine_wode_ll7://投诉与建议
                intent.setClass(getActivity(), MineComplaintProposalActivity_.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", isDoSetUp + "--" +  sexChange +  "--" +  nameChange + "--" + photoChange);
        // Without an attached activity there is no Context for AppInfo or Glide, so the whole
        // refresh is skipped.
        if (getActivity() != null) {

                // Example: setUp sets isDoSetUp true, so the next onResume takes the else branch,
                // resets it to false and reloads nothing. A later onResume with nameChange true
                // and the other flags false then reloads only the name.
                if (!isDoSetUp) {
                    if (sexChange){
                        String sex = AppInfo.getSex(getActivity());
                        // Only the exact string "0" gives the male drawable; any other value, null
                        // included, gives the female one.
                        if ("0".equals(sex)) {
                            mine_user_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.male));
                        } else {
                            mine_user_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.female));
                        }
                    }
                    if (nameChange) {
                        fragment_mine_nametv.setText(AppInfo.getMember_name(getActivity()));
                    }
                    if (photoChange) {
                        // The portrait path from AppInfo is appended to a fixed host; if loading
                        // fails, Glide shows the gray drawable instead.
                        Glide.with(getActivity()).load("http://www.portal.example" + AppInfo.getPortrait(getActivity())).error(R.drawable.gray).into(mine_user_icon_civ); //肖像库中的头像
                    }
                    } else{
                        isDoSetUp = false;
            }

        }

    }

    @Override
    public void setUp() {

        // Same attachment guard; when detached, neither isDoSetUp nor any view changes.
        if(getActivity()!=null){
            // Set before loading so the following onResume knows all three items are fresh and
            // skips its per-flag reload.
            isDoSetUp = true;
                Glide.with(getActivity()).load("http://www.portal.example" + AppInfo.getPortrait(getActivity())).error(R.drawable.gray).into(mine_user_icon_civ); //肖像库中的头像
                String sex = AppInfo.getSex(getActivity());
                if ("0".equals(sex)) {

                    mine_user_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.male));
                } else {

                    mine_user_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.female));
                }
                fragment_mine_nametv.setText(AppInfo.getMember_name(getActivity()));
        }


    }


    /**
     * Body is empty, so calling it has no effect.
     */
    public void setActivity(MainActivity activity) {

    }
}
