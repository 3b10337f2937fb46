/*
 * Fetches a fund-type list through FundTypeListLoader and hands the result back to whichever of
 * fourteen screens the presenter was constructed with. Each constructor stores its screen in the
 * matching field and builds a loader bound to this presenter. getData only forwards request
 * parameters to that loader. The loader then calls back onNetworkSuccess, onNetworkFail or
 * onNetworkError, and each of these walks all fourteen screen fields in a fixed order and acts on
 * every one that is not null. Every branch first cancels that screen's loading dialog, then either
 * delivers the cast FundTypeListModel or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.model.model_loader.FundTypeListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_ListActivity;
import com.lorrotix.only.ui.activity_example.FileDownload.FileDownload_ListActivity;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_ListActivity;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_PublishActivity;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_ListActivity;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_PublishActivity;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_ListActivity;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_PublishActivity;
import com.lorrotix.only.ui.activity_example.Search.GoldIdea_SearchActivity;
import com.lorrotix.only.ui.activity_example.Search.MeetingTraining_SearchActivity;
import com.lorrotix.only.ui.activity_example.Search.ProductCongregation_SearchActivity;
import com.lorrotix.only.ui.activity_example.Search.SupportServices_SearchActivity;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_ListActivity;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_PublishActivity;

public class FundTypeListPresenter extends BasePresenter {
    /**
     * These are screen references, one per supported activity. Each constructor fills exactly one
     * of them and leaves the rest null, and the null checks in the three callbacks rely on this to
     * find the target screen.
     */
    ProductCongregation_ListActivity productCongregation_listActivity;
    ProductCongregation_PublishActivity productCongregation_publishActivity;

    SupportServices_ListActivity supportServices_listActivity;
    SupportServices_PublishActivity supportServices_publishActivity;

    MeetingTraining_ListActivity meetingTraining_listActivity;
    MeetingTraining_PublishActivity meetingTraining_publishActivity;

    GoldIdea_ListActivity goldIdea_listActivity;
    GoldIdea_PublishActivity goldIdea_publishActivity;

    /**
     * DualMeet and FileDownload have list screens only in this class, with no publish or search
     * counterparts.
     */
    DualMeet_ListActivity dualMeet_listActivity;
    FileDownload_ListActivity fileDownload_listActivity;

    /**
     * Search screens have their own fields and constructors. Every callback handles them after the
     * list and publish screens.
     */
    ProductCongregation_SearchActivity productCongregation_searchActivity;
    MeetingTraining_SearchActivity meetingTraining_searchActivity;
    SupportServices_SearchActivity supportServices_searchActivity;
    GoldIdea_SearchActivity goldIdea_searchActivity;


    /**
     * Every constructor creates this with the presenter itself as the argument, so the loader's
     * results come back through the callbacks below. No code in this class reassigns it
     * afterwards.
     */
    FundTypeListLoader fundTypeListLoader;

    /**
     * The constructor overloads differ only in the screen type. Java picks the overload from the
     * argument's static type, so passing a given activity routes all callbacks to that activity's
     * own field. The screen is stored before the loader is built, so the field is already set when
     * the loader receives this presenter.
     */
    public FundTypeListPresenter(ProductCongregation_ListActivity productCongregation_listActivity) {
        this.productCongregation_listActivity = productCongregation_listActivity;
        // Each presenter instance gets its own loader, so a screen that builds a new presenter
        // also gets a new loader.
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(ProductCongregation_PublishActivity productCongregation_publishActivity) {
        this.productCongregation_publishActivity = productCongregation_publishActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(SupportServices_ListActivity supportServices_listActivity) {
        this.supportServices_listActivity = supportServices_listActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(SupportServices_PublishActivity supportServices_publishActivity) {
        this.supportServices_publishActivity = supportServices_publishActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(MeetingTraining_ListActivity meetingTraining_listActivity) {
        this.meetingTraining_listActivity = meetingTraining_listActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(MeetingTraining_PublishActivity meetingTraining_publishActivity) {
        this.meetingTraining_publishActivity = meetingTraining_publishActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(GoldIdea_ListActivity goldIdea_listActivity) {
        this.goldIdea_listActivity = goldIdea_listActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(GoldIdea_PublishActivity goldIdea_publishActivity) {
        this.goldIdea_publishActivity = goldIdea_publishActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(DualMeet_ListActivity dualMeet_listActivity) {
        this.dualMeet_listActivity = dualMeet_listActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(FileDownload_ListActivity fileDownload_listActivity) {
        this.fileDownload_listActivity = fileDownload_listActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(ProductCongregation_SearchActivity productCongregation_searchActivity) {
        this.productCongregation_searchActivity = productCongregation_searchActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(MeetingTraining_SearchActivity meetingTraining_searchActivity) {
        this.meetingTraining_searchActivity = meetingTraining_searchActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(SupportServices_SearchActivity supportServices_searchActivity) {
        this.supportServices_searchActivity = supportServices_searchActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    public FundTypeListPresenter(GoldIdea_SearchActivity goldIdea_searchActivity) {
        this.goldIdea_searchActivity = goldIdea_searchActivity;
        fundTypeListLoader = new FundTypeListLoader(this);
    }

    /**
     * Forwards the parameters unchanged and opens no loading dialog itself. Each callback below
     * still calls cancelLoadingDialog on the target screen.
     */
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        fundTypeListLoader.getData(params);
    }

    /**
     * Delivers a successful response. For each non-null screen field, in declaration order, it
     * cancels the loading dialog first and then passes the model as a FundTypeListModel to
     * netFundTypeListSuccess. If no field is set, the method does nothing.
     */
    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The checks are independent ifs, not else-ifs, so evaluation runs through all fourteen
        // fields even after a match. With the single field set by the constructors, exactly one
        // branch does any work.
        if (productCongregation_listActivity != null) {
            productCongregation_listActivity.cancelLoadingDialog();
            // The cast runs inside each branch, so it happens only when a screen is present. A
            // model of any other type throws ClassCastException here, after that screen's dialog
            // has already been cancelled.
            FundTypeListModel m = (FundTypeListModel) model;
            productCongregation_listActivity.netFundTypeListSuccess(m);
        }
        if (productCongregation_publishActivity != null) {
            productCongregation_publishActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            productCongregation_publishActivity.netFundTypeListSuccess(m);
        }
        if (supportServices_listActivity != null) {
            supportServices_listActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            supportServices_listActivity.netFundTypeListSuccess(m);
        }
        if (supportServices_publishActivity != null) {
            supportServices_publishActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            supportServices_publishActivity.netFundTypeListSuccess(m);
        }
        if (meetingTraining_listActivity != null) {
            meetingTraining_listActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            meetingTraining_listActivity.netFundTypeListSuccess(m);
        }
        if (meetingTraining_publishActivity != null) {
            meetingTraining_publishActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            meetingTraining_publishActivity.netFundTypeListSuccess(m);
        }
        // For example, new FundTypeListPresenter(goldIdeaList) sets only goldIdea_listActivity. On
        // success the first six checks fail, and this seventh one cancels that screen's dialog and
        // calls its netFundTypeListSuccess. The last seven checks are then skipped.
        if (goldIdea_listActivity != null) {
            goldIdea_listActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            goldIdea_listActivity.netFundTypeListSuccess(m);
        }
        if (goldIdea_publishActivity != null) {
            goldIdea_publishActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            goldIdea_publishActivity.netFundTypeListSuccess(m);
        }
        if (dualMeet_listActivity != null) {
            dualMeet_listActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            dualMeet_listActivity.netFundTypeListSuccess(m);
        }
        if (fileDownload_listActivity != null) {
            fileDownload_listActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            fileDownload_listActivity.netFundTypeListSuccess(m);
        }

        // Search screens follow the same cancel-then-deliver sequence as the list and publish
        // screens above.
        if (productCongregation_searchActivity != null) {
            productCongregation_searchActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            productCongregation_searchActivity.netFundTypeListSuccess(m);
        }
        if (meetingTraining_searchActivity != null) {
            meetingTraining_searchActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            meetingTraining_searchActivity.netFundTypeListSuccess(m);
        }
        if (supportServices_searchActivity != null) {
            supportServices_searchActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            supportServices_searchActivity.netFundTypeListSuccess(m);
        }
        if (goldIdea_searchActivity != null) {
            goldIdea_searchActivity.cancelLoadingDialog();
            FundTypeListModel m = (FundTypeListModel) model;
            goldIdea_searchActivity.netFundTypeListSuccess(m);
        }
    }

    /**
     * Handles a response the loader reported as failed. Each non-null screen has its dialog
     * cancelled and then shows a toast with the model's getErrmsg text, so the wording comes from
     * the response rather than from this class.
     */
    @Override
    public void onNetworkFail(BaseModel model) {
        if (productCongregation_listActivity != null) {
            productCongregation_listActivity.cancelLoadingDialog();
            // Here the model is used only for its message, with no cast, so any BaseModel subtype
            // works in this callback.
            Utility.showToast(productCongregation_listActivity, model.getErrmsg());
        }
        if (productCongregation_publishActivity != null) {
            productCongregation_publishActivity.cancelLoadingDialog();
            Utility.showToast(productCongregation_publishActivity, model.getErrmsg());
        }
        if (supportServices_listActivity != null) {
            supportServices_listActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_listActivity, model.getErrmsg());
        }
        if (supportServices_publishActivity != null) {
            supportServices_publishActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_publishActivity, model.getErrmsg());
        }
        if (meetingTraining_listActivity != null) {
            meetingTraining_listActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_listActivity, model.getErrmsg());
        }
        if (meetingTraining_publishActivity != null) {
            meetingTraining_publishActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_publishActivity, model.getErrmsg());
        }
        if (goldIdea_listActivity != null) {
            goldIdea_listActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_listActivity, model.getErrmsg());
        }
        if (goldIdea_publishActivity != null) {
            goldIdea_publishActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_publishActivity, model.getErrmsg());
        }
        if (dualMeet_listActivity != null) {
            dualMeet_listActivity.cancelLoadingDialog();
            Utility.showToast(dualMeet_listActivity, model.getErrmsg());
        }
        if (fileDownload_listActivity != null) {
            fileDownload_listActivity.cancelLoadingDialog();
            Utility.showToast(fileDownload_listActivity, model.getErrmsg());
        }

        // Search screens fail the same way, again after all list and publish screens have been
        // checked.
        if (productCongregation_searchActivity != null) {
            productCongregation_searchActivity.cancelLoadingDialog();
            Utility.showToast(productCongregation_searchActivity, model.getErrmsg());
        }
        if (meetingTraining_searchActivity != null) {
            meetingTraining_searchActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_searchActivity, model.getErrmsg());
        }
        if (supportServices_searchActivity != null) {
            supportServices_searchActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_searchActivity, model.getErrmsg());
        }
        if (goldIdea_searchActivity != null) {
            goldIdea_searchActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_searchActivity, model.getErrmsg());
        }
    }

    /**
     * Handles a request that produced no usable response, so there is no model to read. Every
     * non-null screen has its dialog cancelled and is shown the same fixed Chinese-language
     * network message as a toast.
     */
    @Override
    public void onNetworkError() {
        if (productCongregation_listActivity != null) {
            productCongregation_listActivity.cancelLoadingDialog();
            // The same message text is written out literally in all fourteen branches here and in
            // the other presenters, so changing it means editing each copy.
            Utility.showToast(productCongregation_listActivity, "网络请求失败，请检查网络环境");
        }
        if (productCongregation_publishActivity != null) {
            productCongregation_publishActivity.cancelLoadingDialog();
            Utility.showToast(productCongregation_publishActivity, "网络请求失败，请检查网络环境");
        }
        if (supportServices_listActivity != null) {
            supportServices_listActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_listActivity, "网络请求失败，请检查网络环境");
        }
        if (supportServices_publishActivity != null) {
            supportServices_publishActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_publishActivity, "网络请求失败，请检查网络环境");
        }
        if (meetingTraining_listActivity != null) {
            meetingTraining_listActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_listActivity, "网络请求失败，请检查网络环境");
        }
        if (meetingTraining_publishActivity != null) {
            meetingTraining_publishActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_publishActivity, "网络请求失败，请检查网络环境");
        }
        if (goldIdea_listActivity != null) {
            goldIdea_listActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_listActivity, "网络请求失败，请检查网络环境");
        }
        if (goldIdea_publishActivity != null) {
            goldIdea_publishActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_publishActivity, "网络请求失败，请检查网络环境");
        }
        if (dualMeet_listActivity != null) {
            dualMeet_listActivity.cancelLoadingDialog();
            Utility.showToast(dualMeet_listActivity, "网络请求失败，请检查网络环境");
        }
        if (fileDownload_listActivity != null) {
            fileDownload_listActivity.cancelLoadingDialog();
            Utility.showToast(fileDownload_listActivity, "网络请求失败，请检查网络环境");
        }

        // Search screens again come last and receive the same fixed message.
        if (productCongregation_searchActivity != null) {
            productCongregation_searchActivity.cancelLoadingDialog();
            Utility.showToast(productCongregation_searchActivity, "网络请求失败，请检查网络环境");
        }
        if (meetingTraining_searchActivity != null) {
            meetingTraining_searchActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_searchActivity, "网络请求失败，请检查网络环境");
        }
        if (supportServices_searchActivity != null) {
            supportServices_searchActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_searchActivity, "网络请求失败，请检查网络环境");
        }
        if (goldIdea_searchActivity != null) {
            goldIdea_searchActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_searchActivity, "网络请求失败，请检查网络环境");
        }
    }
}
