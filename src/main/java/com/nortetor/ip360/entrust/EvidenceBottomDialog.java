package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.binding.DialogEvidenceBottomBinding;
import com.nortetor.ip360.activity.binding.ItemDialogListBinding;
import com.nortetor.ip360.entrust.bean.EvidenceTypeBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The actions on one entrusted capture, listed at the bottom of the screen; a tap closes the
 * list and hands the action's type and title to the caller.
 */
public class EvidenceBottomDialog extends Dialog {
    private final DialogEvidenceBottomBinding binding;
    private ArrayList<EvidenceTypeBean> data = new ArrayList<>();
    private Function2<Integer, String, Unit> onSelect;

    public EvidenceBottomDialog(Context context, boolean cancelable) {
        super(context, R.style.BottomDialog);
        binding = DialogEvidenceBottomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(cancelable);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.dialogEBCancel.setOnClickListener(v -> dismiss());
        binding.dialogEBList.setLayoutManager(new LinearLayoutManager(context));
        binding.dialogEBList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ItemDialogListBinding.inflate(getLayoutInflater(), parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemDialogListBinding item = ItemDialogListBinding.bind(holder.itemView);
                EvidenceTypeBean bean = data.get(position);
                item.content.setText(bean.getTitle());
                item.content.setCompoundDrawablesWithIntrinsicBounds(bean.getImgUrl() == -1 ? 0 : bean.getImgUrl(), 0, 0, 0);
                item.getRoot().setOnClickListener(v -> {
                    dismiss();
                    if (onSelect != null) {
                        onSelect.invoke(Integer.parseInt(bean.getType()), bean.getTitle());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<EvidenceTypeBean> list, Function2<Integer, String, Unit> onSelect) {
        this.data = list;
        this.onSelect = onSelect;
        RecyclerView.Adapter<?> adapter = binding.dialogEBList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
