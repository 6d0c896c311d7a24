/*
 * Shows a list of comments, each with an avatar, a nickname, the text, and either a delete or a
 * report action, and sends row clicks out. getView binds each row and stores the row's position as
 * a tag on the clickable views. onClick reads that position back to find the comment. It then
 * calls the CommentActionListener to reply, report or delete, or opens PersonnelDynamicPage for
 * the comment's author. A reply shows the quoted comment after its text, with a coloured, tappable
 * name that opens the replied-to user's page. updateComments swaps in a new list and redraws.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.dynamic.PersonnelDynamicPage;
import com.nortetor.ip360.bean.DynamicCommentBean;
import com.nortetor.ip360.listener.ParentClickMovementMethod;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.ImageViewCircle;

import java.util.List;

public class CommentAdapter extends BaseAdapter implements View.OnClickListener {

	private List<DynamicCommentBean> comments;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Compared with each comment's user id to choose between the delete and report actions; it
	 * must be non-null, because equals is called on it.
	 */
	private String currentUserId;

	public CommentAdapter(Context context, List<DynamicCommentBean> list, String currentUserId) {
		this.comments = list;
		this.context = context;
		this.currentUserId = currentUserId;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored and the current comments stay shown; otherwise the new list replaces
	 * the reference rather than its contents.
	 */
	public void updateComments(List<DynamicCommentBean> mDatas) {
		if (mDatas != null) {
			comments = mDatas;
			notifyDataSetChanged();
			Log.i("刷新","adapter刷新");
		}
	}

	/**
	 * Must be set before the user taps a row, report or delete, because onClick calls it without a
	 * null check.
	 */
	private CommentActionListener listener;

	public void setListener(CommentActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int i) {
		return comments.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CommentViewHolder mHolder = null;
		if (view == null) {
			mHolder = new CommentViewHolder();
			view = inflater.inflate(R.layout.item_comment_detail, null);
			mHolder.rootLayout = view.findViewById(R.id.item_comment_detail_rootview);
			mHolder.headView = view.findViewById(R.id.item_comment_detail_head_img);
			mHolder.nameView = view.findViewById(R.id.item_comment_detail_head_name);
			mHolder.contentView = view.findViewById(R.id.item_comment_detail_head_content);
			mHolder.reportLayout = view.findViewById(R.id.item_comment_detail_report);
			mHolder.deleteLayout = view.findViewById(R.id.item_comment_detail_delete);
			view.setTag(mHolder);
		} else {
			mHolder = (CommentViewHolder) view.getTag();
		}
		final DynamicCommentBean comment = comments.get(i); // 当前评论
		Glide.with(context).asBitmap().load(comment.getHeadPortraitPath()).placeholder(R.drawable.head_bg).into(mHolder.headView);
		mHolder.nameView.setText(comment.getNickname());

		// A comment counts as a reply only when its toCommentId is non-empty; only then is the
		// quoted text with the clickable name built.
		if (StringUtils.isEmpty(comment.getToCommentId())) {
			// 当前不是回复
			mHolder.contentView.setText(comment.getContent());
		} else {
			// 当前回复
			String text = comment.getContent() + "//@" + comment.getToNickname() + "：" +
					comment.getToCommentContent();
			SpannableStringBuilder style = new SpannableStringBuilder();
			style.append(text);

			// 设置部分文字点击事件
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}

				@Override public void onClick(View widget) {
					Intent intent = new Intent(context, PersonnelDynamicPage.class);
					intent.putExtra("nickname", comment.getToNickname());
					intent.putExtra("dynamicUserId", comment.getToUserId());
					context.startActivity(intent);
				}
			};
			// The span covers the @, the replied-to nickname and the full-width colon. Example:
			// content "hi" and nickname "Tom" give "hi//@Tom：…". The start is 2+2=4, which is the
			// @, and the exclusive end is 2+4+3=9, just past the colon.
			style.setSpan(clickableSpan, comment.getContent().length() + 2, comment.getContent().length() + 4 +
					comment.getToNickname().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			style.setSpan(new ForegroundColorSpan(Color.parseColor("#0c8dfc")), comment.getContent().length() + 2,
					comment.getContent().length() + 4 +
							comment.getToNickname().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			mHolder.contentView.setMovementMethod(ParentClickMovementMethod.getInstance());
			mHolder.contentView.setText(style);
		}

		// The comment's author sees delete and everyone else sees report, never both.
		if (currentUserId.equals(comment.getUserId())) {
			mHolder.deleteLayout.setVisibility(View.VISIBLE);
			mHolder.reportLayout.setVisibility(View.GONE);
		} else {
			mHolder.deleteLayout.setVisibility(View.GONE);
			mHolder.reportLayout.setVisibility(View.VISIBLE);
		}

		// Positions are tagged again on every bind, so a recycled row reports its current
		// position. The avatar and the name use the keyed glide_tag slot, and onClick reads them
		// back with the same key.
		mHolder.reportLayout.setTag(Integer.valueOf(i));
		mHolder.deleteLayout.setTag(Integer.valueOf(i));
		mHolder.rootLayout.setTag(Integer.valueOf(i));
		mHolder.headView.setTag(R.id.glide_tag, Integer.valueOf(i));
		mHolder.nameView.setTag(R.id.glide_tag, Integer.valueOf(i));

		// 事件
		mHolder.rootLayout.setOnClickListener(this);
		mHolder.headView.setOnClickListener(this);
		mHolder.nameView.setOnClickListener(this);
		mHolder.reportLayout.setOnClickListener(this);
		mHolder.deleteLayout.setOnClickListener(this);
		return view;
	}

	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.item_comment_detail_rootview:
				// Tapping the row starts a reply to this comment: generation 2, the comment's pid,
				// and its own id and nickname as the reply target.
				DynamicCommentBean rootBean = comments.get((Integer) view.getTag());
				listener.onReply(rootBean.getDynamicId(), 2, rootBean.getPid(), rootBean.getId(),
						rootBean.getNickname());
				break;

			case R.id.item_comment_detail_report:
				DynamicCommentBean reportBean = comments.get((Integer) view.getTag());
				listener.onReport(reportBean.getId(), reportBean.getDynamicId());
				break;

			case R.id.item_comment_detail_delete:
				DynamicCommentBean deleteBean = comments.get((Integer) view.getTag());
				// The row position goes to onDelete together with the dynamic id and the comment
				// id.
				listener.onDelete((Integer) view.getTag(), deleteBean.getDynamicId(), deleteBean.getId());
				break;

			case R.id.item_comment_detail_head_img:
			case R.id.item_comment_detail_head_name:
				DynamicCommentBean headBean = comments.get((Integer) view.getTag(R.id.glide_tag));
				Intent intent = new Intent(context, PersonnelDynamicPage.class);
				intent.putExtra("nickname", headBean.getNickname());
				intent.putExtra("dynamicUserId", headBean.getUserId());
				context.startActivity(intent);
				break;

			default:
		}
	}

	class CommentViewHolder {
		private RelativeLayout rootLayout; // 根布局
		private ImageViewCircle headView; // 用户头像
		private TextView nameView; // 用户名称
		private TextView contentView; // 评论内容
		private LinearLayout reportLayout; // 举报
		private LinearLayout deleteLayout; // 删除
	}

	public interface CommentActionListener {
		void onReply(String dynamicId, int generation, String pid, String toCommentId, String toNickname);

		void onReport(String commentId, String dynamicId);

		void onDelete(int position, String dynamicId, String commentId);
	}
}
