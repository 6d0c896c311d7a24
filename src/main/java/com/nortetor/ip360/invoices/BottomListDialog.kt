/*
 * Shows a list of strings at the bottom of the screen at full width, with the row at index
 * selected in red and the others in grey. The layout, the list and the cancel button are wired
 * once in init. setDialogData swaps the strings, and dialogShow moves the mark before showing. A
 * tap stores the row's index, closes the dialog, then passes that index to onItemSelected.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.activity.binding.DialogBottomListBinding
import com.nortetor.ip360.activity.binding.ItemDialogListBinding

/**
 * A list of choices at the bottom of the screen; the chosen row (shown in red) is handed on by its
 * index and the dialog closes.
 */
class BottomListDialog(
    context: Context,
    private var data: List<String>,
    private var selected: Int,
    private val onItemSelected: (Int) -> Unit
) : Dialog(context, R.style.BottomDialog) {
    /**
     * Inflated without a parent and made the whole content in init, so the window settings there
     * size this root.
     */
    private val binding = DialogBottomListBinding.inflate(LayoutInflater.from(context))
    private val adapter = ItemAdapter()

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.dialogBottomList.layoutManager = LinearLayoutManager(context)
        binding.dialogBottomList.adapter = adapter
        binding.invoiceDialogContentCancel.setOnClickListener { dismiss() }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDialogData(list: List<String>) {
        data = list
        adapter.notifyDataSetChanged()
    }

    /** Shows the list with the row at position marked. */
    @SuppressLint("NotifyDataSetChanged")
    fun dialogShow(position: Int = selected) {
        // The default argument is the current selected, so calling dialogShow() with no argument
        // keeps the last mark, such as the row tapped before.
        selected = position
        adapter.notifyDataSetChanged()
        show()
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
        inner class Holder(val item: ItemDialogListBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemDialogListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.item.content.text = data[position]
            holder.item.content.setTextColor(
                ContextCompat.getColor(context, if (position == selected) R.color.red_C62E3F else R.color.color_b4b4b4)
            )
            // The divider under the last row is hidden. With three rows, only rows 0 and 1 show a
            // line.
            holder.item.line.visibility = if (position == data.size - 1) android.view.View.GONE else android.view.View.VISIBLE
            holder.itemView.setOnClickListener {
                // The index is read from the holder when tapped rather than from the bound
                // position. It is kept in selected, so a later dialogShow() with no argument marks
                // this row.
                selected = holder.adapterPosition
                dismiss()
                // The callback runs after dismiss, so the dialog is already closing when the
                // caller handles the choice.
                onItemSelected(selected)
            }
        }
    }
}
