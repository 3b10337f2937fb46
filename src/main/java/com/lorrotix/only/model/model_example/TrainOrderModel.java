/*
 * Carries a list of training order summaries, each an RspBean, and lets the list pass through an
 * Android Parcel. The outer model writes rsp with writeList. Each RspBean writes its twelve
 * Strings and two ints in a fixed sequence, and its protected Parcel constructor reads them back
 * in that same sequence. This RspBean is a separate class from TrainOrderDetailModel.RspBean: it
 * has train_id but no persons, address or invoice fields, so the two are not interchangeable.
 */
package com.lorrotix.only.model.model_example;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrotix.only.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderModel extends BaseModel implements Parcelable {
    /**
     * Null until setRsp is called. After reading from a Parcel it is always a non-null ArrayList.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public void setRsp(List<RspBean> rsp) {
        this.rsp = rsp;
    }

    /**
     * One order summary with fourteen fields, each written once and read once in the same
     * sequence.
     */
    public static class RspBean implements Parcelable {
        private String train_id;
        private String order_sn;
        private String order_status;
        private String order_amount;
        private String person_num;
        private String add_time;
        private String course_id;
        private String course_title;
        private String course_img;
        private String unit_price;
        private String customer_service_phone;
        /**
         * A primitive int, so it reads 0 when never set and is parcelled with writeInt.
         */
        private int expire_time;
        private String status;
        /**
         * The last value in the Parcel layout, coming after status.
         */
        private int service_time;

        public String getTrain_id() {
            return train_id;
        }

        public void setTrain_id(String train_id) {
            this.train_id = train_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPerson_num() {
            return person_num;
        }

        public void setPerson_num(String person_num) {
            this.person_num = person_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_img() {
            return course_img;
        }

        public void setCourse_img(String course_img) {
            this.course_img = course_img;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getCustomer_service_phone() {
            return customer_service_phone;
        }

        public void setCustomer_service_phone(String customer_service_phone) {
            this.customer_service_phone = customer_service_phone;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getService_time() {
            return service_time;
        }

        public void setService_time(int service_time) {
            this.service_time = service_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This sequence defines the Parcel layout, with train_id first and service_time last.
         * Inserting a field means adding the matching read at the same position in the
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.train_id);
            dest.writeString(this.order_sn);
            dest.writeString(this.order_status);
            dest.writeString(this.order_amount);
            dest.writeString(this.person_num);
            dest.writeString(this.add_time);
            dest.writeString(this.course_id);
            dest.writeString(this.course_title);
            dest.writeString(this.course_img);
            dest.writeString(this.unit_price);
            dest.writeString(this.customer_service_phone);
            // Written as an int between customer_service_phone and status, so the reader must call
            // readInt at this point.
            dest.writeInt(this.expire_time);
            dest.writeString(this.status);
            dest.writeInt(this.service_time);
        }

        public RspBean() {
        }

        /**
         * Reads the fourteen values in the order they were written.
         */
        protected RspBean(Parcel in) {
            this.train_id = in.readString();
            this.order_sn = in.readString();
            this.order_status = in.readString();
            this.order_amount = in.readString();
            this.person_num = in.readString();
            this.add_time = in.readString();
            this.course_id = in.readString();
            this.course_title = in.readString();
            this.course_img = in.readString();
            this.unit_price = in.readString();
            this.customer_service_phone = in.readString();
            // readInt matches the writeInt above. A readString here would shift status and
            // service_time.
            this.expire_time = in.readInt();
            this.status = in.readString();
            this.service_time = in.readInt();
        }

        /**
         * Lets readList in the outer constructor rebuild each RspBean.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list length, then each RspBean with its class name and fields. The element
        // layout is flat because RspBean has no nested list.
        dest.writeList(this.rsp);
    }

    public TrainOrderModel() {
    }

    /**
     * Assigns a fresh list first because readList adds to the list it is given. RspBean's class
     * loader lets the Parcel find RspBean.CREATOR.
     */
    protected TrainOrderModel(Parcel in) {
        this.rsp = new ArrayList<RspBean>();
        in.readList(this.rsp, RspBean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a TrainOrderModel from a Parcel.
     */
    public static final Parcelable.Creator<TrainOrderModel> CREATOR = new Parcelable.Creator<TrainOrderModel>() {
        @Override
        public TrainOrderModel createFromParcel(Parcel source) {
            return new TrainOrderModel(source);
        }

        @Override
        public TrainOrderModel[] newArray(int size) {
            return new TrainOrderModel[size];
        }
    };
}
