/*
 * Extends MarketMineFragment and binds its views: in onCreate it registers itself with its own
 * OnViewChangedNotifier, onCreateView keeps the root view in contentView_, and onViewCreated fires
 * that notifier so onViewChanged runs. onViewChanged looks up each view by id into the parent's
 * fields, attaches click listeners that forward to the parent's onClick, and finally calls
 * commonSetting. findViewById searches only contentView_, which exists between onCreateView and
 * onDestroyView. builder() creates instances of this class with arguments.
 */
package com.lorrotix.only.marketService.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.ui.view.ObservableScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketMineFragment_ extends MarketMineFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registration in init_ lands on
        // this fragment's own notifier; the old one is restored after super.onCreate so other
        // components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Like {@link android.app.Activity#findViewById(int)} but searches the
     * view hierarchy of the managed fragment.
     */
    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups during those times
        // find nothing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class is used if it gives one; otherwise the layout is inflated
        // with attachToRoot false, since the fragment manager attaches it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.market_fragment_mine, container, false);
        }
        return contentView_;
    }


    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so lookups stop returning views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super.onViewCreated, and on every view creation, so the fields
        // always point into the current hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        // Each lookup yields null if the layout lacks the id; the later listener steps check for
        // that before use.
        market_fragment_quitlogin_cv = ((CardView) aHasViews.findViewById(R.id.market_fragment_quitlogin_cv));
        market_fragment_mine_dingdan_ll1 = ((LinearLayout) aHasViews.findViewById(R.id.market_fragment_mine_dingdan_ll1));
        market_fragment_mine_nametv = ((TextView) aHasViews.findViewById(R.id.market_fragment_mine_nametv));
        market_fragment_mine_wode_ll2 = ((LinearLayout) aHasViews.findViewById(R.id.market_fragment_mine_wode_ll2));
        market_fragment_mine_headrl = ((RelativeLayout) aHasViews.findViewById(R.id.market_fragment_mine_headrl));
        market_mine_sernum_tv = ((TextView) aHasViews.findViewById(R.id.market_mine_sernum_tv));
        market_mine_user_sex_iv = ((CircleImageView) aHasViews.findViewById(R.id.market_mine_user_sex_iv));
        market_mine_level_tv = ((TextView) aHasViews.findViewById(R.id.market_mine_level_tv));
        market_mine_cache_size_tv = ((TextView) aHasViews.findViewById(R.id.market_mine_cache_size_tv));
        market_mine_user_icon_civ = ((CircleImageView) aHasViews.findViewById(R.id.market_mine_user_icon_civ));
        market_fragment_mine_wode_ll1 = ((LinearLayout) aHasViews.findViewById(R.id.market_fragment_mine_wode_ll1));
        market_fragment_mine_dingdan_ll0 = ((LinearLayout) aHasViews.findViewById(R.id.market_fragment_mine_dingdan_ll0));
        market_fragment_mine_wode_ll3 = ((LinearLayout) aHasViews.findViewById(R.id.market_fragment_mine_wode_ll3));
        fragment_main_scrollview = ((ObservableScrollView) aHasViews.findViewById(R.id.fragment_main_scrollview));
        // Every listener forwards to the single onClick, which picks its action by the view's id.
        if (market_fragment_quitlogin_cv != null) {
            market_fragment_quitlogin_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketMineFragment_.this.onClick(view);
                }
            });
        }
        if (market_fragment_mine_wode_ll1 != null) {
            market_fragment_mine_wode_ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketMineFragment_.this.onClick(view);
                }
            });
        }
        if (market_fragment_mine_wode_ll2 != null) {
            market_fragment_mine_wode_ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketMineFragment_.this.onClick(view);
                }
            });
        }
        if (market_fragment_mine_wode_ll3 != null) {
            market_fragment_mine_wode_ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketMineFragment_.this.onClick(view);
                }
            });
        }
        if (market_fragment_mine_dingdan_ll0 != null) {
            market_fragment_mine_dingdan_ll0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketMineFragment_.this.onClick(view);
                }
            });
        }
        if (market_fragment_mine_dingdan_ll1 != null) {
            market_fragment_mine_dingdan_ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketMineFragment_.this.onClick(view);
                }
            });
        }
        {
            // The cancel-account button has no field, so it is looked up in this block only to
            // attach the listener.
            View view = aHasViews.findViewById(R.id.market_fragment_logout_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MarketMineFragment_.this.onClick(view);
                    }
                });
            }
        }
        // Runs only after every field is assigned and every listener attached, so code it reaches
        // can use the views.
        commonSetting();
    }

    /**
     * Collects arguments through the FragmentBuilder base and produces the binding subclass rather
     * than the plain fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MarketMineFragment> {

        @Override
        public MarketMineFragment build() {
            MarketMineFragment_ fragment_ = new MarketMineFragment_();
            // The builder's collected arguments become the fragment's arguments before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
