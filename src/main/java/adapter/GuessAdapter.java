package adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.bean.OnlineKnowledgeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of topics under the selected tab of a "guess what you want to ask" card, one line per
 * topic. The tab's knowledge items are kept with them for the session to look up.
 */
public class GuessAdapter extends RecyclerView.Adapter<GuessAdapter.TopicHolder> {

    private final SessionClickListener listener;
    private final List<String> topics = new ArrayList<>();
    private final List<OnlineKnowledgeItem> knowledgeItems = new ArrayList<>();

    public GuessAdapter(SessionClickListener listener) {
        this.listener = listener;
    }

    public void setTopics(List<String> topics) {
        this.topics.clear();
        if (topics != null) {
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    public void setKnowledgeItems(List<OnlineKnowledgeItem> knowledgeItems) {
        this.knowledgeItems.clear();
        if (knowledgeItems != null) {
            this.knowledgeItems.addAll(knowledgeItems);
        }
    }

    public List<OnlineKnowledgeItem> getKnowledgeItems() {
        return knowledgeItems;
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        view.setTextColor(Color.parseColor("#FF333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        holder.textView.setText((position + 1) + ". " + topics.get(position));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TopicHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
