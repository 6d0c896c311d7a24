/*
 * Defines the RongCloud message content for an entrust card, registered under the tag
 * "app:custom_entrust_info" and carrying eleven string fields. It has two serialised forms that
 * must stay in step with the fields. encode() writes a UTF-8 JSON object keyed by the field names,
 * and the byte[] constructor reads the same keys back. writeToParcel and the Parcel constructor
 * copy the same eleven fields in one fixed order. Setters fill the fields while decoding, and
 * getters feed both writers.
 */
package com.nortetor.ip360.rongyun;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:custom_entrust_info", flag = 3)
public class CustomMessage extends MessageContent {

    private String mEntrustTitle;//委托标题
    private String mEntrustPrice;//委托标金额
    private String mEntrustStartTime;//委托标签开始时间
    private String mEntrustEndTime;//委托标签结束时间
    private String mEntrustId;//委托Id
    private String mEntrustNeed;//委托需求标签
    private String mEntrustType;//委托类型
    private String mEntrustState;//委托状态
    private String mEntrustLocation;//委托位置
    private String mEntrustUserId;//委托人Id
    private String mEntrustGroupId;//委托的群id

    /**
     * Not written by encode or writeToParcel, so it does not survive either serialised form; only
     * its getter and setter touch it.
     */
    private CustomMessage mCustomMessage;


    /**
     * Leaves every field null. Android's JSONObject.put drops a key whose value is null, so encode
     * then omits those keys.
     */
    public CustomMessage() {
    }

    /**
     * Decodes the bytes produced by encode(). A null array, or JSON that fails to parse, leaves
     * every field null instead of throwing.
     */
    public CustomMessage(byte[] data) {
        super(data);

        String jsonStr = null;
        if (data == null) {
            RLog.e("TextMessage", "data is null ");
            return;
        }
        try {
            // Oversized payloads, 40960 bytes or more, are only logged; decoding still goes on.
            if (data.length >= 40960) {
                RLog.e("TextMessage", "TextMessage length is larger than 40KB, length :" + data.length);
            }
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e1);
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ");
            return;
        }

        try {
            // Each key is optional, and a missing key leaves its field null. An exception partway
            // through keeps the fields already set and is swallowed by the catch below.
            JSONObject obj = new JSONObject(jsonStr);


            // The keys keep the "m" prefix of the field names, matching what encode() writes.
            if (obj.has("mEntrustTitle")) {
                setEntrustTitle(obj.getString("mEntrustTitle"));
            }
            if (obj.has("mEntrustPrice")) {
                setEntrustPrice(obj.getString("mEntrustPrice"));
            }
            if (obj.has("mEntrustStartTime")) {
                setEntrustStartTime(obj.getString("mEntrustStartTime"));
            }
            if (obj.has("mEntrustEndTime")) {
                setEntrustEndTime(obj.getString("mEntrustEndTime"));
            }
            if (obj.has("mEntrustId")) {
                setEntrustId(obj.getString("mEntrustId"));
            }
            if (obj.has("mEntrustNeed")) {
                setEntrustNeed(obj.getString("mEntrustNeed"));
            }
            if (obj.has("mEntrustType")) {
                setEntrustType(obj.getString("mEntrustType"));
            }
            if (obj.has("mEntrustState")) {
                setEntrustState(obj.getString("mEntrustState"));
            }
            if (obj.has("mEntrustLocation")) {
                setEntrustLocation(obj.getString("mEntrustLocation"));
            }
            if (obj.has("mEntrustUserId")) {
                setEntrustUserId(obj.getString("mEntrustUserId"));
            }
            if (obj.has("mEntrustGroupId")) {
                setEntrustGroupId(obj.getString("mEntrustGroupId"));
            }


        } catch (Exception e) {
            LogUtils.d("自定以消息异常"+e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // All fields are written except the entrust id, which is left out when it is null or
        // empty; the decoder then leaves it null.
        JSONObject subobj = new JSONObject();
        try {
            subobj.put("mEntrustTitle", getEntrustTitle());
            subobj.put("mEntrustPrice", getEntrustPrice());
            subobj.put("mEntrustStartTime", getEntrustStartTime());
            subobj.put("mEntrustEndTime", getEntrustEndTime());
            if (!TextUtils.isEmpty(getEntrustId())) {
                subobj.put("mEntrustId", getEntrustId());
            }
            subobj.put("mEntrustNeed", getEntrustNeed());
            subobj.put("mEntrustType", getEntrustType());
            subobj.put("mEntrustState", getEntrustState());
            subobj.put("mEntrustLocation", getEntrustLocation());
            subobj.put("mEntrustUserId", getEntrustUserId());
            subobj.put("mEntrustGroupId", getEntrustGroupId());
            try {
                return subobj.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Reached only when building the JSON or encoding it as UTF-8 fails.
        return null;
    }

    /**
     * Rebuilds messages through the Parcel constructor, which reads the fields back in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<CustomMessage> CREATOR =
            new Parcelable.Creator<CustomMessage>() {
                @Override
                public CustomMessage createFromParcel(Parcel source) {
                    return new CustomMessage(source);
                }

                @Override
                public CustomMessage[] newArray(int size) {
                    return new CustomMessage[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. Swapping two
     * lines here without swapping them there would silently exchange the two values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mEntrustTitle);
        ParcelUtils.writeToParcel(dest, mEntrustPrice);
        ParcelUtils.writeToParcel(dest, mEntrustStartTime);
        ParcelUtils.writeToParcel(dest, mEntrustEndTime);
        ParcelUtils.writeToParcel(dest, mEntrustId);
        ParcelUtils.writeToParcel(dest, mEntrustNeed);
        ParcelUtils.writeToParcel(dest, mEntrustType);
        ParcelUtils.writeToParcel(dest, mEntrustState);
        ParcelUtils.writeToParcel(dest, mEntrustLocation);
        ParcelUtils.writeToParcel(dest, mEntrustUserId);
        ParcelUtils.writeToParcel(dest, mEntrustGroupId);
    }

    /**
     * Reads the eleven fields in the same order writeToParcel writes them.
     */
    public CustomMessage(Parcel in) {
        this.mEntrustTitle = ParcelUtils.readFromParcel(in);
        this.mEntrustPrice = ParcelUtils.readFromParcel(in);
        this.mEntrustStartTime = ParcelUtils.readFromParcel(in);
        this.mEntrustEndTime = ParcelUtils.readFromParcel(in);
        this.mEntrustId = ParcelUtils.readFromParcel(in);
        this.mEntrustNeed = ParcelUtils.readFromParcel(in);
        this.mEntrustType = ParcelUtils.readFromParcel(in);
        this.mEntrustState = ParcelUtils.readFromParcel(in);
        this.mEntrustLocation = ParcelUtils.readFromParcel(in);
        this.mEntrustUserId = ParcelUtils.readFromParcel(in);
        this.mEntrustGroupId = ParcelUtils.readFromParcel(in);
    }

    // 获取

    public String getEntrustTitle() {
        return mEntrustTitle;
    }

    public String getEntrustPrice() {
        return mEntrustPrice;
    }

    public String getEntrustStartTime() {
        return mEntrustStartTime;
    }

    public String getEntrustEndTime() {
        return mEntrustEndTime;
    }

    public String getEntrustId() {
        return mEntrustId;
    }

    public String getEntrustNeed() {
        return mEntrustNeed;
    }

    public String getEntrustType() {
        return mEntrustType;
    }

    public String getEntrustState() {
        return mEntrustState;
    }

    public String getEntrustLocation() {
        return mEntrustLocation;
    }

    public String getEntrustUserId() {
        return mEntrustUserId;
    }

    public String getEntrustGroupId() {
        return mEntrustGroupId;
    }

    // 设置

    public void setEntrustTitle(String mEntrustTitle) {
        this.mEntrustTitle = mEntrustTitle;
    }

    public void setEntrustPrice(String mEntrustPrice) {
        this.mEntrustPrice = mEntrustPrice;
    }

    public void setEntrustStartTime(String mEntrustStartTime) {
        this.mEntrustStartTime = mEntrustStartTime;
    }

    public void setEntrustEndTime(String mEntrustEndTime) {
        this.mEntrustEndTime = mEntrustEndTime;
    }

    public void setEntrustId(String mEntrustId) {
        this.mEntrustId = mEntrustId;
    }

    public void setEntrustNeed(String mEntrustNeed) {
        this.mEntrustNeed = mEntrustNeed;
    }

    public void setEntrustType(String mEntrustType) {
        this.mEntrustType = mEntrustType;
    }

    public void setEntrustState(String mEntrustState) {
        this.mEntrustState = mEntrustState;
    }

    public void setEntrustLocation(String mEntrustLocation) {
        this.mEntrustLocation = mEntrustLocation;
    }

    public void setEntrustUserId(String mEntrustUserId) {
        this.mEntrustUserId = mEntrustUserId;
    }

    public void setEntrustGroupId(String mEntrustGroupId) {
        this.mEntrustGroupId = mEntrustGroupId;
    }

    public CustomMessage getCustomMessage() {
        return mCustomMessage;
    }

    public void setCustomMessage(CustomMessage customMessage) {
        mCustomMessage = customMessage;
    }
}
