/*
 * Shows a chat transcript in a RecyclerView, picking each row's layout from ChatBean.type: 1 is a
 * question bubble on the right, 2 is a Markdown answer on the left and 3 is a nested list of
 * recommendation strings. Each type pairs a binding-backed holder with an onCreate/onBind listener
 * registered in init. Long-press copy, retrying a failed question and tapping a recommendation all
 * go to one optional OnChatActionListener. The Markwon renderer is built on its first use and then
 * reused.
 */
package com.nortetor.ip360.openai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.activity.binding.ChatCenterItemBinding
import com.nortetor.ip360.activity.binding.ChatLeftItemBinding
import com.nortetor.ip360.activity.binding.ItemChatRightBinding
import com.nortetor.ip360.openai.bean.ChatBean
import io.noties.markwon.Markwon

class ChatAdapter : BaseMultiItemAdapter<ChatBean>() {

    /**
     * Shared by all three item types; while it is null, the safe calls drop every user action.
     */
    private var listener: OnChatActionListener? = null

    /**
     * Highest question position that has played the slide-in animation. Only a larger position
     * animates, so a question animates once and not again when scrolled back. For example, at 4,
     * binding 5 animates and stores 5, while rebinding 3 does nothing. Because it starts at 0,
     * position 0 never animates.
     */
    var lastAnimatedPosition = 0

    init {
        addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatBean, AnswerViewHolder> {
            override fun onBind(holder: AnswerViewHolder, i: Int, item: ChatBean?) {
                val bean = item ?: return

                // Null content skips rendering, so the view keeps whatever text it already had.
                bean.content?.let { markwon.setMarkdown(holder.binding.tvLeft, it) }
                // An answerType of 2 or 3 shows the fail icon, and any other non-null value hides
                // it as INVISIBLE, which keeps its space. A null answerType leaves the icon as it
                // was.
                bean.answerType?.let {
                    if (bean.answerType == 2 || bean.answerType == 3) {
                        holder.binding.ivLeftFail.visibility = View.VISIBLE
                    } else {
                        holder.binding.ivLeftFail.visibility = View.INVISIBLE
                    }
                }

                holder.binding.tvLeft.setOnLongClickListener {
                    listener?.onCopy(bean.content)
                    true
                }
                // Marks the holder as not recyclable, so RecyclerView does not reuse this view for
                // another item.
                holder.setIsRecyclable(false)
            }

            override fun onCreate(context: Context, parent: ViewGroup, i: Int): AnswerViewHolder {
                val root = ChatLeftItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return AnswerViewHolder(root)
            }
        }).addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatBean, QuestionViewHolder> {
            override fun onBind(holder: QuestionViewHolder, i: Int, item: ChatBean?) {
                item?.let { bean ->
                    holder.binding.tvRight.text = bean.content
                    holder.binding.tvRight.setOnLongClickListener {
                        listener?.onCopy(bean.content)
                        true
                    }
                    // Status 0 hides both the spinner and the fail icon, 1 shows the spinner and 2
                    // shows the fail icon, which retries with this bean when tapped. Any other
                    // value leaves both views as they were.
                    when (bean.sendStatus) {
                        0 -> {
                            holder.binding.pbRight.visibility = View.INVISIBLE
                            holder.binding.ivRightFail.visibility = View.INVISIBLE
                        }
                        1 -> {
                            holder.binding.pbRight.visibility = View.VISIBLE
                            holder.binding.ivRightFail.visibility = View.INVISIBLE
                        }
                        2 -> {
                            holder.binding.pbRight.visibility = View.INVISIBLE
                            holder.binding.ivRightFail.visibility = View.VISIBLE
                            holder.binding.ivRightFail.setOnClickListener {
                                listener?.onRetry(bean)
                            }
                        }
                    }
                }
                // Runs even when item is null, and is keyed only on the adapter position.
                playAnimation(holder.binding.llRight, i)
            }

            private fun playAnimation(view: View, position: Int) {
                if (position > lastAnimatedPosition) {
                    lastAnimatedPosition = position
                    view.startAnimation(
                        AnimationUtils.loadAnimation(
                            context, R.anim.rv_item_left_in
                        )
                    )
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, i: Int): QuestionViewHolder {

                return QuestionViewHolder(
                    ItemChatRightBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }
        }).addItemType(3, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatBean, RecommendViewHolder> {
            override fun onBind(holder: RecommendViewHolder, i: Int, item: ChatBean?) {
                // Builds a fresh recommendation adapter on every bind. A click position indexes
                // back into the same recommend list that was submitted.
                val adapter = ChatRecommendAdapter()
                adapter.setOnItemClickListener { _, _, position ->
                    listener?.onRecommendClick(item?.recommend!![position])
                }
                adapter.submitList(item?.recommend)
                holder.binding.recommendList.layoutManager = LinearLayoutManager(context)
                holder.binding.recommendList.adapter = adapter
            }

            override fun onCreate(context: Context, parent: ViewGroup, i: Int): RecommendViewHolder {
                return RecommendViewHolder(
                    ChatCenterItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }
        }).onItemViewType { i, list -> getItemType(i, list) }
    }

    /**
     * Created on first access from the adapter's context and then shared by every answer bind.
     */
    private val markwonLazy by lazy { Markwon.create(context) }

    private val markwon: Markwon
        get() = markwonLazy

    class RecommendViewHolder(var binding: ChatCenterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun getItemType(pos: Int, list: List<*>): Int {
            // Casts each list entry to ChatBean.
            return (list[pos] as ChatBean).type
        }
    }

    class AnswerViewHolder(var binding: ChatLeftItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class QuestionViewHolder(var binding: ItemChatRightBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun getOnChatActionListener(): OnChatActionListener? = listener

    fun setOnChatActionListener(listener: OnChatActionListener?) {
        this.listener = listener
    }

    /**
     * Callbacks that items raise for the host screen to handle.
     */
    interface OnChatActionListener {
        fun onCopy(content: String?)
        fun onRetry(bean: ChatBean)
        fun onRecommendClick(content: String)
    }
}
