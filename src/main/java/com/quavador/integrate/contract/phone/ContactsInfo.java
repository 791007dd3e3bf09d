/*
 * Models one contact as a name plus a list of phone entries that is re-sorted by number on every
 * add, and can be passed between processes as a Parcelable. The top number, attribution and
 * operator can be set directly; when left empty, their getters fill them from the first entry of
 * the sorted list and keep that value. Contacts order by name under a Chinese-locale collator,
 * while equality and hashing use the name fields, the top number and attribution and the phone
 * list. PhoneInfo holds one number with its attribution, operator, type and flag, and orders by
 * number.
 */
package com.quavador.integrate.contract.phone;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * {@link ContactsInfo} 用于描述一份联系人的不同号码信息。多个号码信息存放在{@link #phoneInfos}。
 * 原始名称保存入{@link #originalName}，与多个号码同步。
 * 为了调用底层处理名称方便，可以解析{@link #originalName}至{@link #processName}。
 * 为了方便使用，{@link #getTopNumber() getXXX()} 方法自动获取到第一个{@link #phoneInfos}的内容。
 */

public class ContactsInfo implements Parcelable, Cloneable, Comparable<ContactsInfo> {
    private String originalName;
    private String processName;
    private String topNumber;
    private String topAttribution;
    private String topOperator;
    /**
     * Kept in ascending number order by addPhoneInfo and addPhoneInfos, so index 0 is the entry
     * the top getters fall back to.
     */
    private List<PhoneInfo> phoneInfos = new ArrayList<>();
    public static final String SYNC_UNKNOWN="unknown";
    public static final String SYNC_CONNECTING="connecting";
    public static final String SYNC_SYNCING="syncing";
    public static final String SYNC_SUCCEED="succeed";
    public static final String SYNC_FAILED="failed";

    public ContactsInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected ContactsInfo(Parcel in) {
        originalName = in.readString();
        processName = in.readString();
        topNumber = in.readString();
        topAttribution = in.readString();
        topOperator = in.readString();
        phoneInfos = in.createTypedArrayList(PhoneInfo.CREATOR);
    }

    public ContactsInfo(String originalName) {
        this.originalName = originalName;
    }

    /**
     * The number is stored both as topNumber and in a new PhoneInfo whose type, flag, attribution
     * and operator keep their defaults.
     */
    public ContactsInfo(String originalName, String number) {
        this.originalName = originalName;
        this.topNumber = number;
        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.setNumber(number);
        this.addPhoneInfo(phoneInfo);
    }

    public ContactsInfo(String originalName, String number, String attribution) {
        this.originalName = originalName;
        this.topNumber = number;
        this.topAttribution = attribution;
        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.setNumber(number);
        phoneInfo.setAttribution(attribution);
        this.addPhoneInfo(phoneInfo);
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getProcessName() {
        // Returns originalName until setProcessName is given a non-null value.
        return processName != null ? processName : originalName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getTopNumber() {
        // TextUtils.isEmpty treats null and "" alike. Once filled, the value is cached and later
        // additions do not change it. Example: topNumber null, entries "456" then "123" added: the
        // list sorts to ["123", "456"], and "123" is returned and stored.
        if (TextUtils.isEmpty(topNumber) && phoneInfos != null && phoneInfos.size() > 0) {
            topNumber = phoneInfos.get(0).getNumber();
        }
        return topNumber;
    }

    public void setTopNumber(String currentNumber) {
        this.topNumber = currentNumber;
    }

    public String getTopAttribution() {
        // Same lazy fill as getTopNumber; a PhoneInfo made with the no-argument constructor has
        // attribution "", so this can stay empty.
        if (TextUtils.isEmpty(topAttribution) && phoneInfos != null && phoneInfos.size() > 0) {
            topAttribution = phoneInfos.get(0).getAttribution();
        }
        return topAttribution;
    }

    public void setTopAttribution(String attribution) {
        this.topAttribution = attribution;
    }

    public String getTopOperator() {
        if (TextUtils.isEmpty(topOperator) && phoneInfos != null && phoneInfos.size() > 0) {
            topOperator = phoneInfos.get(0).getOperator();
        }
        return topOperator;
    }

    public void setTopOperator(String topOperator) {
        this.topOperator = topOperator;
    }

    public List<PhoneInfo> getPhoneInfos() {
        return phoneInfos;
    }

    public ContactsInfo addPhoneInfos(List<PhoneInfo> phoneInfos) {
        // A null list makes addAll throw NullPointerException; the sort is stable, so entries with
        // equal numbers keep their insertion order.
        this.phoneInfos.addAll(phoneInfos);
        Collections.sort(this.phoneInfos);
        return this;
    }

    public void addPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfos.add(phoneInfo);
        Collections.sort(this.phoneInfos);
    }

    @Override
    public String toString() {
        return "ContactsInfo{" +
                "originalName='" + originalName + '\'' +
                ", processName='" + processName + '\'' +
                ", topNumber='" + topNumber + '\'' +
                ", topAttribution='" + topAttribution + '\'' +
                ", topOperator='" + topOperator + '\'' +
                ", phoneInfos=" + phoneInfos +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (obj == this) {
        } else {
            // The class must match exactly, so a subclass instance never equals a ContactsInfo.
            if (obj == null || !obj.getClass().equals(getClass())) {
                ret = false;
            } else {
                ContactsInfo copyOne = (ContactsInfo) obj;
                // The raw fields are compared, not the getter fallbacks, and topOperator is not
                // checked; a top getter called on only one of two contacts can fill its field and
                // make them unequal.
                if (!TextUtils.equals(originalName, copyOne.originalName)) {
                    ret = false;
                } else if (!TextUtils.equals(processName, copyOne.processName)) {
                    ret = false;
                } else if (!TextUtils.equals(topNumber, copyOne.topNumber)) {
                    ret = false;
                } else if (!TextUtils.equals(topAttribution, copyOne.topAttribution)) {
                    ret = false;
                }
                // Both lists must be null or equal element by element in order; since lists are
                // sorted on add, entries with distinct numbers added in any order compare equal.
                if (phoneInfos == null && copyOne.phoneInfos == null) {
                } else {
                    if (phoneInfos != null && phoneInfos.equals(copyOne.phoneInfos)) {
                    } else {
                        ret = false;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals. For new ContactsInfo() the four strings are null
        // and the empty list hashes to 1, giving 17·31^5 + 1 = 486695568.
        int code = 17;
        int seed = 31;
        code = seed * code + (originalName == null ? 0 : originalName.hashCode());
        code = seed * code + (processName == null ? 0 : processName.hashCode());
        code = seed * code + (topNumber == null ? 0 : topNumber.hashCode());
        code = seed * code + (topAttribution == null ? 0 : topAttribution.hashCode());
        code = seed * code + (phoneInfos == null ? 0 : phoneInfos.hashCode());
        return code;
    }

    @Override
    public int compareTo(ContactsInfo o) {
        // A Chinese-locale Collator is obtained on each call and only originalName is compared, so
        // two contacts with the same name compare 0 even when equals is false; the result is
        // clamped to -1, 0 or 1.
        int compareValue = Collator.getInstance(Locale.CHINA).compare(this.originalName, o.originalName);
        int ret = compareValue > 0 ? 1 : (compareValue < 0 ? -1 : 0);
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalName);
        dest.writeString(processName);
        dest.writeString(topNumber);
        dest.writeString(topAttribution);
        dest.writeString(topOperator);
        // writeTypedList calls each PhoneInfo's writeToParcel, matching createTypedArrayList with
        // PhoneInfo.CREATOR on the reading side.
        dest.writeTypedList(phoneInfos);
    }

    /**
     * Android requires this public static CREATOR to rebuild parcelled instances; it delegates to
     * the Parcel constructor.
     */
    public static final Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {
        @Override
        public ContactsInfo createFromParcel(Parcel in) {
            return new ContactsInfo(in);
        }

        @Override
        public ContactsInfo[] newArray(int size) {
            return new ContactsInfo[size];
        }
    };

    /**
     * The no-argument form starts with a mobile type, a company flag and an empty attribution and
     * operator, while number stays null.
     */
    public static class PhoneInfo implements Parcelable, Cloneable, Comparable<PhoneInfo> {
        private String number;
        private String attribution = "";
        private String operator = "";
        private String type = TYPE_MOBILEPHONE;
        private String flag = FLAG_COMPANY;
        public static final String TYPE_MOBILEPHONE = "手机";
        public static final String TYPE_TELEPHONE = "座机";
        public static final String FLAG_COMPANY = "单位";
        public static final String FLAG_HOME = "家";

        public PhoneInfo() {
        }

        /**
         * Field order here is number, attribution, operator, type, flag, matching writeToParcel
         * but not the argument order of the five-argument constructor.
         */
        protected PhoneInfo(Parcel in) {
            number = in.readString();
            attribution = in.readString();
            operator = in.readString();
            type = in.readString();
            flag = in.readString();
        }

        /**
         * Arguments come as number, flag, type, attribution, operator; each is stored as given, so
         * a null replaces the default.
         */
        public PhoneInfo(String number, String flag, String type, String attribution, String op) {
            this.number = number;
            this.attribution = attribution;
            this.operator = op;
            this.type = type;
            this.flag = flag;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies the five String references; since setters replace references,
            // changing the copy leaves the original as it was.
            return super.clone();
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAttribution() {
            return attribution;
        }

        public void setAttribution(String attribution) {
            this.attribution = attribution;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "PhoneInfo{" +
                    "number='" + number + '\'' +
                    ", attribution='" + attribution + '\'' +
                    ", operator='" + operator + '\'' +
                    ", type='" + type + '\'' +
                    ", flag='" + flag + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            boolean b = true;
            if (obj == this) {
            } else {
                // Unlike ContactsInfo.equals this uses instanceof, so a subclass instance can
                // equal a PhoneInfo; all five fields must match.
                if (obj == null || !(obj instanceof PhoneInfo)) {
                    b = false;
                } else {
                    PhoneInfo copyOne = (PhoneInfo) obj;
                    if (!TextUtils.equals(number, copyOne.number)) {
                        b = false;
                    } else if (!TextUtils.equals(flag, copyOne.flag)) {
                        b = false;
                    } else if (!TextUtils.equals(attribution, copyOne.attribution)) {
                        b = false;
                    } else if (!TextUtils.equals(operator, copyOne.operator)) {
                        b = false;
                    } else if (!TextUtils.equals(type, copyOne.type)) {
                        b = false;
                    }
                }
            }
            return b;
        }

        @Override
        public int hashCode() {
            int code = 17;
            int seed = 31;
            // Hashes the same five fields as equals, with the same 17 and 31 scheme as
            // ContactsInfo.
            code = seed * code + (number == null ? 0 : number.hashCode());
            code = seed * code + (flag == null ? 0 : flag.hashCode());
            code = seed * code + (attribution == null ? 0 : attribution.hashCode());
            code = seed * code + (operator == null ? 0 : operator.hashCode());
            code = seed * code + (type == null ? 0 : type.hashCode());
            return code;
        }

        @Override
        public int compareTo(PhoneInfo o) {
            // Orders by number only, through a Chinese-locale Collator created per call, so
            // entries with the same number and different flags compare 0 while not equal; this
            // order drives the sort in ContactsInfo.
            int compareValue = Collator.getInstance(Locale.CHINA).compare(this.number, o.number);
            int ret = compareValue > 0 ? 1 : (compareValue < 0 ? -1 : 0);
            return ret;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(number);
            dest.writeString(attribution);
            dest.writeString(operator);
            dest.writeString(type);
            dest.writeString(flag);
        }

        public static final Creator<PhoneInfo> CREATOR = new Creator<PhoneInfo>() {
            @Override
            public PhoneInfo createFromParcel(Parcel in) {
                return new PhoneInfo(in);
            }

            @Override
            public PhoneInfo[] newArray(int size) {
                return new PhoneInfo[size];
            }
        };
    }
}
