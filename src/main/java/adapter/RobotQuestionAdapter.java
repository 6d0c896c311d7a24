package adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a robot's group message, one line each. A tap or long press on a line is
 * passed to the row's click listeners, which stand for the whole message.
 */
public class RobotQuestionAdapter extends RecyclerView.Adapter<RobotQuestionAdapter.QuestionHolder> {

    private final SessionClickListener sessionClickListener;
    private final List<String> questions = new ArrayList<>();
    private OnlineMessage message;
    private QuestionItemListener.ClickListener clickListener;
    private QuestionItemListener.LongClickListener longClickListener;

    public RobotQuestionAdapter(SessionClickListener sessionClickListener) {
        this.sessionClickListener = sessionClickListener;
    }

    public void setMessage(OnlineMessage message) {
        this.message = message;
    }

    public OnlineMessage getMessage() {
        return message;
    }

    public void setQuestions(List<String> questions) {
        this.questions.clear();
        if (questions != null) {
            this.questions.addAll(questions);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(QuestionItemListener.ClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(QuestionItemListener.LongClickListener listener) {
        longClickListener = listener;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        view.setTextColor(Color.parseColor("#FF1E7DF0"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        holder.textView.setText(questions.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        QuestionHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
