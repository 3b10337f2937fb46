/*
 * Carries training order details as a list of RspBean records, each with a list of PersonsBean
 * entries, and lets all three levels travel through an Android Parcel. At each level,
 * writeToParcel writes the fields and a protected constructor, called by that level's CREATOR,
 * reads them back. The write and read sequences must therefore stay in the same order and use the
 * same types. Nested lists are written with writeList and rebuilt with readList, which uses the
 * element class's loader to find each element's CREATOR. Each Parcel constructor assigns a fresh
 * ArrayList before reading, so rsp and persons are non-null after unparcelling.
 */
package com.lorrotix.only.model.model_example;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrotix.only.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseModel and implements Parcelable, but the writeToParcel below writes only rsp.
 */
public class TrainOrderDetailModel extends BaseModel implements Parcelable {

    /**
     * Null until setRsp is called. When the object is rebuilt from a Parcel, it is a newly created
     * ArrayList.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public void setRsp(List<RspBean> rsp) {
        this.rsp = rsp;
    }

    /**
     * Details of one order. Its Parcel layout is 19 Strings and 2 ints followed by the persons
     * list, in exactly the sequence used by writeToParcel.
     */
    public static class RspBean implements Parcelable {
        private String add_time;
        private String add_time_str;
        private String address;
        private String course_id;
        private String course_img;
        private String course_title;
        private String customer_service_phone;
        /**
         * A primitive int, so it reads 0 when never set. It travels through the Parcel with
         * writeInt and readInt rather than as a String.
         */
        private int expire_time;
        private String has_invoice;
        private String invoice_title;
        private String invoice_type;
        private String order_amount;
        private String order_sn;
        private String order_status;
        private String pay_type;
        private String person_num;
        /**
         * Also a primitive int written with writeInt. Its slot in the Parcel comes right after
         * person_num.
         */
        private int service_time;
        private String status;
        private String train_end_time;
        private String train_start_time;
        private String unit_price;
        /**
         * Null until set. After reading from a Parcel it is always a new ArrayList, which may be
         * empty.
         */
        private List<PersonsBean> persons;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time_str() {
            return add_time_str;
        }

        public void setAdd_time_str(String add_time_str) {
            this.add_time_str = add_time_str;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_img() {
            return course_img;
        }

        public void setCourse_img(String course_img) {
            this.course_img = course_img;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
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

        public String getHas_invoice() {
            return has_invoice;
        }

        public void setHas_invoice(String has_invoice) {
            this.has_invoice = has_invoice;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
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

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPerson_num() {
            return person_num;
        }

        public void setPerson_num(String person_num) {
            this.person_num = person_num;
        }

        public int getService_time() {
            return service_time;
        }

        public void setService_time(int service_time) {
            this.service_time = service_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrain_end_time() {
            return train_end_time;
        }

        public void setTrain_end_time(String train_end_time) {
            this.train_end_time = train_end_time;
        }

        public String getTrain_start_time() {
            return train_start_time;
        }

        public void setTrain_start_time(String train_start_time) {
            this.train_start_time = train_start_time;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public List<PersonsBean> getPersons() {
            return persons;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public void setPersons(List<PersonsBean> persons) {
            this.persons = persons;
        }

        /**
         * Returns 0 because no field written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed sequence, and the Parcel constructor must read them back in
         * that same sequence. For example, moving expire_time, the 8th value, after has_invoice
         * here without the same change in the constructor would make the reader read a String slot
         * as an int and shift every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.add_time);
            dest.writeString(this.add_time_str);
            dest.writeString(this.address);
            dest.writeString(this.course_id);
            dest.writeString(this.course_img);
            dest.writeString(this.course_title);
            dest.writeString(this.customer_service_phone);
            dest.writeInt(this.expire_time);
            dest.writeString(this.has_invoice);
            dest.writeString(this.invoice_title);
            dest.writeString(this.invoice_type);
            dest.writeString(this.order_amount);
            dest.writeString(this.order_sn);
            dest.writeString(this.order_status);
            dest.writeString(this.pay_type);
            dest.writeString(this.person_num);
            dest.writeInt(this.service_time);
            dest.writeString(this.status);
            dest.writeString(this.train_end_time);
            dest.writeString(this.train_start_time);
            dest.writeString(this.unit_price);
            // writeList writes the list length and then each PersonsBean through writeValue. For a
            // Parcelable element that includes its class name and its own writeToParcel output, so
            // the PersonsBean layout is nested inside this one.
            dest.writeList(this.persons);
        }

        /**
         * Empty constructor for building an instance in code. All fields start as null or 0.
         */
        public RspBean() {
        }

        /**
         * Reads the values in exactly the order writeToParcel wrote them. A mismatch in order or
         * type misreads every value after it.
         */
        protected RspBean(Parcel in) {
            this.add_time = in.readString();
            this.add_time_str = in.readString();
            this.address = in.readString();
            this.course_id = in.readString();
            this.course_img = in.readString();
            this.course_title = in.readString();
            this.customer_service_phone = in.readString();
            // Read as an int to match writeInt. Reading it with readString would throw every later
            // read out of step.
            this.expire_time = in.readInt();
            this.has_invoice = in.readString();
            this.invoice_title = in.readString();
            this.invoice_type = in.readString();
            this.order_amount = in.readString();
            this.order_sn = in.readString();
            this.order_status = in.readString();
            this.pay_type = in.readString();
            this.person_num = in.readString();
            this.service_time = in.readInt();
            this.status = in.readString();
            this.train_end_time = in.readString();
            this.train_start_time = in.readString();
            this.unit_price = in.readString();
            // readList appends to the list it is given, so a fresh ArrayList is assigned first.
            // PersonsBean's class loader lets the Parcel find PersonsBean.CREATOR for each
            // element.
            this.persons = new ArrayList<PersonsBean>();
            in.readList(this.persons, PersonsBean.class.getClassLoader());
        }

        /**
         * Required by the Parcelable contract. Android calls createFromParcel to rebuild an
         * instance and newArray to create arrays of them.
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

        /**
         * One person on the order, a name and an id, parcelled as two Strings in that order.
         */
        public static class PersonsBean implements Parcelable {
            private String name;
            private String member_person_id;

            public String getMember_person_id() {
                return member_person_id;
            }

            public void setMember_person_id(String member_person_id) {
                this.member_person_id = member_person_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // name is written before member_person_id, and the constructor below reads them in
                // the same order.
                dest.writeString(this.name);
                dest.writeString(this.member_person_id);
            }

            public PersonsBean() {
            }

            /**
             * Mirrors writeToParcel by reading name first, then member_person_id.
             */
            protected PersonsBean(Parcel in) {
                this.name = in.readString();
                this.member_person_id = in.readString();
            }

            /**
             * Lets readList in the RspBean constructor rebuild each PersonsBean from the Parcel.
             */
            public static final Parcelable.Creator<PersonsBean> CREATOR = new Parcelable.Creator<PersonsBean>() {
                @Override
                public PersonsBean createFromParcel(Parcel source) {
                    return new PersonsBean(source);
                }

                @Override
                public PersonsBean[] newArray(int size) {
                    return new PersonsBean[size];
                }
            };
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only rsp, with each RspBean written in turn, including its nested persons list.
        dest.writeList(this.rsp);
    }

    /**
     * Empty constructor, in which rsp stays null until setRsp is called.
     */
    public TrainOrderDetailModel() {
    }

    /**
     * Assigns a fresh ArrayList before readList fills it, so rsp is non-null after unparcelling.
     * RspBean's class loader lets the Parcel find RspBean.CREATOR.
     */
    protected TrainOrderDetailModel(Parcel in) {
        this.rsp = new ArrayList<RspBean>();
        in.readList(this.rsp, RspBean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a whole TrainOrderDetailModel, which in turn rebuilds every
     * RspBean and PersonsBean.
     */
    public static final Parcelable.Creator<TrainOrderDetailModel> CREATOR = new Parcelable.Creator<TrainOrderDetailModel>() {
        @Override
        public TrainOrderDetailModel createFromParcel(Parcel source) {
            return new TrainOrderDetailModel(source);
        }

        @Override
        public TrainOrderDetailModel[] newArray(int size) {
            return new TrainOrderDetailModel[size];
        }
    };
}
