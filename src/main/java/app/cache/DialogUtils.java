/*
 * Builds two dialogs over a live activity: a pick list anchored to the bottom of the screen,
 * backed by an inline RecyclerView adapter, and a confirm dialog that announces a taken evidence.
 * Both return without showing anything when the activity is null or finishing, so callers may
 * invoke them from late callbacks. The list dialog is created before its adapter, so each row's
 * click handler can close that same dialog before it reports the pick.
 */
package app.cache;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.binding.CommonListItemBinding;
import com.nortetor.ip360.activity.binding.DialogCommonListBinding;
import com.nortetor.ip360.bean.CommonListDialogBean;
import com.nortetor.ip360.view.ConfirmDialog;

import java.util.List;

/**
 * Small dialogs of the overseas evidence screens: a bottom list to pick one item from, and the
 * notice that an evidence was taken.
 */
public class DialogUtils {

    /**
     * Receives the bean whose row was tapped; the cancel button closes the list without calling
     * it.
     */
    public interface SelectionListener {
        void onItemSelected(CommonListDialogBean choose);
    }

    /**
     * Shows the items' texts at the bottom of the screen, the one whose text is selectedText
     * marked; a tap hands that item to the listener and closes the list.
     */
    public static void showCommonList(Activity activity, List<? extends CommonListDialogBean> items, String selectedText,
                                      SelectionListener listener) {
        // Showing a dialog over a finishing activity can fail, so the call is dropped; an empty
        // but non-null list still opens, with only the cancel button.
        if (activity == null || activity.isFinishing() || items == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView, so the title is
        // removed first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCommonListBinding binding = DialogCommonListBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                CommonListItemBinding item = CommonListItemBinding.inflate(activity.getLayoutInflater(), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CommonListItemBinding item = CommonListItemBinding.bind(holder.itemView);
                final CommonListDialogBean bean = items.get(position);
                item.tvItem.setText(bean.getShowText());
                // Matching is by shown text, so several items with equal text are all highlighted,
                // and a null selectedText marks none.
                boolean selected = selectedText != null && selectedText.equals(bean.getShowText());
                item.tvItem.setTextColor(selected ? Color.parseColor("#E64340") : Color.parseColor("#333333"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is dismissed before the listener runs, so it is gone whatever
                        // the listener goes on to do.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemSelected(bean);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is placed at the bottom, at full width and with wrapped height, so the list
        // sits like a sheet; getWindow may return null, hence the check.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Tells that the evidence was taken; "查看" hands on to the evidence list. */
    public static void showEvidenceSuccess(Activity activity, View.OnClickListener onView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("取证成功")
                .setMessage("证据已提交保全，可在证据列表中查看")
                .setConfirmText("查看")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        if (onView != null) {
                            // The activity's decor view is passed as the clicked view, since
                            // onView only receives a view as its argument.
                            onView.onClick(activity.getWindow().getDecorView());
                        }
                    }
                })
                .show();
    }
}
