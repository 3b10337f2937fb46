/*
 * Lists a member's saved addresses in a RecyclerView followed by one extra footer row for adding a
 * new address. getItemCount reports the address count plus one, and getItemViewType marks only the
 * position equal to that count as the footer, so each content position n reads rspBeans index n.
 * Footer and edit clicks open MineAdressEditActivity_ for a result with request code 101, flagging
 * is_add or is_edit. Delete, set-default and row clicks go out through three optional listener
 * interfaces with the row position and the address id. The list is read by reference, so changes
 * to it show after the adapter is notified.
 */
package com.lorrotix.only.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressEditActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressManageActivity;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

public class MineAdressManageAdapter extends RecyclerView.Adapter {
    private MineAdressManageActivity mineAdressManageActivity;
    /**
     * View type ids returned by getItemViewType; any two values work as long as they differ.
     */
    private static final int FOOT = 1001;
    private static final int CONTENT = 1002;
    /**
     * Held by reference; content rows index into it directly, so it must be non-null, and its size
     * decides where the footer falls.
     */
    private List<FindAdressModel.RspBean> rspBeans;
    private int currentAdressId = 0;

    public MineAdressManageAdapter(MineAdressManageActivity mineAdressManageActivity, List<FindAdressModel.RspBean> rspBeans) {
        this.mineAdressManageActivity = mineAdressManageActivity;
        this.rspBeans = rspBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // The footer gets its own layout; every other view type is built as a content row.
        if (viewType == FOOT) {
            Log.e("FOOT", "1001--FOOT");
            view = View.inflate(mineAdressManageActivity, R.layout.adress_manage_footview, null);
            holder = new MyViewHodlerFoot(view);
        } else {
            view = View.inflate(mineAdressManageActivity, R.layout.adress_manage_item, null);
            holder = new MyViewHodlerContent(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Deciding by position's view type keeps each cast below matching the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == FOOT) {
            MyViewHodlerFoot myViewHodlerFoot = (MyViewHodlerFoot) viewHolder;
            myViewHodlerFoot.sFootview_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mineAdressManageActivity, MineAdressEditActivity_.class);
                    intent.putExtra("is_add", true);
                    // Started for a result, so the outcome returns to the activity under request
                    // code 101, the same code the edit button uses; the two launches differ only
                    // in the is_add or is_edit extra.
                    mineAdressManageActivity.startActivityForResult(intent, 101);
                }
            });

        } else {
            final MyViewHodlerContent myViewHodlerContent = (MyViewHodlerContent) viewHolder;

            // Only positions below rspBeans.size() reach this branch, so get(position) stays in
            // range.
            final FindAdressModel.RspBean rspBean = rspBeans.get(position);

            // is_status "1" marks the default address and shows the selected icon; any other
            // value, null included, shows the unselected one. Both branches are set because
            // holders are recycled between rows.
            if ("1".equals(rspBean.getIs_status())) {
                myViewHodlerContent.sItem_adress_manage_selected_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.selected));
            } else {
                myViewHodlerContent.sItem_adress_manage_selected_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.unselect));
            }

            myViewHodlerContent.sItem_adress_manage_edit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mineAdressManageActivity, MineAdressEditActivity_.class);
                    intent.putExtra("is_edit", true);
                    // Passes the whole bean in the intent, which this putExtra overload accepts
                    // only if RspBean is Serializable or Parcelable.
                    intent.putExtra("rspBean", rspBean);
                    mineAdressManageActivity.startActivityForResult(intent, 101);
                }
            });

            myViewHodlerContent.sItem_adress_manage_del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at this bind, so it matches rspBeans only
                    // until the list changes and rows are bound again. With no listener set, the
                    // click does nothing.
                    if (mOnDeleteListening != null) {
                        mOnDeleteListening.deleteListening(position, rspBean.getMember_address_id());
                    }
                }
            });

            myViewHodlerContent.sItem_adress_manage_selected_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an address whose is_status is exactly "0" triggers the set-default
                    // callback; tapping the icon of the current default, or of a bean with any
                    // other status value, does nothing.
                    if (mOnStatusListening != null && "0".equals(rspBean.getIs_status())) {
                        mOnStatusListening.StatusListening(position, rspBean.getMember_address_id());
                    }
                }
            });

            myViewHodlerContent.sItem_adress_manage_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListening != null) {
                        mOnItemClickListening.itemClickListening(position, rspBean.getMember_address_id());
                    }
                }
            });

            // Appending "" turns each value into a String for setText; a null field shows as the
            // text "null".
            myViewHodlerContent.sItem_adress_manage_name_tv.setText(rspBean.getConsignee() + "");
            myViewHodlerContent.sItem_adress_manage_tel_tv.setText(rspBean.getContact_phone() + "");
            myViewHodlerContent.sItem_adress_manage_detail_tv.setText(rspBean.getAddress() + "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three addresses, positions 0 to 2 are CONTENT and position 3 is FOOT; with an empty
        // list the only row, position 0, is the footer.
        return position == rspBeans.size() ? FOOT : CONTENT;
    }

    @Override
    public int getItemCount() {
        // One more than the data size, for the trailing footer row.
        return rspBeans.size() + 1;
    }

    /**************************      删除、设置默认监听部分             **************************/
    OnDeleteListening mOnDeleteListening = null;
    /**
     * All three listeners start null and are set through the setters below; each click handler
     * checks for null before calling.
     */
    OnStatusListening mOnStatusListening = null;
    OnItemClickListening mOnItemClickListening = null;

    public interface OnDeleteListening {
        void deleteListening(int position, String adressId);
    }

    public interface OnStatusListening {
        void StatusListening(int position, String adressId);
    }

    public interface OnItemClickListening {
        void itemClickListening(int position, String adressId);
    }

    public void setOnDeleteListening(OnDeleteListening mOnDeleteListening) {
        this.mOnDeleteListening = mOnDeleteListening;
    }

    public void setOnStatusListening(OnStatusListening mOnStatusListening) {
        this.mOnStatusListening = mOnStatusListening;
    }

    public void setOnItemClickListening(OnItemClickListening mOnItemClickListening) {
        this.mOnItemClickListening = mOnItemClickListening;
    }

    private class MyViewHodlerContent extends RecyclerView.ViewHolder {

        private LinearLayout sItem_adress_manage_ll;
        private TextView sItem_adress_manage_name_tv;
        private TextView sItem_adress_manage_tel_tv;
        private ImageView sItem_adress_manage_selected_iv;
        private TextView sItem_adress_manage_edit_tv;
        private TextView sItem_adress_manage_del_tv;
        private TextView sItem_adress_manage_detail_tv;

        public MyViewHodlerContent(@NonNull View itemView) {
            super(itemView);
            sItem_adress_manage_ll = itemView.findViewById(R.id.item_adress_manage_ll);
            sItem_adress_manage_name_tv = itemView.findViewById(R.id.item_adress_manage_name_tv);
            sItem_adress_manage_tel_tv = itemView.findViewById(R.id.item_adress_manage_tel_tv);
            sItem_adress_manage_selected_iv = itemView.findViewById(R.id.item_adress_manage_selected_iv);
            sItem_adress_manage_edit_tv = itemView.findViewById(R.id.item_adress_manage_edit_tv);
            sItem_adress_manage_del_tv = itemView.findViewById(R.id.item_adress_manage_del_tv);
            sItem_adress_manage_detail_tv = itemView.findViewById(R.id.item_adress_manage_detail_tv);
        }
    }

    private class MyViewHodlerFoot extends RecyclerView.ViewHolder {

        private CardView sFootview_ll;

        public MyViewHodlerFoot(@NonNull View itemView) {
            super(itemView);

            sFootview_ll = itemView.findViewById(R.id.footview_ll);
        }
    }
}
