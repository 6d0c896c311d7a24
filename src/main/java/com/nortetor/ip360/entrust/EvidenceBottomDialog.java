/*
 * A dialog at the bottom of the screen listing actions, each with an icon and a title. The
 * constructor inflates the layout and pins the window to the bottom at full width. It makes the
 * cancel button close the dialog and installs an inline RecyclerView adapter that reads the
 * dialog's own items list. setData fills that list, stores the callback and refreshes the adapter.
 * A row tap dismisses the dialog first, then passes the item's type, parsed as an integer, and its
 * title to the callback.
 */
package com.nortetor.ip360.entrust;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.binding.DialogEvidenceBottomBinding;
import com.nortetor.ip360.entrust.bean.EvidenceTypeBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A bottom sheet of an evidence's actions (icon and title each); a tap tells the action's type
 * and title and closes the sheet. isConner gives it rounded top corners.
 */
public class EvidenceBottomDialog extends AppCompatDialog {
    private final DialogEvidenceBottomBinding binding;
    private final ArrayList<EvidenceTypeBean> items = new ArrayList<>();
    /**
     * A Kotlin function type called from Java. Its result is Unit and is ignored.
     */
    private Function2<Integer, String, Unit> listener;

    public EvidenceBottomDialog(Context context, boolean isConner) {
        super(context);
        binding = DialogEvidenceBottomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // When the dialog has no window, the background, gravity and width changes are all
        // skipped.
        if (getWindow() != null) {
            if (isConner) {
                // Rounded top corners only when isConner is true; otherwise the dialog keeps its
                // default background.
                getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_white_top_8r));
            }
            // The attributes are read, changed and written back, because edits to the copy take
            // effect only through setAttributes.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        binding.dialogEBCancel.setOnClickListener(v -> dismiss());
        binding.dialogEBList.setLayoutManager(new LinearLayoutManager(context));
        binding.dialogEBList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The padding values are raw pixels, not dp, so the rows look tighter on denser
                // screens.
                row.setPadding(32, 32, 32, 32);
                row.setCompoundDrawablePadding(24);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                EvidenceTypeBean item = items.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(item.getTitle());
                // The image value is a drawable resource id. -1 is turned into 0, which means no
                // icon.
                row.setCompoundDrawablesWithIntrinsicBounds(item.getImgUrl() == -1 ? 0 : item.getImgUrl(), 0, 0, 0);
                row.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        // The type must be numeric text. Anything else throws
                        // NumberFormatException after the dialog has already closed.
                        listener.invoke(Integer.parseInt(item.getType()), item.getTitle());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * The items are copied into the dialog's own list, so later changes to the caller's list do
     * not show until setData is called again.
     */
    public void setData(ArrayList<EvidenceTypeBean> list, Function2<Integer, String, Unit> listener) {
        items.clear();
        items.addAll(list);
        this.listener = listener;
        binding.dialogEBList.getAdapter().notifyDataSetChanged();
    }
}
