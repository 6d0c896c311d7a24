/*
 * Shows a guess-question card: a heading, one tab per OnlineQuestionData and a list of topics and
 * knowledge items from GuessAdapter. bind rebuilds the tabs from scratch. Selecting a tab makes
 * the inner TopicTabListener remember that tab's topics and knowledge items and push one page of
 * at most topicLimit topics to the adapter. The change control calls loadTopics(true) to move to
 * the next page, wrapping to the first. The page reached for each tab index is kept in pageRanges,
 * which bind clears.
 */
package chat.viewholder;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.adapter.decoration.LinearLayoutManagerDecoration;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.bean.OnlineKnowledgeItem;
import com.tinet.oslib.model.bean.OnlineQuestion;
import com.tinet.oslib.model.bean.OnlineQuestionData;
import com.tinet.oslib.model.message.OnlineMessage;

import java.util.ArrayList;
import java.util.List;

import adapter.GuessAdapter;

public class GuessQuestionHolder extends BaseQuestionHolder {
    /**
     * Page size for topics; it is static and public, so it is shared by every instance and a
     * change affects all cards.
     */
    public static int topicLimit;

    static {
        topicLimit = 5;
    }

    private TextView guessText;
    private TextView changedText;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private GuessAdapter adapter;
    private TopicTabListener topicTabListener;
    private RecyclerView.OnItemTouchListener itemTouchListener;


    public GuessQuestionHolder(@NonNull View itemView, OnlineMessage message, SessionClickListener listener) {
        super(itemView, message, listener);
        topicTabListener = new TopicTabListener();
        guessText = itemView.findViewById(R.id.tvGuess);
        changedText = itemView.findViewById(R.id.tvChanged);
        tabLayout = itemView.findViewById(R.id.tabLayout);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // Leaves exactly one spacing decoration, sized from ti_question_span, on the list.
        removeItemDecorations(recyclerView);
        recyclerView.addItemDecoration(new LinearLayoutManagerDecoration(itemView.getContext(), itemView.getContext().getResources().getDimensionPixelSize(R.dimen.ti_question_span), 0));
        adapter = new GuessAdapter(listener);
        recyclerView.setAdapter(adapter);
    }
    private void removeItemDecorations(RecyclerView recyclerView) {
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    @Override
    public void bind(OnlineQuestion question) {
        super.bind(question);
        changedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicTabListener.loadTopics(true);
            }
        });
        // Uses the question text as the heading unless it is empty or the literal string "null",
        // in which case a fixed default heading is shown.
        guessText.setText(!TextUtils.isEmpty(question.getText()) && !"null".equals(question.getText()) ? question.getText() : "猜你想问");
        // Hidden until a tab with more than topicLimit topics shows that paging is needed.
        changedText.setVisibility(View.GONE);

        // Clear the tabs, old listeners and saved pages first because the holder is recycled; page
        // ranges are keyed by tab position and would otherwise carry over to another message.
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        topicTabListener.pageRanges.clear();

        if (question.getData() == null || question.getData().size() == 0) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < question.getData().size(); i++) {
                OnlineQuestionData data = question.getData().get(i);
                // Only the first tab decides the change control's initial visibility, since it is
                // the tab selected on bind.
                if (i == 0 && data.getTopics() != null && data.getTopics().size() > topicLimit) {
                    changedText.setVisibility(View.VISIBLE);
                }
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setTag(data);
                tab.setText(data.getName() == null ? "" : data.getName());
                tabLayout.addTab(tab);
                // Old listeners were cleared above and the new one is attached only after this
                // loop, so the first tab's topics are loaded by calling TopicTabListener directly.
                if (tabLayout.getTabCount() == 1) {
                    tab.select();
                    topicTabListener.onTabSelected(tab);
                }
            }
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (topicTabListener != null) {
                        topicTabListener.onTabSelected(tab);
                    }
                    // Relies on each tab's tag being the OnlineQuestionData set when the tab was
                    // built.
                    List<String> topics = ((OnlineQuestionData)tab.getTag()).getTopics();
                    if(topics != null && topics.size() > topicLimit){
                        changedText.setVisibility(View.VISIBLE);
                    }else {
                        changedText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (topicTabListener != null) {
                        topicTabListener.onTabUnselected(tab);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (topicTabListener != null) {
                        topicTabListener.onTabReselected(tab);
                    }
                }
            });
            // Removing the previous listener before adding a new one keeps a single such listener
            // per holder across rebinds.
            if (itemTouchListener != null) {
                recyclerView.removeOnItemTouchListener(itemTouchListener);
            }
            itemTouchListener = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            };
            recyclerView.addOnItemTouchListener(itemTouchListener);
        }
    }

    /**
     * Holds the selected tab's position, topics and knowledge items, so the change control can
     * page without reading the tab again.
     */
    private class TopicTabListener implements TabLayout.OnTabSelectedListener {
        private int tabIndex = 0;
        private List<String> topics = null;
        List<OnlineKnowledgeItem> knowledgeItems;
        /**
         * Maps each tab position to the last page shown for it.
         */
        private SparseArray<PageRange> pageRanges = new SparseArray<>();

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabIndex = tab.getPosition();
            topics = ((OnlineQuestionData) tab.getTag()).getTopics();
            knowledgeItems = ((OnlineQuestionData) tab.getTag()).getKnowledgeList();
            loadTopics(false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        /**
         * Computes a half-open range [s, e) of topics. With 12 topics and a limit of 5, the first
         * load shows 0 to 5 and a reload moves to 5 to 10. The next reload gives 10 to 15, clamped
         * to 10 to 12. The one after starts at 12, which is past the end, so it wraps to 0 to 5.
         */
        public void loadTopics(boolean reload) {
            List<String> topicList = new ArrayList<>();
            if (topics != null && topics.size() > 0) {
                // A tab with no saved page starts at 0 with at most topicLimit entries.
                PageRange pageRange = pageRanges.get(tabIndex,
                        new PageRange(0, topics != null ? topics.size() > topicLimit ? topicLimit : topics.size() : 0));
                int s = pageRange.start;
                int e = pageRange.end;
                if (reload) {
                    s = e;
                    e += topicLimit;
                }

                if (s >= topics.size()) {
                    s = 0;
                    e = s + topicLimit;
                }

                if (e > topics.size()) {
                    e = topics.size();
                }

                for (int i = s; i < e; i++) {
                    topicList.add(topics.get(i));
                }
                // Saved so that reselecting the tab shows the same page rather than the first.
                pageRanges.put(tabIndex, new PageRange(s, e));
            }
            // Runs even when there are no topics, so the adapter gets an empty list along with the
            // tab's knowledge items.
            adapter.setTopics(topicList);
            adapter.setKnowledgeItems(knowledgeItems);
        }

        class PageRange {
            int start;
            int end;

            public PageRange(int s, int e) {
                this.start = s;
                this.end = e;
            }
        }
    }
}
