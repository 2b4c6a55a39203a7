/*
 * Holds a bill record (freight totals, shipper name, route city ids, profit and start time)
 * together with a list of expense entries, and lets both the bill and each entry be flattened into
 * an Android Parcel. For each class, writeToParcel and the Parcel constructor are a matched pair
 * that write and read the fields in one fixed order. CREATOR gives Android the way back from a
 * Parcel to an object. The expense list is held only in memory and is not part of the bill's
 * parcel. The only declared constructors take a Parcel, so neither class has an implicit
 * no-argument constructor.
 */
package com.peltaza.driver.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillInfo implements Parcelable {

    /**
     * Money values such as total_freight, paid_freight and expenses_total_money are kept as text
     * exactly as set; nothing here parses or checks them, so any arithmetic belongs to callers.
     */
    private String dirver_bill_id;
    private String total_freight;
    private String paid_freight;
    private String expenses_total_money;
    private String shipper_name;
    private String origin_city_id;
    private String destination_city_id;
    /**
     * profit is the only numeric field; it is 0.0 until set and is parceled with writeFloat rather
     * than writeString.
     */
    private float profit;
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setDirver_bill_id(String dirver_bill_id) {
        this.dirver_bill_id = dirver_bill_id;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }

    public void setPaid_freight(String paid_freight) {
        this.paid_freight = paid_freight;
    }

    public void setExpenses_total_money(String expenses_total_money) {
        this.expenses_total_money = expenses_total_money;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public void setOrigin_city_id(String origin_city_id) {
        this.origin_city_id = origin_city_id;
    }

    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getExpenses.
     */
    public void setExpenses(List<ExpensesEntity> expenses) {
        this.expenses = expenses;
    }

    public String getDirver_bill_id() {
        return dirver_bill_id;
    }

    public String getTotal_freight() {
        return total_freight;
    }

    public String getPaid_freight() {
        return paid_freight;
    }

    public String getExpenses_total_money() {
        return expenses_total_money;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public String getOrigin_city_id() {
        return origin_city_id;
    }

    public String getDestination_city_id() {
        return destination_city_id;
    }

    public float getProfit() {
        return profit;
    }

    public List<ExpensesEntity> getExpenses() {
        return expenses;
    }

    /**
     * Declared after the accessors, which Java allows; neither writeToParcel nor the Parcel
     * constructor touches it, so a BillInfo rebuilt from a parcel has expenses set to null.
     */
    private List<ExpensesEntity> expenses;

    /**
     * Static nested type, so an entry needs no enclosing BillInfo; it has its own six-string
     * parcel layout, independent of the bill's.
     */
    public static class ExpensesEntity implements Parcelable{
        private String expenses_type_name;
        private String expenses_money;
        private String add_time;
        private String expenses_type;
        private String id;
        private String expenses_remark;

        public String getExpenses_type() {
			return expenses_type;
		}

		public void setExpenses_type(String expenses_type) {
			this.expenses_type = expenses_type;
		}

		public void setExpenses_type_name(String expenses_type_name) {
            this.expenses_type_name = expenses_type_name;
        }

        public void setExpenses_money(String expenses_money) {
            this.expenses_money = expenses_money;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getExpenses_type_name() {
            return expenses_type_name;
        }

        public String getExpenses_money() {
            return expenses_money;
        }

        public String getAdd_time() {
            return add_time;
        }

		public void setId(String id) {
			this.id = id;
		}

		public void setExpenses_remark(String expenses_remark) {
			this.expenses_remark = expenses_remark;
		}

		public String getId() {
			return id;
		}

		public String getExpenses_remark() {
			return expenses_remark;
		}

		/**
		 * Reads the six strings in exactly the order writeToParcel writes them; a field written as
		 * null comes back as null.
		 */
		protected ExpensesEntity(Parcel in) {
            expenses_type_name = in.readString();
            expenses_money = in.readString();
            add_time = in.readString();
            expenses_type = in.readString();
            id = in.readString();
            expenses_remark = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild entries, for example when a
         * parceled list of them is read back.
         */
        public static final Creator<ExpensesEntity> CREATOR = new Creator<ExpensesEntity>() {
            @Override
            public ExpensesEntity createFromParcel(Parcel in) {
                return new ExpensesEntity(in);
            }

            @Override
            public ExpensesEntity[] newArray(int size) {
                return new ExpensesEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A field added here must also be read at the same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(expenses_type_name);
            dest.writeString(expenses_money);
            dest.writeString(add_time);
            dest.writeString(expenses_type);
            dest.writeString(id);
            dest.writeString(expenses_remark);
        }
    }

    /**
     * Reads seven strings, then one float, then one string, mirroring writeToParcel. If a new
     * value were written after shipper_name but not read here, origin_city_id would receive it,
     * and every later read would shift by one slot, including readFloat for profit.
     */
    protected BillInfo(Parcel in) {
        dirver_bill_id = in.readString();
        total_freight = in.readString();
        paid_freight = in.readString();
        expenses_total_money = in.readString();
        shipper_name = in.readString();
        origin_city_id = in.readString();
        destination_city_id = in.readString();
        profit = in.readFloat();
        start_time = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray only allocates, so
     * newArray(3) yields three null slots.
     */
    public static final Creator<BillInfo> CREATOR = new Creator<BillInfo>() {
        @Override
        public BillInfo createFromParcel(Parcel in) {
            return new BillInfo(in);
        }

        @Override
        public BillInfo[] newArray(int size) {
            return new BillInfo[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values, and profit at the eighth position is the only one written with
     * writeFloat; flags does not change what is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dirver_bill_id);
        dest.writeString(total_freight);
        dest.writeString(paid_freight);
        dest.writeString(expenses_total_money);
        dest.writeString(shipper_name);
        dest.writeString(origin_city_id);
        dest.writeString(destination_city_id);
        dest.writeFloat(profit);
        dest.writeString(start_time);
    }
}
