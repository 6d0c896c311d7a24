/*
 * Binds a list of answer entries to rows of item_answerlist, one row per entry, each showing a
 * type label, a date and the content text. getView inflates a row only when the list passes no
 * recycled view, and keeps its three text views in a holder stored in the view's tag so later
 * binds skip the lookups.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.TextConsultingDatailItemData.Answer;

import java.util.List;

public class AnswerListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Answer> answers;
	
	public AnswerListAdapter(Context context,List<Answer> answers){
		this.answers = answers;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder;
		if(convertView == null){
			holder  = new AnswerViewHolder();
			convertView = inflater.inflate(R.layout.item_answerlist, null);
			holder.typeText = convertView.findViewById(
					R.id.item_answerlist_redtv);
			holder.dateText = convertView.findViewById(
					R.id.item_answerlist_date);
			holder.contentText = convertView.findViewById(
					R.id.item_answerlist_content);
			convertView.setTag(holder);
		}else{
			
			holder = (AnswerViewHolder) convertView.getTag();
		}
		holder.contentText.setText(answers.get(position).getReContent());
		// The literal is the receiver of equals, so a null type falls to the else label instead of
		// throwing, and any value other than "1" gets the second label.
		if("1".equals(answers.get(position).getType())){
			holder.typeText.setText("追问");
		}else {
			holder.typeText.setText("追答");
		}
		holder.dateText.setText(answers.get(position).getDate());
		return convertView;
	}
	
	class AnswerViewHolder{
		private TextView typeText;
		private TextView dateText;
		private TextView contentText;
	}

}
