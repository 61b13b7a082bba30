/*
 * Response returned when a tablet is activated. Gson fills msg, code and a single result object
 * through SerializedName annotations, and isSuccess checks the code. The result holds the
 * activated device record, including feed_id and access_key; TabletLoginRequest's constructor
 * takes feedid and an accesskey that is described there as obtained after activation. Unlike most
 * responses here, this class does not extend BaseResponse and keeps its fields private behind
 * getters and setters.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

/**
 * 平板激活返回实体
 */
public class TabletActivatResponse {

    @SerializedName("msg")
    private String mMsg;
    @SerializedName("code")
    private String mCode;

    /**
     * A single object, not a list; getResult returns null when the response carries no result key.
     */
    @SerializedName("result")
    private Result mResult;

    /**
     * Same rule as the other responses: true only for exactly "0000", and false for null without
     * throwing.
     */
    public boolean isSuccess() {
        return "0000".equals(mCode);
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result mResult) {
        this.mResult = mResult;
    }

    /**
     * Activated device record. feed_id and access_key map to mFeedId and mAccessKey, so renaming
     * those JSON keys in an annotation would leave the fields null after parsing.
     */
    public static class Result {
        /**
         * updater, creater and feed_id use the boxed Long type, so an absent value stays null
         * rather than 0. Unboxing such a value into a long would throw NullPointerException.
         */
        @SerializedName("updater")
        private Long mUpdater;
        @SerializedName("directpwd")
        private String mDirectpwd;
        /**
         * The ext fields are declared out of numeric order, which does not matter here because
         * Gson matches them by their SerializedName values.
         */
        @SerializedName("ext2")
        private String mExt2;
        @SerializedName("ext3")
        private String mExt3;
        @SerializedName("ext1")
        private String mExt1;
        @SerializedName("creater")
        private Long mCreater;
        @SerializedName("id")
        private String mId;
        @SerializedName("directuser")
        private String mDirectuser;
        @SerializedName("createtime")
        private String mCreatetime;
        @SerializedName("mac")
        private String mMac;
        @SerializedName("feed_id")
        private Long mFeedId;
        @SerializedName("updatetime")
        private String mUpdatetime;
        @SerializedName("brand")
        private String mBrand;
        @SerializedName("model")
        private String mModel;
        @SerializedName("source")
        private String mSource;
        @SerializedName("device")
        private String mDevice;
        /**
         * The underscore exists only in the JSON key; the accessors are named getAccessKey and
         * setAccessKey.
         */
        @SerializedName("access_key")
        private String mAccessKey;
        @SerializedName("type")
        private String mType;
        @SerializedName("uuid")
        private String mUuid;

        /**
         * These accessors drop the m prefix, unlike those in SpeechConfigResponse.Resultlist, so
         * getUpdater reads mUpdater.
         */
        public Long getUpdater() {
            return mUpdater;
        }

        public void setUpdater(Long mUpdater) {
            this.mUpdater = mUpdater;
        }

        public String getDirectpwd() {
            return mDirectpwd;
        }

        public void setDirectpwd(String mDirectpwd) {
            this.mDirectpwd = mDirectpwd;
        }

        public String getExt2() {
            return mExt2;
        }

        public void setExt2(String mExt2) {
            this.mExt2 = mExt2;
        }

        public String getExt3() {
            return mExt3;
        }

        public void setExt3(String mExt3) {
            this.mExt3 = mExt3;
        }

        public String getExt1() {
            return mExt1;
        }

        public void setExt1(String mExt1) {
            this.mExt1 = mExt1;
        }

        public Long getCreater() {
            return mCreater;
        }

        public void setCreater(Long mCreater) {
            this.mCreater = mCreater;
        }

        public String getId() {
            return mId;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public String getDirectuser() {
            return mDirectuser;
        }

        public void setDirectuser(String mDirectuser) {
            this.mDirectuser = mDirectuser;
        }

        public String getCreatetime() {
            return mCreatetime;
        }

        public void setCreatetime(String mCreatetime) {
            this.mCreatetime = mCreatetime;
        }

        public String getMac() {
            return mMac;
        }

        public void setMac(String mMac) {
            this.mMac = mMac;
        }

        /**
         * May return null, so converting the value to a long or a String needs a null check first.
         */
        public Long getFeedId() {
            return mFeedId;
        }

        public void setFeedId(Long mFeedId) {
            this.mFeedId = mFeedId;
        }

        public String getUpdatetime() {
            return mUpdatetime;
        }

        public void setUpdatetime(String mUpdatetime) {
            this.mUpdatetime = mUpdatetime;
        }

        public String getBrand() {
            return mBrand;
        }

        public void setBrand(String mBrand) {
            this.mBrand = mBrand;
        }

        public String getModel() {
            return mModel;
        }

        public void setModel(String mModel) {
            this.mModel = mModel;
        }

        public String getSource() {
            return mSource;
        }

        public void setSource(String mSource) {
            this.mSource = mSource;
        }

        public String getDevice() {
            return mDevice;
        }

        public void setDevice(String mDevice) {
            this.mDevice = mDevice;
        }

        public String getAccessKey() {
            return mAccessKey;
        }

        public void setAccessKey(String mAccessKey) {
            this.mAccessKey = mAccessKey;
        }

        public String getType() {
            return mType;
        }

        public void setType(String mType) {
            this.mType = mType;
        }

        public String getUuid() {
            return mUuid;
        }

        public void setUuid(String mUuid) {
            this.mUuid = mUuid;
        }
    }
}
