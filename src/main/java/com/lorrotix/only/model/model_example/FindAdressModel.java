/*
 * Holds a list of address entries and can write the whole list to an Android Parcel and rebuild it
 * from one. Each RspBean carries eight String fields that are written and read back in one fixed
 * order. The outer model writes its list with writeList, and Parcel rebuilds the model through its
 * static CREATOR and protected constructor. RspBean's own CREATOR is found through the class
 * loader passed to readList, so both CREATOR fields are needed for a full round trip.
 */
package com.lorrotix.only.model.model_example;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrotix.only.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class FindAdressModel extends BaseModel implements Parcelable {
    /**
     * May stay null when never set; getRsp returns the stored list itself, so changes made through
     * it are seen by this model.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public void setRsp(List<RspBean> rsp) {
        this.rsp = rsp;
    }

    /**
     * Field names match the keys listed in the Javadoc below, and every value, is_status included,
     * is kept as a String, so callers compare or parse text.
     */
    public static class RspBean implements Parcelable {
        /**
         * address : 详情地址
         * area_name : 区名称
         * city_name : 市名称
         * consignee : 收货人名称
         * contact_phone : 手机号
         * is_status : 是否是默认地址
         * member_address_id : 地址id
         * province_name : 省名称
         */

        private String address;
        private String area_name;
        private String city_name;
        private String consignee;
        private String contact_phone;
        private String is_status;
        private String member_address_id;
        private String province_name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getIs_status() {
            return is_status;
        }

        public void setIs_status(String is_status) {
            this.is_status = is_status;
        }

        public String getMember_address_id() {
            return member_address_id;
        }

        public void setMember_address_id(String member_address_id) {
            this.member_address_id = member_address_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor exactly;
         * swapping two lines would silently put, say, city_name into area_name on the other side.
         * Null fields are written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.area_name);
            dest.writeString(this.city_name);
            dest.writeString(this.consignee);
            dest.writeString(this.contact_phone);
            dest.writeString(this.is_status);
            dest.writeString(this.member_address_id);
            dest.writeString(this.province_name);
        }

        public RspBean() {
        }

        protected RspBean(Parcel in) {
            this.address = in.readString();
            this.area_name = in.readString();
            this.city_name = in.readString();
            this.consignee = in.readString();
            this.contact_phone = in.readString();
            this.is_status = in.readString();
            this.member_address_id = in.readString();
            this.province_name = in.readString();
        }

        /**
         * Parcel looks up this static field by name to rebuild an RspBean; newArray returns an
         * array of the requested size holding only nulls.
         */
        public static final Parcelable.Creator<RspBean> CREATOR = new Parcelable.Creator<RspBean>() {
            @Override
            public RspBean createFromParcel(Parcel source) {
                return new RspBean(source);
            }

            @Override
            public RspBean[] newArray(int size) {
                return new RspBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only rsp goes into the parcel, so anything inherited from BaseModel comes back at its
     * default after unparceling. writeList writes each RspBean together with its class name, which
     * is why the reader needs RspBean's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.rsp);
    }

    public FindAdressModel() {
    }

    /**
     * rsp is always a fresh ArrayList here, filled in place by readList; a null list written on
     * the other side comes back as an empty list, not null.
     */
    protected FindAdressModel(Parcel in) {
        this.rsp = new ArrayList<RspBean>();
        in.readList(this.rsp, RspBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FindAdressModel> CREATOR = new Parcelable.Creator<FindAdressModel>() {
        @Override
        public FindAdressModel createFromParcel(Parcel source) {
            return new FindAdressModel(source);
        }

        @Override
        public FindAdressModel[] newArray(int size) {
            return new FindAdressModel[size];
        }
    };
}
