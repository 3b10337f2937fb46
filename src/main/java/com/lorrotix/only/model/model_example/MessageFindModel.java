/*
 * Holds a list of records whose fields are all strings (account, price, several status fields,
 * image and name fields and more) and lets the whole list cross an Android Parcel. Writing goes
 * from outer to inner: writeToParcel hands rsp to Parcel.writeList, which calls each RspBean's
 * writeToParcel. Reading runs back through the two CREATOR objects: MessageFindModel(Parcel) fills
 * a fresh list, and RspBean(Parcel) rebuilds each element. Each read sequence has to match its
 * write sequence field for field.
 */
package com.lorrotix.only.model.model_example;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrotix.only.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MessageFindModel extends BaseModel implements Parcelable {

    /**
     * This is the only state the class parcels. It may be null until setRsp runs, but after
     * unparceling it is always a non-null ArrayList, possibly empty.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRsp.
     */
    public void setRsp(List<RspBean> rsp) {
        this.rsp = rsp;
    }

    /**
     * One record of the list. It implements Parcelable on its own so Parcel.writeList can write it
     * element by element and readList can find its CREATOR.
     */
    public static class RspBean implements Parcelable {

        /**
         * Every field is kept as a String, including price and add_date, so nothing here parses
         * numbers or dates. Callers do any conversion and get null for any field never set.
         */
        private String ID;
        private String account;
        private String add_date;
        private String difference;
        private String explain;
        private String gd_no;
        private String gd_sn;
        private String is_status;
        private String method;
        private String order_status;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public String getGd_no() {
            return gd_no;
        }

        public void setGd_no(String gd_no) {
            this.gd_no = gd_no;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getGd_sn() {
            return gd_sn;
        }

        public void setGd_sn(String gd_sn) {
            this.gd_sn = gd_sn;
        }

        public String getIs_status() {
            return is_status;
        }

        public void setIs_status(String is_status) {
            this.is_status = is_status;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTiding_img() {
            return tiding_img;
        }

        public void setTiding_img(String tiding_img) {
            this.tiding_img = tiding_img;
        }

        public String getTiding_name() {
            return tiding_name;
        }

        public void setTiding_name(String tiding_name) {
            this.tiding_name = tiding_name;
        }

        public String getTiding_type() {
            return tiding_type;
        }

        public void setTiding_type(String tiding_type) {
            this.tiding_type = tiding_type;
        }

        public String getTiding_id() {
            return tiding_id;
        }

        public void setTiding_id(String tiding_id) {
            this.tiding_id = tiding_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * These fields are declared after the accessors but belong to the same record. Each one is
         * written to and read from the parcel like the fields above.
         */
        private String price;
        private String state;
        private String status;
        private String tiding_img;
        private String tiding_name;
        private String tiding_type;
        private String tiding_id;
        private String type_id;
        private String title;

        /**
         * Empty constructor for building a record and filling it through the setters; the Parcel
         * constructor below is the other way to create one.
         */
        public RspBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the record's parcel carries no file descriptors.
            return 0;
        }

        /**
         * Writes the nineteen fields as bare strings with no names or tags, so the parcel is only
         * an ordered sequence. Parcel.writeString accepts null, so unset fields come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ID);
            dest.writeString(this.account);
            dest.writeString(this.add_date);
            dest.writeString(this.difference);
            dest.writeString(this.explain);
            dest.writeString(this.gd_no);
            dest.writeString(this.gd_sn);
            dest.writeString(this.is_status);
            dest.writeString(this.method);
            dest.writeString(this.order_status);
            dest.writeString(this.price);
            dest.writeString(this.state);
            dest.writeString(this.status);
            dest.writeString(this.tiding_img);
            dest.writeString(this.tiding_name);
            dest.writeString(this.tiding_type);
            dest.writeString(this.tiding_id);
            // title goes out before type_id, unlike the field declarations. The Parcel constructor
            // reads them in this same order; swapping the order on only one side would put each
            // value in the other field.
            dest.writeString(this.title);
            dest.writeString(this.type_id);
        }

        /**
         * Rebuilds a record by reading strings in exactly the order writeToParcel wrote them. A
         * new field must go at the same position in both methods, or every later field shifts by
         * one.
         */
        protected RspBean(Parcel in) {
            this.ID = in.readString();
            this.account = in.readString();
            this.add_date = in.readString();
            this.difference = in.readString();
            this.explain = in.readString();
            this.gd_no = in.readString();
            this.gd_sn = in.readString();
            this.is_status = in.readString();
            this.method = in.readString();
            this.order_status = in.readString();
            this.price = in.readString();
            this.state = in.readString();
            this.status = in.readString();
            this.tiding_img = in.readString();
            this.tiding_name = in.readString();
            this.tiding_type = in.readString();
            this.tiding_id = in.readString();
            this.title = in.readString();
            this.type_id = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild records, here when readList in
         * MessageFindModel meets a RspBean element.
         */
        public static final Creator<RspBean> CREATOR = new Creator<RspBean>() {
            @Override
            public RspBean createFromParcel(Parcel source) {
                return new RspBean(source);
            }

            @Override
            public RspBean[] newArray(int size) {
                // Only allocates an array of nulls of the requested size; the elements are filled
                // elsewhere.
                return new RspBean[size];
            }
        };
    }


    /**
     * Empty constructor; rsp stays null until setRsp is called.
     */
    public MessageFindModel() {
    }


    @Override
    public int describeContents() {
        // As in RspBean, zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only rsp is written, so anything inherited from BaseModel is not part of the parcel and
        // a copy rebuilt through CREATOR carries just the list. writeList tags each element with
        // its type, which is why RspBean has to stay Parcelable.
        dest.writeList(this.rsp);
    }

    protected MessageFindModel(Parcel in) {
        // A new list is created first because readList appends into an existing list rather than
        // returning one.
        this.rsp = new ArrayList<RspBean>();
        // RspBean's class loader lets the parcel resolve the element class named in the data. The
        // system loader alone does not see app classes.
        in.readList(this.rsp, RspBean.class.getClassLoader());
    }

    /**
     * Android's parcel machinery calls this to rebuild the model; it only delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<MessageFindModel> CREATOR = new Parcelable.Creator<MessageFindModel>() {
        @Override
        public MessageFindModel createFromParcel(Parcel source) {
            return new MessageFindModel(source);
        }

        @Override
        public MessageFindModel[] newArray(int size) {
            return new MessageFindModel[size];
        }
    };
}
