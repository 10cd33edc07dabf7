/*
 * Holds the feature switches for one Hydra page, built through Builder and read by HydraEngine
 * when it sets up Sonic and the web view. The default has JS injection on, Sonic and X5 off, and
 * one deep-link scheme, "iflyapp". The config travels between components as a Parcelable:
 * writeToParcel emits three flag bytes and then the scheme list, and CREATOR reads them back in
 * that same order through a fresh Builder.
 */
package com.iflytek.hydra.framework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HydraConfig implements Parcelable {
    private boolean enableSonic;
    private boolean enableJsInject;
    private boolean enableX5;

    private List<String> deepLinkSchemes;

    public static class Builder {
        private boolean enableSonic;
        private boolean enableJsInject = true;
        private boolean enableX5;
        private List<String> deepLinkSchemes;

        public Builder() {
            deepLinkSchemes = new ArrayList<>();
            deepLinkSchemes.add("iflyapp");
        }

        public Builder addDeepLinkScheme(String scheme) {
            // Duplicates are skipped, so adding "iflyapp" to a new Builder leaves the list at one
            // entry.
            if (!deepLinkSchemes.contains(scheme)) {
                deepLinkSchemes.add(scheme);
            }
            return this;
        }

        public HydraConfig build() {
            return new HydraConfig(this);
        }

        public Builder enableJsInject(boolean enable) {
            enableJsInject = enable;
            return this;
        }

        public Builder enableSonic(boolean enable) {
            enableSonic = enable;
            return this;
        }

        public Builder enableX5(boolean enable) {
            enableX5 = enable;
            return this;
        }
    }

    private HydraConfig(Builder builder) {
        enableSonic = builder.enableSonic;
        enableJsInject = builder.enableJsInject;
        enableX5 = builder.enableX5;

        // The builder's list is taken by reference. Schemes added to the same Builder after
        // build() therefore also appear in this config.
        deepLinkSchemes = builder.deepLinkSchemes;
    }

    public static HydraConfig getDefaultConfig() {
        return new Builder().build();
    }

    public List<String> getDeepLinkSchemes() {
        return deepLinkSchemes;
    }

    public boolean isEnableJsInject() {
        return enableJsInject;
    }

    public boolean isEnableSonic() {
        return enableSonic;
    }

    public boolean isEnableX5() {
        return enableX5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order must match the read order in createFromParcel. Reordering either side
        // would swap the flags.
        parcel.writeByte((byte) (enableSonic ? 1 : 0));
        parcel.writeByte((byte) (enableJsInject ? 1 : 0));
        parcel.writeByte((byte) (enableX5 ? 1 : 0));
        parcel.writeStringList(deepLinkSchemes);
    }

    public static final Creator<HydraConfig> CREATOR = new Creator<HydraConfig>() {
        @Override
        public HydraConfig createFromParcel(Parcel parcel) {
            // Each flag is read as one byte, where any nonzero value means true.
            Builder builder = new Builder()
                    .enableSonic(parcel.readByte() == 0 ? false : true)
                    .enableJsInject(parcel.readByte() == 0 ? false : true)
                    .enableX5(parcel.readByte() == 0 ? false : true);
            List<String> schemes = new ArrayList<>();
            parcel.readStringList(schemes);
            // The Builder's default list is replaced outright, so only the parcelled schemes
            // survive. If "iflyapp" was in the parcel, it comes back exactly once.
            builder.deepLinkSchemes = schemes;
            return builder.build();
        }

        @Override
        public HydraConfig[] newArray(int size) {
            return new HydraConfig[size];
        }
    };
}
