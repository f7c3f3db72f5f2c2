/*
 * A Parcelable pair of texts sent across the binder. writeToParcel and the private Parcel
 * constructor must use the same field order, packageName then name, or the receiving side reads
 * the two swapped.
 */
package com.tortebex.easylink.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who is calling the EasyLink server: the client's package and name, passed with each call.
 */
public class ClientInfo implements Parcelable {
    private String packageName;
    private String name;

    public ClientInfo() {
    }

    private ClientInfo(Parcel in) {
        packageName = in.readString();
        name = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
    }

    /**
     * Parcel code finds this field by name, so it must stay public static final and be called
     * CREATOR.
     */
    public static final Creator<ClientInfo> CREATOR = new Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo(in);
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
