/*
 * Adds view lookup, view binding and click wiring to the cart fragment around the Android fragment
 * lifecycle. onCreate registers this fragment as listener on its own OnViewChangedNotifier.
 * onCreateView keeps the root in contentView_, which findViewById searches. onViewCreated then
 * fires the notifier, so onViewChanged fills the parent's view fields, routes clicks on five of
 * them to the parent's onClick and calls commonSetting. FragmentBuilder_ creates instances of this
 * subclass with preset arguments.
 */
package com.lorrotix.only.ui.fragment_example;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.only.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoppingCartFragment_
    extends ShoppingCartFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view hierarchy; null before onCreateView and after onDestroyView, and
     * the only place findViewById looks.
     */
    private View contentView_;
    /**
     * Per-instance notifier; it holds this fragment as listener once onCreate has run, and it is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one so that the registration
        // in init_ lands on it; the returned notifier is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other objects off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made while no view exists, such as after onDestroyView, yield null instead of
        // failing.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class takes precedence; the layout is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.shopping_cart_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this findViewById returns null, while the bound fields keep their old references.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated returns, so on first creation the parent's onViewCreated
        // sees the view fields still unassigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShoppingCartFragment_.FragmentBuilder_ builder() {
        return new ShoppingCartFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in contentView_ by id; an id missing from the layout leaves its
        // field null.
        subtitle = ((TextView) hasViews.findViewById(R.id.subtitle));
        rl_shar = ((RelativeLayout) hasViews.findViewById(R.id.rl_shar));
        recyclerview = ((RecyclerView) hasViews.findViewById(R.id.recyclerview));
        title = ((TextView) hasViews.findViewById(R.id.title));
        cart_fragment_loading_pv = ((ProgressBar) hasViews.findViewById(R.id.cart_fragment_loading_pv));
        iv_close = ((ImageView) hasViews.findViewById(R.id.iv_close));
        ll_shar = ((RelativeLayout) hasViews.findViewById(R.id.ll_shar));
        all_chekbox = ((CheckBox) hasViews.findViewById(R.id.all_chekbox));
        ll_info = ((LinearLayout) hasViews.findViewById(R.id.ll_info));
        tv_delete = ((TextView) hasViews.findViewById(R.id.tv_delete));
        ll_cart = ((LinearLayout) hasViews.findViewById(R.id.ll_cart));
        submit_rl = ((RelativeLayout) hasViews.findViewById(R.id.submit_rl));
        tv_total_price = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        swiperefreshlayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swiperefreshlayout));
        shoping_cart_empty_ll = ((LinearLayout) hasViews.findViewById(R.id.shoping_cart_empty_ll));
        tv_go_to_pay = ((TextView) hasViews.findViewById(R.id.tv_go_to_pay));
        layout_cart_empty = ((LinearLayout) hasViews.findViewById(R.id.layout_cart_empty));
        rl_close = ((RelativeLayout) hasViews.findViewById(R.id.rl_close));
        shopping_cart_bottom_ll = ((LinearLayout) hasViews.findViewById(R.id.shopping_cart_bottom_ll));
        // Clicks on the check box, subtitle, delete, pay and empty-cart views all reach the
        // parent's single onClick with the clicked view; null fields get no listener.
        if (all_chekbox!= null) {
            all_chekbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShoppingCartFragment_.this.onClick(view);
                }

            }
            );
        }
        if (subtitle!= null) {
            subtitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShoppingCartFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tv_delete!= null) {
            tv_delete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShoppingCartFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tv_go_to_pay!= null) {
            tv_go_to_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShoppingCartFragment_.this.onClick(view);
                }

            }
            );
        }
        if (layout_cart_empty!= null) {
            layout_cart_empty.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShoppingCartFragment_.this.onClick(view);
                }

            }
            );
        }
        // Called last, once every field is bound and every listener set.
        commonSetting();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShoppingCartFragment_.FragmentBuilder_, ShoppingCartFragment>
    {


        @Override
        public ShoppingCartFragment build() {
            ShoppingCartFragment_ fragment_ = new ShoppingCartFragment_();
            // args holds whatever was set through the builder, e.g.
            // ShoppingCartFragment_.builder().build() yields this subclass with those arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
