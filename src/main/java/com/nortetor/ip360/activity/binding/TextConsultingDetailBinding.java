/*
 * Binds the text consulting detail screen: an EditText and send view inside an input LinearLayout,
 * a RefreshListView and an included title container, all under a RelativeLayout root. bind checks
 * the four plain views, then finds the title container and hands it to TopTitleBinding2.bind,
 * storing that nested binding rather than the raw view. Both inflate overloads go through bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class TextConsultingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView inputSend;

  @NonNull
  public final RefreshListView listView;

  /**
   * A nested binding rather than a view, built by TopTitleBinding2.bind from the view found under
   * activity_text_consulting_detail_texttitle.
   */
  @NonNull
  public final TopTitleBinding2 textTitle;

  private TextConsultingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputEditText, @NonNull LinearLayout inputLayout,
      @NonNull TextView inputSend, @NonNull RefreshListView listView,
      @NonNull TopTitleBinding2 textTitle) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.inputSend = inputSend;
    this.listView = listView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextConsultingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextConsultingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_consulting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextConsultingDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.activity_text_consulting_detail_input_et;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.activity_text_consulting_detail_input_ll;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.activity_text_consulting_detail_input_send;
      TextView inputSend = rootView.findViewById(id);
      if (inputSend == null) {
        break missingId;
      }

      id = R.id.activity_text_consulting_detail_listview;
      RefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.activity_text_consulting_detail_texttitle;
      // Looked up as a plain View because it only serves as the input to TopTitleBinding2.bind.
      // The null check still routes a missing container to the shared report.
      View textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }
      // The nested bind runs only after all five IDs here have resolved. Anything it throws is not
      // caught, so it leaves this method directly instead of through the missing-ID message below.
      TopTitleBinding2 binding_textTitle = TopTitleBinding2.bind(textTitle);

      return new TextConsultingDetailBinding((RelativeLayout) rootView, inputEditText, inputLayout,
          inputSend, listView, binding_textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
