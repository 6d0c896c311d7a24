/*
 * Lists purchasable packages, each row with a quantity stepper, a selection checkbox and a nested
 * list of the evidence services the package contains, and reports a running total price to the
 * listener. One row is selected at a time. The total follows that row's unit price times its
 * quantity. It changes through the minus and plus buttons, a tap on the row or its nested list,
 * and a number-entry dialog opened from the quantity field. Each row's quantity lives in its own
 * text field, while buyNum, confirmedNum and totalPrice are shared by all rows and hold the latest
 * change. Price arithmetic goes through IpxPriceCalculator on decimal strings.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.BuyPackageItemInfo;
import com.nortetor.ip360.modle.EvidenceList;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.IpxPriceCalculator;
import com.nortetor.ip360.view.MyListview;
import app.toast.ToastUtil;

import java.util.List;

public class BuyPackageAdapter extends BaseAdapter implements OnClickListener {
    /**
     * Defaults to 0, so the first package starts selected, matching the constructor's initial
     * total.
     */
    private int selectedPosition;
    private List<BuyPackageItemInfo> packages;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Current total as a decimal string, updated by the price calculator and reported through the
     * listener.
     */
    private String totalPrice = "0";
    private OnPriceChangeListener listener;
    private int buyNum = 1;
    /**
     * Quantity of the selected row as last confirmed; it changes only on edits made while that
     * row's checkbox is checked, so hosts read it through getConfirmedNum rather than buyNum.
     */
    private int confirmedNum = 1;
    private Dialog dialog;
    /**
     * Working quantity while the number dialog is open, kept in step with the edit text by the
     * text watcher and the popup's step buttons.
     */
    private int popupNum;
    private AlertDialog popupDialog;
    private List<EvidenceList> evidenceList;
    private String ratio = "1";

    public interface OnPriceChangeListener {
        void onPriceChanged(String price);
    }

    /**
     * The list and the listener must be non-null, since the constructor reports the starting total
     * at once; an empty list leaves the total at "0".
     */
    public BuyPackageAdapter(Context context, List list, OnPriceChangeListener listener) {

        this.listener = listener;
        this.context = context;
        packages = list;
        inflater = LayoutInflater.from(context);
        if (packages.size() > 0)
            totalPrice = packages.get(0).getPrice();
        dialog = new Dialog(context);
        String tempRatio = (String) SpUtils.getParam(context, "IP360_user_key", "IPXRatio", 0);
        if (!StringUtils.isEmpty(tempRatio)) {
            ratio = tempRatio;
        }
        listener.onPriceChanged("" + totalPrice);

    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BuyPackageItemInfo item = packages.get(position);
        // Evidence JSON is parsed again on every bind and handed to the nested adapter below;
        // get(0) requires each package to carry at least one evidence item.
        evidenceList = JSON.parseArray(item.getEvidenceList(), EvidenceList.class);
        EvidenceList e = evidenceList.get(0);
        BuyPackageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buypackage, null);
            holder = new BuyPackageViewHolder();
            holder.title = convertView.findViewById(R.id.item_buypackage_title);
            holder.money = convertView.findViewById(R.id.item_buypackage_money);
            holder.minusView = convertView.findViewById(R.id.item_buypackage_minus);
            holder.sumView = convertView.findViewById(R.id.item_buypackage_sum);
            holder.plusView = convertView.findViewById(R.id.item_buypackage_plus);
            holder.checkBox = convertView.findViewById(R.id.item_buypackage_checkbox);
            holder.icon = convertView.findViewById(R.id.item_buypackage_icon);
            holder.clickLayout = convertView.findViewById(R.id.click_view);
            holder.bottomView = convertView.findViewById(R.id.buypackage_bottom_view);
            holder.packageList = convertView.findViewById(R.id.item_package_listview);
            holder.listClickView = convertView.findViewById(R.id.item_buypackage_lv_clickview);
            convertView.setTag(holder);
        } else {
            holder = (BuyPackageViewHolder) convertView.getTag();
        }
        // Only the last row shows the bottom view, and both branches are needed because rows are
        // recycled.
        if (position == packages.size() - 1)
            holder.bottomView.setVisibility(View.VISIBLE);
        else
            holder.bottomView.setVisibility(View.GONE);
        // A fresh nested adapter on each bind keeps the inner list matched to this row's package
        // even in a recycled view.
        holder.packageList.setAdapter(new EvidenceListAdapter(context, evidenceList, item.getType()));

        holder.title.setText(item.getPackageName());
        holder.money.setText("\u00a5" + item.getPrice());
        // Each control carries its row position; the click handlers read it back from the checkbox
        // to learn which row was tapped.
        holder.minusView.setTag(position);
        holder.plusView.setTag(position);
        holder.checkBox.setTag(position);
        holder.clickLayout.setTag(position);
        holder.listClickView.setTag(position);

        // The selected row's checkbox is checked and made unclickable so it cannot be unticked;
        // selection moves through the row and list click views, which rebind all rows.
        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
        }

        bindCountControls(holder.sumView, holder.minusView, holder.plusView, holder.checkBox, holder.clickLayout,holder.listClickView, item);

        notifyDataSetChanged();
        return convertView;
    }

    public int getConfirmedNum() {
        return confirmedNum;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects a row from outside and reports its single-unit price, not price times the displayed
     * quantity: a row priced 10 showing 3 reports 10.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        totalPrice = packages.get(position).getPrice();
        listener.onPriceChanged("" + packages.get(position).getPrice());
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    class BuyPackageViewHolder {
        public TextView title;
        public TextView money;
        /**
         * Number Count Controls
         */
        public TextView minusView, sumView, plusView;
        public CheckBox checkBox;
        public ImageView icon;
        public View bottomView;
        public LinearLayout clickLayout;
        public MyListview packageList;
        public View listClickView;

    }

    /**
     * Wires one row's controls. Each listener captures this row's views and item, so rebinding a
     * recycled row replaces them with listeners for its new item.
     */
    private void bindCountControls(final TextView sumView, TextView minusView,
                                   TextView plusView, final CheckBox checkBox, View clickView,View listClickView,
                                   final BuyPackageItemInfo item) {
        // -
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepper stops at 1. When the row is selected the total drops by one unit
                // price instead of being recomputed: price 10 and quantity 3 give 30, and one tap
                // leaves quantity 2 and total 20.
                if (Integer.parseInt(sumView.getText().toString()) > 1) {
                    buyNum = Integer.parseInt(sumView.getText().toString()) - 1;
                    sumView.setText(buyNum + "");
                    if (checkBox.isChecked()) {
                        totalPrice = IpxPriceCalculator.subtract(totalPrice, item.getPrice());
                        listener.onPriceChanged("" + totalPrice);
                        confirmedNum = buyNum;
                    }
                }
            }
        });
        // +
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is 99, the same as the dialog's, and at the bound a toast is
                // shown instead. Adding one unit price keeps the total at price times quantity as
                // long as it was before.
                if (Integer.parseInt(sumView.getText().toString()) < 99) {
                    buyNum = Integer.parseInt(sumView.getText().toString()) + 1;
                    sumView.setText(buyNum + "");
                    if (checkBox.isChecked()) {
                        totalPrice = IpxPriceCalculator.add(totalPrice, item.getPrice());
                        listener.onPriceChanged("" + totalPrice);
                        confirmedNum = buyNum;
                    }
                } else
                    ToastUtil.showLong(context, "单次购买数量已达最大值");
            }
        });
        //点击item
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a row recomputes the total from scratch: price 10 with 3 in the field
                // gives 30. The rebind then shows only this row as checked.
                selectedPosition = (Integer) checkBox.getTag();
                totalPrice = IpxPriceCalculator.multiply(item.getPrice(), sumView.getText().toString());
                buyNum = Integer.parseInt(sumView.getText().toString());
                listener.onPriceChanged("" + totalPrice);
                confirmedNum = buyNum;
                notifyDataSetChanged();
            }
        });
        //点击listview
        listClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay on the nested list selects the row the same way a tap on the row
                // itself does.
                selectedPosition = (Integer) checkBox.getTag();
                totalPrice = IpxPriceCalculator.multiply(item.getPrice(), sumView.getText().toString());
                buyNum = Integer.parseInt(sumView.getText().toString());
                listener.onPriceChanged("" + totalPrice);
                confirmedNum = buyNum;
                notifyDataSetChanged();
            }
        });


        sumView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBox.isChecked()) {

                }
                // The dialog starts from the field's current quantity and writes the confirmed
                // value back into that same field.
                showNumberDialog(sumView.getText().toString(), sumView, item.getPrice(), checkBox);

            }
        });
    }

    /**
     * 显示选择套餐包数量dialog
     */
    private void showNumberDialog(String num, final TextView sumView, final String price, final CheckBox checkBox) {
        // The starting text must be a whole number, because it is parsed before the dialog is
        // shown.
        popupNum = Integer.parseInt(num);
        View layout = inflater.inflate(R.layout.popup_packagenum, null);
        TextView leftView = layout.findViewById(R.id.popup_packagenum_min);
        TextView rightView = layout.findViewById(R.id.popup_packagenum_plus);
        final EditText centerView = layout.findViewById(R.id.popup_package_et_num);
        TextView cancelView = layout.findViewById(R.id.popup_packagenum_cancle);
        TextView confirmView = layout.findViewById(R.id.popup_packagenum_confirm);
        centerView.setText(num);
        popupDialog = new AlertDialog.Builder(context).setView(layout).create();
        popupDialog.show();
        // Keeps popupNum in step with typed text; empty text is ignored, so popupNum keeps its
        // last value while the field is cleared.
        centerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString()))
                    popupNum = Integer.parseInt(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1 to 99 range as the row stepper; setting the text also fires the watcher,
                // which re-reads the same number.
                if (popupNum > 1) {
                    popupNum--;
                    centerView.setText(popupNum + "");
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupNum < 99) {
                    popupNum++;
                    centerView.setText(popupNum + "");
                } else
                    ToastUtil.showLong(context, "单次购买数量已达最大值");
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards whatever was typed and leaves the row's quantity and the total
                // untouched.
                dialog.dismiss();
                popupDialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation reads the edit text directly, while the accepted value comes from
                // popupNum, which the watcher has already set from that text.
                if (StringUtils.isEmpty(centerView.getText().toString()))
                    ToastUtil.showLong(context, "购买数量不能为空");
                else if (Integer.parseInt(centerView.getText().toString()) > 99)
                    ToastUtil.showLong(context, "购买数量最高为99");
                else if (Integer.parseInt(centerView.getText().toString()) < 1)
                    ToastUtil.showLong(context, "购买数量最低为1");
                else {
                    buyNum = popupNum;
                    sumView.setText(popupNum + "");
                    // The total is recomputed as price times the new quantity, but it is reported
                    // and confirmedNum updated only when this row is selected.
                    totalPrice = IpxPriceCalculator.multiply(price, popupNum + "");
                    if (checkBox.isChecked()) {
                        listener.onPriceChanged("" + totalPrice);
                        confirmedNum = buyNum;
                    }
                    dialog.dismiss();
                    popupDialog.dismiss();
                }

            }
        });

    }

}
