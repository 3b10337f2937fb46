/*
 * Binds the message screen's views and click handling onto MessageFragment as a subclass. During
 * onCreate it registers itself as a listener on its own OnViewChangedNotifier. When onViewCreated
 * fires that notifier, onViewChanged looks up the inflated views by id, stores them in the
 * parent's fields, routes four card clicks to the parent's onClick and then calls commonSetting.
 * contentView_ holds the inflated root between onCreateView and onDestroyView, and findViewById
 * searches only inside it. FragmentBuilder_ creates instances that carry an arguments bundle.
 */
package com.lorrotix.only.ui.fragment_example;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.only.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_
        extends MessageFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; the listener registered during onCreate lands here, so the
     * notifyViewChanged call in onViewCreated reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // displaced, so the registration inside init_ goes to onViewChangedNotifier_; restoring
        // previousNotifier afterwards puts the current notifier back as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins; only when it returns null is message_fragment
        // inflated, with attachToRoot false because the framework adds the returned view to
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped so findViewById returns null once the view hierarchy is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated and after contentView_ was set in onCreateView, so the
        // lookups in onViewChanged resolve through findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageFragment_.FragmentBuilder_ builder() {
        return new MessageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in the layout or a ClassCastException is thrown; an
        // id absent from the layout leaves its field null, since casting null succeeds.
        message_notice1_cv = ((RelativeLayout) hasViews.findViewById(R.id.message_notice1_cv));
        message_notice3_tv = ((TextView) hasViews.findViewById(R.id.message_notice3_tv));
        message_notice4_tv = ((TextView) hasViews.findViewById(R.id.message_notice4_tv));
        message_notice2_tv = ((TextView) hasViews.findViewById(R.id.message_notice2_tv));
        message_notice4_cv = ((RelativeLayout) hasViews.findViewById(R.id.message_notice4_cv));
        message_order_rl = ((CardView) hasViews.findViewById(R.id.message_order_rl));
        message_suggest_rl = ((CardView) hasViews.findViewById(R.id.message_suggest_rl));
        message_notice1_tv = ((TextView) hasViews.findViewById(R.id.message_notice1_tv));
        message_pay_rl = ((CardView) hasViews.findViewById(R.id.message_pay_rl));
        message_notice2_cv = ((RelativeLayout) hasViews.findViewById(R.id.message_notice2_cv));
        message_notice3_cv = ((RelativeLayout) hasViews.findViewById(R.id.message_notice3_cv));
        message_notice_rl = ((CardView) hasViews.findViewById(R.id.message_notice_rl));
        // The four card views are looked up again for listeners; the null check means an id
        // missing from the layout just gets no click handler. Each listener hands the clicked view
        // to the parent's onClick, which can branch on its id.
        View view_message_order_rl = hasViews.findViewById(R.id.message_order_rl);
        if (view_message_order_rl != null) {
            view_message_order_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageFragment_.this.onClick(view);
                }
            });
        }
        View view_message_pay_rl = hasViews.findViewById(R.id.message_pay_rl);
        if (view_message_pay_rl != null) {
            view_message_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageFragment_.this.onClick(view);
                }
            });
        }
        View view_message_suggest_rl = hasViews.findViewById(R.id.message_suggest_rl);
        if (view_message_suggest_rl != null) {
            view_message_suggest_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageFragment_.this.onClick(view);
                }
            });
        }
        View view_message_notice_rl = hasViews.findViewById(R.id.message_notice_rl);
        if (view_message_notice_rl != null) {
            view_message_notice_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageFragment_.this.onClick(view);
                }
            });
        }
        // Runs last, once every field and listener is in place.
        commonSetting();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<MessageFragment_.FragmentBuilder_, MessageFragment> {


        @Override
        public MessageFragment build() {
            // The concrete subclass is what gets built, so the view binding above applies, even
            // though the declared return type is the parent class.
            MessageFragment_ fragment_ = new MessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
