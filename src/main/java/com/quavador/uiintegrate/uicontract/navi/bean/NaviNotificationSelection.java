/*
 * Records the user's answer to a navigation notification: which notification type it was, whether
 * it was cancelled or confirmed, and the strategy to switch to. It is a Parcelable for transfer
 * between processes. Its equals and hashCode compare all three fields, and a null field counts as
 * equal only to another null.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviNotificationSelection implements Parcelable {

    /**
     * type 表示 Notification 的类型，数值意义见 NaviNotificationType
     */
    private int type;
    /**
     * operate 为 cancel 表示取消该操作，不改变当前路线，
     * operate 为 confirm 表示确定该操作，需要改变当前路线
     */
    private String operation;
    /**
     * strategy 保存将改变后的路线的策略
     * strategy 可以为空或者 NaviRoutePlanStrategy 中定义的策略
     */
    private String strategy;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    @Override
    public String toString() {
        return "NaviNotificationSelection{" +
                "type=" + type +
                ", operation='" + operation + '\'' +
                ", strategy='" + strategy + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NaviNotificationSelection that = (NaviNotificationSelection) o;

        if (type != that.type) return false;
        // Compared with String.equals, so case matters: "Cancel" and "cancel" are different
        // operations.
        if (operation != null ? !operation.equals(that.operation) : that.operation != null)
            return false;
        return strategy != null ? strategy.equals(that.strategy) : that.strategy == null;

    }

    @Override
    public int hashCode() {
        int result = type;
        // The hash follows the field order of equals; with type 1 and both strings null it goes 1,
        // then 31, then 961.
        result = 31 * result + (operation != null ? operation.hashCode() : 0);
        result = 31 * result + (strategy != null ? strategy.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in the same order, int then operation then
        // strategy, and changing only one side scrambles the fields.
        dest.writeInt(this.type);
        dest.writeString(this.operation);
        dest.writeString(this.strategy);
    }

    /**
     * Leaves type at 0, which is none of the NaviNotificationType codes 1 to 4, and both strings
     * null until the setters run.
     */
    public NaviNotificationSelection() {
    }

    protected NaviNotificationSelection(Parcel in) {
        this.type = in.readInt();
        this.operation = in.readString();
        this.strategy = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Parcelable.Creator<NaviNotificationSelection> CREATOR = new Parcelable.Creator<NaviNotificationSelection>() {
        @Override
        public NaviNotificationSelection createFromParcel(Parcel source) {
            return new NaviNotificationSelection(source);
        }

        @Override
        public NaviNotificationSelection[] newArray(int size) {
            return new NaviNotificationSelection[size];
        }
    };
}
