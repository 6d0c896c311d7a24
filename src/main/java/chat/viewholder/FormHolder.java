/*
 * Holder for FormBean items that adds no views or binding beyond BaseViewHolder.
 */
package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.oslib.model.form.FormBean;

public class FormHolder extends BaseViewHolder<FormBean> {
    public FormHolder(@NonNull View itemView) {
        super(itemView);
    }
}
