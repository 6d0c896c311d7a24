/*
 * Binds comments to rows showing the avatar, nickname, time, content and a reply label. Glide
 * loads the avatar as a bitmap with a placeholder. updateComments swaps in a new list and redraws,
 * ignoring null. Tapping the avatar or nickname opens PersonnelDynamicPage for that commenter,
 * passing the nickname and user id as extras.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.dynamic.PersonnelDynamicPage;
import com.nortetor.ip360.bean.DynamicCommentBean;
import com.nortetor.ip360.view.ImageViewCircle;

import java.util.List;

public class DynamicCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<DynamicCommentBean> comments;

    public DynamicCommentAdapter(Context context, List<DynamicCommentBean> commentList) {
        comments = commentList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the previous list stays shown. A non-null list is held by
     * reference and used directly.
     */
    public void updateComments(List<DynamicCommentBean> commentList) {
        if (commentList != null) {
            comments = commentList;
            this.notifyDataSetChanged();
            Log.i("刷新","adapter刷新");
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views. It is stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    class DynamicCommentHolder {
        private ImageViewCircle headImage;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private TextView numberView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView and its holder when one is given, then rebinds every view from the
        // comment at this position.
        DynamicCommentHolder hold;
        if (convertView == null) {
            //创建view对象
            hold = new DynamicCommentHolder();
            convertView = inflater.inflate(R.layout.item_dynamic_comment, null);
            hold.headImage =  convertView.findViewById(R.id.item_dynamic_comment_head_img);
            hold.nameView =  convertView.findViewById(R.id.item_dynamic_comment_head_name);
            hold.contentView =  convertView.findViewById(R.id.item_dynamic_comment_head_content);
            hold.timeView =  convertView.findViewById(R.id.item_dynamic_comment_time);
            hold.numberView =  convertView.findViewById(R.id.item_dynamic_comment_number);
            convertView.setTag(hold);
        } else {
            hold = (DynamicCommentHolder) convertView.getTag();
        }


        //把布局的控件赋值数据
        //1. 取出一条评论
        final DynamicCommentBean comment = comments.get(position);
        //2、给控件设置值
        //让请求图片加载器加载图片到imageView
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load(comment.getHeadPortraitPath()).placeholder(R.drawable.head_bg))
                .into(hold.headImage);
        hold.nameView.setText(comment.getNickname());

        hold.timeView.setText(comment.getCreateTime());
        hold.contentView.setText(comment.getContent());
        // The count is compared as a string. "0" shows only the reply label, while any other value
        // is prefixed, so "3" becomes "3回复".
        if ("0".equals(comment.getCommentNumber())) {
            hold.numberView.setText("回复");
        } else {
            hold.numberView.setText(comment.getCommentNumber() + "回复");
        }

        // Rebound on every bind so that it captures this row's comment rather than the one a
        // recycled row last showed.
        hold.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonnelDynamicPage.class);
                intent.putExtra("nickname", comment.getNickname());
                intent.putExtra("dynamicUserId", comment.getUserId());
                context.startActivity(intent);
            }
        });

        // Sends the same nickname and dynamicUserId extras as the avatar tap, so both targets open
        // the same page.
        hold.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonnelDynamicPage.class);
                intent.putExtra("nickname", comment.getNickname());
                intent.putExtra("dynamicUserId", comment.getUserId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
