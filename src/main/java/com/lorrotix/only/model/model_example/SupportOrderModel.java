/*
 * Holds the support-service order list as RspBean entries, each summing up one order: number,
 * statuses, service, member, amount, addresses, customer-service phone and the two times that give
 * the time left to pay. An entry is Parcelable so a screen can put one into an Intent.
 * writeToParcel and the Parcel constructor write and read the same eighteen fields in the same
 * order, sixteen strings then two ints, and CREATOR rebuilds an entry through that constructor.
 */
package com.lorrotix.only.model.model_example;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 支持服务订单列表
 */
public class SupportOrderModel extends BaseModel {

    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    /**
     * Parcelable: MineServiceOrderActivity passes one to the detail screen as an extra.
     */
    public static class RspBean implements Parcelable {

        private String order_sn;
        private String order_status;
        private String is_receive;
        private String status;
        private String add_time_str;
        private String service_id;
        private String service_type_name;
        private String service_name;
        private String service_count;
        private String member_name;
        private String sex;
        private String level_name;
        private String order_amount;
        private String service_address;
        private String address;
        private String customer_service_phone;
        /**
         * expire_time minus service_time is the time left to pay in seconds; for example 900 and
         * 300 leave 600.
         */
        private int expire_time;
        private int service_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getIs_receive() {
            return is_receive;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time_str() {
            return add_time_str;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_type_name() {
            return service_type_name;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_count() {
            return service_count;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getSex() {
            return sex;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getService_address() {
            return service_address;
        }

        public String getAddress() {
            return address;
        }

        public String getCustomer_service_phone() {
            return customer_service_phone;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public int getService_time() {
            return service_time;
        }

        /**
         * Returns 0 because an entry holds no file descriptors, only strings and ints.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format, and the Parcel constructor reads it back in
         * exactly this sequence. Adding, removing or moving a field must therefore be done in both
         * places, or every later value lands in the wrong field. flags is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.order_sn);
            dest.writeString(this.order_status);
            dest.writeString(this.is_receive);
            dest.writeString(this.status);
            dest.writeString(this.add_time_str);
            dest.writeString(this.service_id);
            dest.writeString(this.service_type_name);
            dest.writeString(this.service_name);
            dest.writeString(this.service_count);
            dest.writeString(this.member_name);
            dest.writeString(this.sex);
            dest.writeString(this.level_name);
            dest.writeString(this.order_amount);
            dest.writeString(this.service_address);
            dest.writeString(this.address);
            dest.writeString(this.customer_service_phone);
            dest.writeInt(this.expire_time);
            dest.writeInt(this.service_time);
        }

        /**
         * The public no-argument constructor leaves every field at null or 0, and the fields have
         * no setters.
         */
        public RspBean() {
        }

        /**
         * Reads sixteen strings, then two ints, mirroring writeToParcel. readString gives back
         * null for a string written as null, so null fields survive the trip.
         */
        protected RspBean(Parcel in) {
            this.order_sn = in.readString();
            this.order_status = in.readString();
            this.is_receive = in.readString();
            this.status = in.readString();
            this.add_time_str = in.readString();
            this.service_id = in.readString();
            this.service_type_name = in.readString();
            this.service_name = in.readString();
            this.service_count = in.readString();
            this.member_name = in.readString();
            this.sex = in.readString();
            this.level_name = in.readString();
            this.order_amount = in.readString();
            this.service_address = in.readString();
            this.address = in.readString();
            this.customer_service_phone = in.readString();
            this.expire_time = in.readInt();
            this.service_time = in.readInt();
        }

        /**
         * Android looks up this public static field by the name CREATOR when it unparcels an
         * entry, for example in getParcelableExtra, so renaming it breaks unparcelling.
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
}
