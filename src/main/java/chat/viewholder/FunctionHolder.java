/*
 * Binds a Function entry to a title and a logo. For type 1, a function with neither title nor logo
 * gets a built-in string and icon chosen by its type id, while a partly customised one overrides
 * only the parts it supplies. Every other type copies title and logo exactly as given.
 */
package chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.model.Function;

public class FunctionHolder extends BaseViewHolder<Function> {
    private TextView titleView;
    private ImageView logoView;
    public FunctionHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvTitle);
        logoView = itemView.findViewById(R.id.ivLogo);
    }

    @Override
    public void bind(Function function) {
        super.bind(function);
        // Type 1 entries may rely on built-in defaults; other types are shown as supplied,
        // including a null logo, which clears the image.
        if (function.getType() == 1) {
            if (TextUtils.isEmpty(function.getTitle()) && function.getLogo() == null) {
                // Type ids 100 to 104 each map to one string and one mipmap; any other id leaves
                // both views as they were.
                if (function.getTypeId() == 100) {
                    titleView.setText(R.string.ti_camera);
                    logoView.setImageResource(R.mipmap.session_image);
                } else if (function.getTypeId() == 101) {
                    titleView.setText(R.string.ti_video);
                    logoView.setImageResource(R.mipmap.session_camera);
                } else if (function.getTypeId() == 102) {
                    titleView.setText(R.string.ti_file);
                    logoView.setImageResource(R.mipmap.session_file);
                } else if (function.getTypeId() == 103) {
                    titleView.setText(R.string.ti_chat_over);
                    logoView.setImageResource(R.mipmap.session_chat_over);
                } else if (function.getTypeId() == 104) {
                    titleView.setText(R.string.ti_to_online);
                    logoView.setImageResource(R.mipmap.session_to_online);
                }
            } else {
                // Here at least one of title or logo is set, and the missing one keeps whatever
                // the view already shows.
                if (!TextUtils.isEmpty(function.getTitle())) {
                    titleView.setText(function.getTitle());
                }
                if (function.getLogo() != null) {
                    logoView.setImageDrawable(function.getLogo());
                }
            }
        } else {
            titleView.setText(function.getTitle());
            logoView.setImageDrawable(function.getLogo());
        }
    }
}
