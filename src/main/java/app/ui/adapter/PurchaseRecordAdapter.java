/*
 * Renders purchase records as rows grouped under year-month headers, and lets the user delete a
 * record by its order number. getView fills each row from the record and its first EvidenceList
 * entry, choosing the icon, amount prefix and status label from string codes. Tapping a row's
 * delete icon opens a ConfirmDialog. On confirm, deleteRecord calls ApiClient; on success it
 * removes the matching record from the shared list, reports the new count through
 * OnCountChangeListener and refreshes the list. setCountListener must be called before any
 * deletion succeeds, because the success path calls the listener unconditionally.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.DeletePurchaseRecordBean;
import com.nortetor.ip360.modle.EvidenceList;
import com.nortetor.ip360.modle.PurchaseRecord;
import com.nortetor.ip360.view.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买记录适配器
 */
public class PurchaseRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller by reference; deleteRecord removes entries from this same list.
     */
    private List<PurchaseRecord> records;
    private LayoutInflater inflater;
    /**
     * Receives the new record count after each successful delete.
     */
    private OnCountChangeListener countListener;
    private ConfirmDialog dialog;

    public PurchaseRecordAdapter(List<PurchaseRecord> records, Context context) {
        this.records = records;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position and record are final because the delete click listener created below captures
        // them.
        final PurchaseRecord record = records.get(position);
        List<EvidenceList> lists = record.getEvidenceList();

        // Only the first evidence entry is used, for the product name, the icon and the validity
        // period.
        EvidenceList evidenceList = null;
        if (lists.size() > 0) {
            evidenceList = lists.get(0);
        }


        final ViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_purchaserecord, null);
            holder = new ViewHolder2();
            holder.monthView = convertView.findViewById(R.id.item_purchaserecord_month);
            holder.moneyView = convertView.findViewById(R.id.item_purchaserecord_money);
            holder.timeView = convertView.findViewById(R.id.item_purchaserecord_time);
            holder.titleView = convertView.findViewById(R.id.item_purchaserecord_title);
            holder.contentView = convertView.findViewById(R.id.item_purchaserecord_content);
            holder.expiryView = convertView.findViewById(R.id.item_purchaserecord_expirydate);
            holder.statusView = convertView.findViewById(R.id.item_purchaserecord_status);
            holder.deleteView = convertView.findViewById(R.id.item_purchaserecord_delete);
            holder.imageView = convertView.findViewById(R.id.item_purchaserecord_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        holder.titleView.setText(record.getPackageName());

        String s = evidenceList.getProductName();
        // For business type 1 the content text adds the configured value and unit to the product
        // name; other types show the product name alone.
        if (evidenceList.getBusinessType() == 1) {
            s = evidenceList.getProductName() + evidenceList.getConfigValue() + evidenceList.getUnit();
        }
        // Type "2" always gets the payment icon. Otherwise business type 1 picks an icon by product
        // code, and codes not listed and other business types get purch_default.
        if ("2".equals(record.getType())) {
            holder.imageView.setImageResource(R.drawable.icon_pay);
        } else {
            if (evidenceList.getBusinessType() == 1) {
                if (evidenceList.getProductCode().equals("50001")) {
                    holder.imageView.setImageResource(R.drawable.icon_tp);
                } else if (evidenceList.getProductCode().equals("50002")) {
                    holder.imageView.setImageResource(R.drawable.icon_yp);
                } else if (evidenceList.getProductCode().equals("50003")) {
                    holder.imageView.setImageResource(R.drawable.icon_sp);
                } else if (evidenceList.getProductCode().equals("20001")) {
                    holder.imageView.setImageResource(R.drawable.icon_quequan);
                } else if (evidenceList.getProductCode().equals("30001")) {
                    holder.imageView.setImageResource(R.drawable.icon_wy);
                } else if (evidenceList.getProductCode().equals("30002")) {
                    holder.imageView.setImageResource(R.drawable.icon_lp);
                } else {
                    holder.imageView.setImageResource(R.drawable.purch_default);
                }
            } else {
                holder.imageView.setImageResource(R.drawable.purch_default);
            }
        }
        /**
         * 购买内容+数量
         */
        holder.contentView.setText(String.format("%s  ×%s", s, record.getBuyCount()));
        holder.expiryView.setText(String.format("有效期：%s", evidenceList.getValidityPeriod()));

        // Pay type "9" shows the price with a "-IPX" prefix; every other pay type shows it after a
        // yen sign.
        if (record.getPayType().equals("9")) {
            holder.moneyView.setText(String.format("-IPX%s", record.getPrice()));
        } else {
            holder.moneyView.setText(String.format("¥%s", record.getPrice()));
        }

        holder.timeView.setText(formatDateTime(record.getPayDate()));

        // A month header appears on the first row and wherever the year-month text changes from
        // the row above, so records are expected in date order. Visibility is set in every branch
        // because rows are recycled.
        if (position == 0) {
            holder.monthView.setVisibility(View.VISIBLE);
            holder.monthView.setText(formatYearMonth(record.getPayDate()));
        } else {
            if (!formatYearMonth(records.get(position - 1).getPayDate()).equals(formatYearMonth(record.getPayDate()))) {
                holder.monthView.setVisibility(View.VISIBLE);
                holder.monthView.setText(formatYearMonth(record.getPayDate()));
            } else {
                holder.monthView.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind so a recycled row deletes the record it currently
        // shows, not the one it was first built for.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm("确定删除记录？", record.getOrderNo(), position);
            }
        });

        // The label is made visible first because a recycled row may have been hidden by the
        // fallback branch. Pay statuses "1" to "4" each get a fixed label and color; any other
        // value hides the label.
        holder.statusView.setVisibility(View.VISIBLE);
        if ("1".equals(record.getPayStatus())) {
            holder.statusView.setText("待付款");
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.pay_type));
        } else if ("2".equals(record.getPayStatus())) {
            holder.statusView.setText("购买成功");
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.pay_status));
        } else if ("3".equals(record.getPayStatus())) {
            holder.statusView.setText("支付失败");
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.jiuhong));
        } else if ("4".equals(record.getPayStatus())) {
            holder.statusView.setText("已退款");
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.item_text_color));
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Adds 1900 to getYear and 1 to getMonth because Date counts years from 1900 and months from
     * 0. Unparsable text yields a fixed fallback header.
     */
    public String formatYearMonth(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            return (date.getYear() + 1900) + "年" + (date.getMonth() + 1) + "月";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2000年1月";
    }

    /**
     * Builds month, day, hour and minute text in which only the minutes are zero-padded, so 8
     * hours 5 minutes becomes "8:05" after the month and day. Unparsable text yields a fixed
     * fallback.
     */
    public String formatMonthDayTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            String minutes;
            if (date.getMinutes() < 10) {
                minutes = "0" + date.getMinutes();
            } else {
                minutes = date.getMinutes() + "";
            }
            return (date.getMonth() + 1) + "月" + date.getDate() + "日 " + date.getHours() + ":" + minutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "1月11日 11:11";
    }

    /**
     * Formats at minute precision with two spaces between the date and the time. Text that does
     * not parse is returned unchanged.
     */
    private String formatDateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        time = format.format(date);
        return time;
    }

    /**
     * A new ConfirmDialog is built on each tap and kept in the dialog field. The delete request is
     * sent only from its confirm callback.
     */
    private void showDeleteConfirm(String title, final String orderNo, final int position) {
        dialog = new ConfirmDialog(context);
        dialog.setMessage(title).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                deleteRecord(orderNo, position);
            }
        }).show();
    }

    /**
     * Success needs two checks. The response bean's code must be 200, and its data string is then
     * parsed as JSON whose own "code" must also be 200. An outer failure shows the bean's message,
     * an inner failure shows the JSON "msg", and a JSON parse error is only printed.
     */
    private void deleteRecord(final String orderNo, final int position) {
        ApiClient.getInstance().deletePurchaseRecord(orderNo, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
            }

            @Override
            public void onApiResult(int statusCode, String content, ApiResponse response) {
                DeletePurchaseRecordBean bean = (DeletePurchaseRecordBean) response;
                if (bean.getCode() == 200) {
                    try {
                        JSONObject object = new JSONObject(bean.getData());
                        int code = object.getInt("code");
                        if (code == 200) {
                            // The record is found again by order number rather than by the
                            // captured position, since the list may have changed after the row was
                            // bound. Only the first match is removed.
                            for (int i = 0; i < records.size(); i++) {
                                if (orderNo.equals(records.get(i).getOrderNo())) {
                                    records.remove(i);
                                    break;
                                }
                            }
                            // Reports the size after removal; if no record matched, this is the
                            // unchanged size.
                            countListener.onCountChanged(records.size());
                            notifyDataSetChanged();
                            ToastUtil.showLong(context, "删除成功");
                            Log.i("----", "--删除成功" + bean.getData());
                        } else {
                            ToastUtil.showLong(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(context, bean.getMessage());
                }
            }
        });
    }

    public void setCountListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Implemented by the list's owner to react when deletions change the number of records.
     */
    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    /**
     * Keeps one row's views in the row's tag so the lookups run only at inflation.
     */
    class ViewHolder2 {
        public TextView monthView;
        public TextView titleView;
        public TextView moneyView;
        public TextView timeView;
        public TextView contentView;
        public TextView expiryView;
        public TextView statusView;
        public ImageView deleteView;
        public ImageView imageView;
    }
}
