/*
 * Binds a list of cart goods to RecyclerView rows inflated from item_shopcart_product, each
 * showing price, quantity, name, a selection checkbox and an image loaded with Glide. Beyond the
 * list reference the adapter keeps no state of its own. User actions go out through callbacks the
 * host sets. A checkbox tap writes "1" or "0" into the item's selected field, then notifies
 * CheckToAllInterface and CheckInterface. The plus and minus buttons pass the position, the item
 * and the count view to ModifyCountInterface, and a long press passes the item to
 * OnMyItemLongClickListener. Because the checkbox and count handlers call checkInterface and
 * modifyCountInterface without a null check, both must be set before rows can be tapped.
 */
package com.lorrotix.only.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FindAllModel;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.view.FocusEditText;

import java.util.List;

public class ShopcartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private CheckToAllInterface checkToAllInterface;
    /**
     * Held by reference, not copied: the host's own list drives getItemCount and binding, and the
     * checkbox handler changes its elements in place.
     */
    private List<FindAllModel.RspBean.InfosBean> children;
    private FragmentActivity shoppingCartFragment;
    private CartInputComplainListener cartInputComplainListener;

    public ShopcartAdapter(List<FindAllModel.RspBean.InfosBean> children, FragmentActivity context) {
        this.children = children;
        this.shoppingCartFragment = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout params are not resolved against the
        // RecyclerView at this point.
        View convertView = View.inflate(shoppingCartFragment, R.layout.item_shopcart_product, null);
        return new ItemViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Captured as final so every listener set below acts on the item bound at this position.
        final FindAllModel.RspBean.InfosBean goodsInfo = children.get(position);
        itemViewHolder.tv_price.setText("¥ " + goodsInfo.getUnit_price());
        // Concatenating with an empty string turns the count into text before it is displayed.
        itemViewHolder.et_num.setText(goodsInfo.getGoods_number() + "");
        itemViewHolder.tv_goods_name.setText(goodsInfo.getGood_name());
        // The selection is a string flag: "0" unchecks and "1" checks, while any other value
        // leaves the checkbox in whatever state it already has.
        if ("0".equals(goodsInfo.getSelected())) {
            itemViewHolder.check_box.setChecked(false);
        } else if ("1".equals(goodsInfo.getSelected())) {
            itemViewHolder.check_box.setChecked(true);
        }

        // The item's image path is appended to a fixed base address, and if loading fails the test
        // drawable is shown instead.
        Glide.with(BaseApplicatoin.getContext()).load("http://www.shop.example" + goodsInfo.getGood_img()).error(R.drawable.test).into(((ItemViewHolder) holder).iv_adapter_list_pic);
        // Returning false reports the long press as not consumed, and the listener is optional
        // because it is null-checked.
        itemViewHolder.item_shopcart_product_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != myItemLongClickListener) {
                    myItemLongClickListener.onItemLongClick(goodsInfo);
                }
                return false;
            }
        });


        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // made while binding do not write back into the model; only user taps do.
        itemViewHolder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the callbacks run, so setAllCheck and checkChild see
                // the new state.
                if (((CheckBox) v).isChecked()) {
                    goodsInfo.setSelected("1");
                } else {
                    goodsInfo.setSelected("0");
                }
                if (checkToAllInterface != null) {
                    checkToAllInterface.setAllCheck();
                }

                itemViewHolder.check_box.setChecked(((CheckBox) v).isChecked());
                // The position is the one captured at bind time, and checkInterface must already
                // be set.
                checkInterface.checkChild(position, ((CheckBox) v).isChecked());
            }
        });
        itemViewHolder.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count view and the current checkbox state go to the host, which decides the
                // new quantity; this adapter never changes goods_number itself.
                modifyCountInterface.doIncrease(position, goodsInfo, itemViewHolder.et_num, itemViewHolder.check_box.isChecked());

            }
        });


        itemViewHolder.bt_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(position, goodsInfo, itemViewHolder.et_num, itemViewHolder.check_box.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return children.size();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * Host callback told which row's selection changed and to what value.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int childPosition, boolean isChecked);

    }

    /**
     * Quantity changes are delegated: the host receives the item and its count view, so it can
     * update both the model and the displayed number.
     */
    public interface ModifyCountInterface {
        void doIncrease(int childPosition, FindAllModel.RspBean.InfosBean goodsInfo, View countView, boolean isChecked);

        void doDecrease(int childPosition, FindAllModel.RspBean.InfosBean goodsInfo, View countView, boolean isChecked);

        void childDelete(int childPosition);
    }

    public void setCheckToAllInterface(CheckToAllInterface checkToAllInterface) {
        this.checkToAllInterface = checkToAllInterface;
    }

    /**
     * Optional callback, invoked after every checkbox tap once the item's flag has been updated.
     */
    public interface CheckToAllInterface {
        void setAllCheck();
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets values and
     * listeners.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_no_edtor;
        private CheckBox check_box;
        private ImageView iv_adapter_list_pic;
        private TextView tv_goods_name;
        private TextView tv_price;
        private RelativeLayout ll_change_num;
        private Button bt_reduce;
        private TextView et_num;
        private Button bt_add;
        private LinearLayout item_shopcart_product_ll;

        public ItemViewHolder(View view) {
            super(view);
            check_box = (CheckBox) view.findViewById(R.id.check_box);
            iv_adapter_list_pic = (ImageView) view.findViewById(R.id.iv_adapter_list_pic);
            rl_no_edtor = (RelativeLayout) view.findViewById(R.id.rl_no_edtor);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            ll_change_num = (RelativeLayout) view.findViewById(R.id.ll_change_num);
            bt_reduce = (Button) view.findViewById(R.id.bt_reduce);
            et_num = (TextView) view.findViewById(R.id.et_num);
            bt_add = (Button) view.findViewById(R.id.bt_add);
            item_shopcart_product_ll = (LinearLayout) view.findViewById(R.id.item_shopcart_product_ll);
        }
    }

    public interface GroupEdtorListener {
        void groupEdit(int groupPosition);

    }

    public interface CartInputComplainListener {
        void inputComplain(String type_content, FindAllModel.RspBean.InfosBean goodInfo, FocusEditText customEditext);
    }

    public void setCartInputComplainListener(CartInputComplainListener cartInputComplainListener) {
        this.cartInputComplainListener = cartInputComplainListener;
    }

    /**
     * Optional receiver for long presses; it is given the bound goods item.
     */
    public interface OnMyItemLongClickListener {

        void onItemLongClick(FindAllModel.RspBean.InfosBean goodInfo);
    }

    private OnMyItemLongClickListener myItemLongClickListener;

    public void setMyItemLongClickListener(OnMyItemLongClickListener onMyItemLongClickListener) {
        myItemLongClickListener = onMyItemLongClickListener;

    }

}
