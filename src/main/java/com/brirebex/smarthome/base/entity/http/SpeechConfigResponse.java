/*
 * Response of the voice service's upload, query, delete and feedback calls. Gson SerializedName
 * annotations map the JSON keys msg, code and resultlist onto the private fields mMsg, mCode and
 * mResultlist. Unlike the sibling responses, it does not extend BaseResponse, so it carries its
 * own isSuccess check on the code. Each Resultlist element mirrors one list entry, with getters
 * and setters named after the prefixed fields.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 文 件 名: SpeechConfigResponse
 * Description: 智能语音服务上传配置文件信息，查询，删除，用户反馈操作返回实体
 */
public class SpeechConfigResponse {

    /**
     * resultlist : [{"location":"房间1","description":"描述1","model":"型号1","feature":"特征1","did":"did1","device":"空调","alias":"二楼空调1","scene":"回家","type":"类型","color":"蓝色","brand":"品牌"}]
     * msg : 查询传感器--成功
     * code : 0000
     */

    @SerializedName("msg")
    private String mMsg;
    /**
     * The JSON key stays "code" while the Java field is mCode. Renaming the field is harmless, but
     * changing the SerializedName value would leave the field null after parsing.
     */
    @SerializedName("code")
    private String mCode;
    /**
     * location : 房间1
     * description : 描述1
     * model : 型号1
     * feature : 特征1
     * did : did1
     * device : 空调
     * alias : 二楼空调1
     * scene : 回家
     * type : 类型
     * color : 蓝色
     * brand : 品牌
     */

    @SerializedName("resultlist")
    private List<Resultlist> mResultlist;

    /**
     * True only when code is exactly "0000". A null or missing code yields false instead of
     * throwing, because the constant is the receiver of equals.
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

    /**
     * Returns the list instance held by this response, so changes made through it show up here.
     */
    public List<Resultlist> getResultlist() {
        return mResultlist;
    }

    public void setResultlist(List<Resultlist> mResultlist) {
        this.mResultlist = mResultlist;
    }

    /**
     * One configuration entry. Each private field is bound to its plain JSON key by
     * SerializedName, while the accessors keep the m prefix, as in getmColor.
     */
    public static class Resultlist {
        @SerializedName("color")
        private String mColor;
        @SerializedName("description")
        private String mDescription;
        @SerializedName("did")
        private String mDid;
        @SerializedName("location")
        private String mLocation;
        @SerializedName("brand")
        private String mBrand;
        @SerializedName("model")
        private String mModel;
        @SerializedName("type")
        private String mType;
        @SerializedName("feature")
        private String mFeature;
        @SerializedName("device")
        private String mDevice;
        @SerializedName("alias")
        private String mAlias;
        @SerializedName("scene")
        private String mScene;

        /**
         * Accessor names are get or set plus the field name including its m prefix, so code
         * looking for getColor-style names will not find them.
         */
        public String getmColor() {
            return mColor;
        }

        public void setmColor(String mColor) {
            this.mColor = mColor;
        }

        public String getmDescription() {
            return mDescription;
        }

        public void setmDescription(String mDescription) {
            this.mDescription = mDescription;
        }

        public String getmDid() {
            return mDid;
        }

        public void setmDid(String mDid) {
            this.mDid = mDid;
        }

        public String getmLocation() {
            return mLocation;
        }

        public void setmLocation(String mLocation) {
            this.mLocation = mLocation;
        }

        public String getmBrand() {
            return mBrand;
        }

        public void setmBrand(String mBrand) {
            this.mBrand = mBrand;
        }

        public String getmModel() {
            return mModel;
        }

        public void setmModel(String mModel) {
            this.mModel = mModel;
        }

        public String getmType() {
            return mType;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }

        public String getmFeature() {
            return mFeature;
        }

        public void setmFeature(String mFeature) {
            this.mFeature = mFeature;
        }

        public String getmDevice() {
            return mDevice;
        }

        public void setmDevice(String mDevice) {
            this.mDevice = mDevice;
        }

        public String getmAlias() {
            return mAlias;
        }

        public void setmAlias(String mAlias) {
            this.mAlias = mAlias;
        }

        public String getmScene() {
            return mScene;
        }

        public void setmScene(String mScene) {
            this.mScene = mScene;
        }

        @Override
        public String toString() {
            // Prints fields in alphabetical order of name, separated by " ;", rather than in
            // declaration order.
            return "mAlias =" + mAlias + " ;mBrand =" + mBrand + " ;mColor =" + mColor + " ;mDescription ="
                    + mDescription + " ;mDevice =" + mDevice + " ;mDid =" + mDid
                    + " ;mFeature =" + mFeature + " ;mLocation =" + mLocation
                    + " ;mModel =" + mModel + " ;mScene =" + mScene
                    + " ;mType =" + mType;
        }
    }
}
