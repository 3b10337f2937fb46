/*
 * Lets the user pick one of four search categories, type a query or tap a recommended tag, and
 * then opens the matching result screen with the query in the "search_txt" extra. Past queries are
 * kept as one comma-separated string. setUp loads it through AppInfo, the keyboard search appends
 * to it, the clear button empties it, and the same string produces the history rows. search_type
 * is shared state: setTagViews sets it, and both the keyboard search and tag taps read it. Values
 * 0 to 3 select the ProductCongregation_, SupportServices_, MeetingTraining_ and GoldIdea_ search
 * activities in that order.
 */
package com.lorrotix.only.ui.activity_example.Search;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CommonRecommendModel;
import com.lorrotix.only.presenter.presenter_example.CommonRecommendPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;

import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity {
    @ViewById
    TextView topview_search_popll_tv,activity_search_hottv;
    @ViewById
    EditText topview_search_edittext;
    @ViewById
    LinearLayout activity_search_searchhistory_ll;
    @ViewById
    View toolbar_righttv;
    @ViewById
    TagCloudView tag_cloud_view;
    /**
     * In-memory copy of the stored history, where each entry ends with a comma, so "a,b," holds
     * two queries.
     */
    String search_history="";
    PopupWindow popup_search;
    /**
     * Category index read when a search starts; it stays 0 until setTagViews changes it.
     */
    int search_type=0;
    CommonRecommendPresenter commonRecommendPresenter;
    LayoutInflater layoutInflater;
    /**
     * Null until the recommendation request succeeds, so the popup entries do nothing before then.
     */
    CommonRecommendModel commonRecommendModel;

    @Click({R.id.activity_search_clean,R.id.topview_search_popll})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.activity_search_clean :
                // Clearing memory, storage and the visible rows together keeps a later search from
                // writing the old entries back.
                search_history="";
                Log.i("TAG","onClick   search_history======"+search_history);
                AppInfo.setSearchHistory(this,search_history);
                activity_search_searchhistory_ll.removeAllViews();
                break;
            case R.id.topview_search_popll :
                // The popup is built on first tap and reused afterwards, so its listeners are
                // attached once.
                if(popup_search==null)
                    setPopupWindow();
                popup_search.showAsDropDown(v);
                break;
        }
    }

    @Override
    public void setUp() {
        // The inflater must be set before the history rows below are inflated.
        commonRecommendPresenter =new CommonRecommendPresenter(this);
        layoutInflater=getLayoutInflater();
        search_history = AppInfo.getSearchHistory(this);
        Log.i("TAG","setUp   search_history======"+search_history);
        topview_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    // split drops trailing empty strings, so "a,b," yields ["a","b"]; an empty
                    // history yields [""], so an empty query counts as already present and is
                    // never stored.
                    String[] sh=search_history.split(",");
                    if(!Arrays.asList(sh).contains(v.getText().toString())){//之前不存在这条搜索历史记录
                        search_history+=v.getText().toString()+",";
                        AppInfo.setSearchHistory(SearchActivity.this,search_history);
                    }
                    Intent i=null;
                    switch (search_type){
                        case 0:
                            i=new Intent(SearchActivity.this, ProductCongregation_SearchActivity_.class);
                            break;
                        case 1:
                            i=new Intent(SearchActivity.this, SupportServices_SearchActivity_.class);
                            break;
                        case 2:
                            i=new Intent(SearchActivity.this,MeetingTraining_SearchActivity_.class);
                            break;
                        case 3:
                            i=new Intent(SearchActivity.this,GoldIdea_SearchActivity_.class);
                            break;
                    }
                    // The query goes under "search_txt", which the result activities read as their
                    // keyword.
                    i.putExtra("search_txt",v.getText().toString());
                    startActivity(i);
                    return true;
                }
                return false;
            }
        });
        toolbar_righttv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Rows are cleared first so that calling setUp again does not duplicate them.
        activity_search_searchhistory_ll.removeAllViews();
        if(MyUtils.hasValue(search_history)){
            String[] shs=search_history.split(",");
            for(String sh:shs){
                // Skips blank pieces, such as those between two consecutive commas.
                if(!MyUtils.hasValue(sh))continue;
                View v=layoutInflater.inflate(R.layout.item_searchhistory,null);
                ((TextView)v.findViewById(R.id.textview)).setText(sh);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row only fills the field; the search runs when the keyboard
                        // search action fires.
                        topview_search_edittext.setText(sh);
                    }
                });
                activity_search_searchhistory_ll.addView(v);
            }
        }
        // The request carries the stored member id, and its result arrives in
        // netCommonRecommendSuccess.
        commonRecommendPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)));
    }

    /**
     * Stores the response and shows its first list as tags under category 0, so the screen opens
     * on that category's recommendations.
     */
    public void netCommonRecommendSuccess(CommonRecommendModel m){
        commonRecommendModel=m;
        setTagViews("产品",0,commonRecommendModel.getList().get(0));
    }

    /**
     * Entry n switches the label, search_type, tag list and heading to list n of the response, so
     * that response must hold at least four lists.
     */
    private void setPopupWindow(){
        View pop=layoutInflater.inflate(R.layout.popupwindow_search,null);
        pop.findViewById(R.id.popupwindow_search_v0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonRecommendModel==null)return;
                setTagViews("产品",0,commonRecommendModel.getList().get(0));
                activity_search_hottv.setText("产品众筹热门推荐");
            }
        });
        pop.findViewById(R.id.popupwindow_search_v1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonRecommendModel==null)return;
                setTagViews("服务",1,commonRecommendModel.getList().get(1));
                activity_search_hottv.setText("支持服务热门推荐");
            }
        });
        pop.findViewById(R.id.popupwindow_search_v2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonRecommendModel==null)return;
                setTagViews("培训",2,commonRecommendModel.getList().get(2));
                activity_search_hottv.setText("会议培训热门推荐");
            }
        });
        pop.findViewById(R.id.popupwindow_search_v3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonRecommendModel==null)return;
                setTagViews("金点子",3,commonRecommendModel.getList().get(3));
                activity_search_hottv.setText("金点子热门推荐");
            }
        });

        // The window is focusable because the last argument is true, and it is sized from 70 by
        // 147 through Utility.dip2px.
        popup_search=new PopupWindow(pop, Utility.dip2px(this,70),Utility.dip2px(this,147),true);
    }

    /**
     * Replaces the tag cloud contents and its click handler for one category, then closes the
     * popup if it exists.
     */
    private void setTagViews(final String name, int type,final List<String> txts) {
        topview_search_popll_tv.setText(name);
        search_type=type;
        tag_cloud_view.removeAllViews();
        tag_cloud_view.setTags(txts);
        tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                Utility.showToast(SearchActivity.this,txts.get(position));
                topview_search_edittext.setText(txts.get(position));
                Intent i=null;
                // search_type is read when the tag is tapped; it equals type because it was set
                // above.
                switch (search_type){
                    case 0:
                        i=new Intent(SearchActivity.this, ProductCongregation_SearchActivity_.class);
                        break;
                    case 1:
                        i=new Intent(SearchActivity.this, SupportServices_SearchActivity_.class);
                        break;
                    case 2:
                        i=new Intent(SearchActivity.this,MeetingTraining_SearchActivity_.class);
                        break;
                    case 3:
                        i=new Intent(SearchActivity.this,GoldIdea_SearchActivity_.class);
                        break;
                }
                i.putExtra("search_txt",txts.get(position));
                startActivity(i);
            }
        });
        if(popup_search!=null)
            popup_search.dismiss();
    }
}
