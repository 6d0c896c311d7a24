/*
 * Binds the views of the activity_apply_details layout to typed fields, so calling code can reach
 * each view without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind, and both paths end in bind. bind
 * looks up every required id in a fixed order and, once all are found, hands them to the private
 * constructor. The header section is not stored as a plain view but wrapped in its own
 * TopTitleWhiteBinding. If any id is absent, binding stops and an exception names that id, so a
 * partly filled instance is never returned.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortetor.ip360.activity.R;

/**
 * Holds one reference per bound view; every field is final and set once in the constructor, so the
 * object reflects the view tree as it was when bind ran.
 */
public final class ActivityApplyDetailsBinding implements androidx.viewbinding.ViewBinding {

  /**
   * The outermost view of the layout, returned by getRoot; it is a FrameLayout because bind casts
   * the root it receives to that type.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final TextView agree;

  /**
   * bank, bankNum, companyAddress, companyNum, head, mail, note, num and phone are the nine
   * EditText fields, the only inputs typed for text entry in this binding.
   */
  @androidx.annotation.NonNull
  public final EditText bank;

  @androidx.annotation.NonNull
  public final EditText bankNum;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @androidx.annotation.NonNull
  public final View bankNumLine;

  @androidx.annotation.NonNull
  public final TextView bankNumStr;

  @androidx.annotation.NonNull
  public final TextView bankStr;

  /**
   * cParent, moreBankParent and moreParent are the ConstraintLayout containers of the layout,
   * exposed so callers can act on each container as a whole.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout cParent;

  /**
   * The only Button among the fields.
   */
  @androidx.annotation.NonNull
  public final Button commit;

  @androidx.annotation.NonNull
  public final EditText companyAddress;

  @androidx.annotation.NonNull
  public final TextView companyAddressStr;

  @androidx.annotation.NonNull
  public final EditText companyNum;

  @androidx.annotation.NonNull
  public final TextView companyNumStr;

  @androidx.annotation.NonNull
  public final TextView content;

  @androidx.annotation.NonNull
  public final ImageView contentRight;

  @androidx.annotation.NonNull
  public final TextView contentStr;

  @androidx.annotation.NonNull
  public final TextView get;

  @androidx.annotation.NonNull
  public final ImageView getRight;

  @androidx.annotation.NonNull
  public final TextView getStr;

  @androidx.annotation.NonNull
  public final ImageView hTypeCompany;

  @androidx.annotation.NonNull
  public final TextView hTypeCompanyStr;

  @androidx.annotation.NonNull
  public final ImageView hTypePerson;

  @androidx.annotation.NonNull
  public final TextView hTypePersonStr;

  @androidx.annotation.NonNull
  public final TextView hTypeStr;

  @androidx.annotation.NonNull
  public final EditText head;

  @androidx.annotation.NonNull
  public final ImageView headRight;

  @androidx.annotation.NonNull
  public final TextView headStr;

  @androidx.annotation.NonNull
  public final EditText mail;

  @androidx.annotation.NonNull
  public final TextView mailStr;

  @androidx.annotation.NonNull
  public final TextView more;

  @androidx.annotation.NonNull
  public final ConstraintLayout moreBankParent;

  @androidx.annotation.NonNull
  public final ConstraintLayout moreParent;

  @androidx.annotation.NonNull
  public final ImageView moreRight;

  @androidx.annotation.NonNull
  public final TextView moreStr;

  @androidx.annotation.NonNull
  public final EditText note;

  @androidx.annotation.NonNull
  public final TextView noteStr;

  @androidx.annotation.NonNull
  public final EditText num;

  @androidx.annotation.NonNull
  public final TextView numStr;

  @androidx.annotation.NonNull
  public final EditText phone;

  @androidx.annotation.NonNull
  public final TextView phoneStr;

  @androidx.annotation.NonNull
  public final TextView price;

  @androidx.annotation.NonNull
  public final TextView priceStr;

  @androidx.annotation.NonNull
  public final ImageView select;

  @androidx.annotation.NonNull
  public final TextView sendType;

  @androidx.annotation.NonNull
  public final TextView sendTypeStr;

  /**
   * Not a view but a nested binding, created in bind from the view with id mInvoiceDetailsTop; its
   * own fields give access to the views inside that section.
   */
  @androidx.annotation.NonNull
  public final TopTitleWhiteBinding top;

  @androidx.annotation.NonNull
  public final TextView type;

  @androidx.annotation.NonNull
  public final TextView typeStr;

  /**
   * Private, so instances come only from bind, which has already tested every argument for null.
   * Parameters carry the layout id names while the fields use shorter names. The positional order
   * here must match the argument order of the new call in bind: many parameters share the type
   * TextView, so a swap would still compile but put the wrong view in a field.
   */
  private ActivityApplyDetailsBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull TextView mInvoiceDetailsAgree,
      @androidx.annotation.NonNull EditText mInvoiceDetailsBank,
      @androidx.annotation.NonNull EditText mInvoiceDetailsBankNum,
      @androidx.annotation.NonNull View mInvoiceDetailsBankNumLine,
      @androidx.annotation.NonNull TextView mInvoiceDetailsBankNumStr,
      @androidx.annotation.NonNull TextView mInvoiceDetailsBankStr,
      @androidx.annotation.NonNull ConstraintLayout mInvoiceDetailsCParent,
      @androidx.annotation.NonNull Button mInvoiceDetailsCommit,
      @androidx.annotation.NonNull EditText mInvoiceDetailsCompanyAddress,
      @androidx.annotation.NonNull TextView mInvoiceDetailsCompanyAddressStr,
      @androidx.annotation.NonNull EditText mInvoiceDetailsCompanyNum,
      @androidx.annotation.NonNull TextView mInvoiceDetailsCompanyNumStr,
      @androidx.annotation.NonNull TextView mInvoiceDetailsContent,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsContentRight,
      @androidx.annotation.NonNull TextView mInvoiceDetailsContentStr,
      @androidx.annotation.NonNull TextView mInvoiceDetailsGet,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsGetRight,
      @androidx.annotation.NonNull TextView mInvoiceDetailsGetStr,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsHTypeCompany,
      @androidx.annotation.NonNull TextView mInvoiceDetailsHTypeCompanyStr,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsHTypePerson,
      @androidx.annotation.NonNull TextView mInvoiceDetailsHTypePersonStr,
      @androidx.annotation.NonNull TextView mInvoiceDetailsHTypeStr,
      @androidx.annotation.NonNull EditText mInvoiceDetailsHead,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsHeadRight,
      @androidx.annotation.NonNull TextView mInvoiceDetailsHeadStr,
      @androidx.annotation.NonNull EditText mInvoiceDetailsMail,
      @androidx.annotation.NonNull TextView mInvoiceDetailsMailStr,
      @androidx.annotation.NonNull TextView mInvoiceDetailsMore,
      @androidx.annotation.NonNull ConstraintLayout mInvoiceDetailsMoreBankParent,
      @androidx.annotation.NonNull ConstraintLayout mInvoiceDetailsMoreParent,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsMoreRight,
      @androidx.annotation.NonNull TextView mInvoiceDetailsMoreStr,
      @androidx.annotation.NonNull EditText mInvoiceDetailsNote,
      @androidx.annotation.NonNull TextView mInvoiceDetailsNoteStr,
      @androidx.annotation.NonNull EditText mInvoiceDetailsNum, @androidx.annotation.NonNull TextView mInvoiceDetailsNumStr,
      @androidx.annotation.NonNull EditText mInvoiceDetailsPhone,
      @androidx.annotation.NonNull TextView mInvoiceDetailsPhoneStr,
      @androidx.annotation.NonNull TextView mInvoiceDetailsPrice,
      @androidx.annotation.NonNull TextView mInvoiceDetailsPriceStr,
      @androidx.annotation.NonNull ImageView mInvoiceDetailsSelect,
      @androidx.annotation.NonNull TextView mInvoiceDetailsSendType,
      @androidx.annotation.NonNull TextView mInvoiceDetailsSendTypeStr, @androidx.annotation.NonNull TopTitleWhiteBinding mInvoiceDetailsTop,
      @androidx.annotation.NonNull TextView mInvoiceDetailsType,
      @androidx.annotation.NonNull TextView mInvoiceDetailsTypeStr) {
    // Plain assignments with no checks; the non-null promise of each field rests entirely on bind
    // having tested each lookup.
    this.rootView = rootView;
    this.agree = mInvoiceDetailsAgree;
    this.bank = mInvoiceDetailsBank;
    this.bankNum = mInvoiceDetailsBankNum;
    this.bankNumLine = mInvoiceDetailsBankNumLine;
    this.bankNumStr = mInvoiceDetailsBankNumStr;
    this.bankStr = mInvoiceDetailsBankStr;
    this.cParent = mInvoiceDetailsCParent;
    this.commit = mInvoiceDetailsCommit;
    this.companyAddress = mInvoiceDetailsCompanyAddress;
    this.companyAddressStr = mInvoiceDetailsCompanyAddressStr;
    this.companyNum = mInvoiceDetailsCompanyNum;
    this.companyNumStr = mInvoiceDetailsCompanyNumStr;
    this.content = mInvoiceDetailsContent;
    this.contentRight = mInvoiceDetailsContentRight;
    this.contentStr = mInvoiceDetailsContentStr;
    this.get = mInvoiceDetailsGet;
    this.getRight = mInvoiceDetailsGetRight;
    this.getStr = mInvoiceDetailsGetStr;
    this.hTypeCompany = mInvoiceDetailsHTypeCompany;
    this.hTypeCompanyStr = mInvoiceDetailsHTypeCompanyStr;
    this.hTypePerson = mInvoiceDetailsHTypePerson;
    this.hTypePersonStr = mInvoiceDetailsHTypePersonStr;
    this.hTypeStr = mInvoiceDetailsHTypeStr;
    this.head = mInvoiceDetailsHead;
    this.headRight = mInvoiceDetailsHeadRight;
    this.headStr = mInvoiceDetailsHeadStr;
    this.mail = mInvoiceDetailsMail;
    this.mailStr = mInvoiceDetailsMailStr;
    this.more = mInvoiceDetailsMore;
    this.moreBankParent = mInvoiceDetailsMoreBankParent;
    this.moreParent = mInvoiceDetailsMoreParent;
    this.moreRight = mInvoiceDetailsMoreRight;
    this.moreStr = mInvoiceDetailsMoreStr;
    this.note = mInvoiceDetailsNote;
    this.noteStr = mInvoiceDetailsNoteStr;
    this.num = mInvoiceDetailsNum;
    this.numStr = mInvoiceDetailsNumStr;
    this.phone = mInvoiceDetailsPhone;
    this.phoneStr = mInvoiceDetailsPhoneStr;
    this.price = mInvoiceDetailsPrice;
    this.priceStr = mInvoiceDetailsPriceStr;
    this.select = mInvoiceDetailsSelect;
    this.sendType = mInvoiceDetailsSendType;
    this.sendTypeStr = mInvoiceDetailsSendTypeStr;
    this.top = mInvoiceDetailsTop;
    this.type = mInvoiceDetailsType;
    this.typeStr = mInvoiceDetailsTypeStr;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    // Returns the same view passed to bind, typed as FrameLayout rather than the View of the
    // ViewBinding interface, so callers need no cast.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityApplyDetailsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout parameters
    // from any parent; the caller places the root itself, for example by setting it as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityApplyDetailsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted: the parent is only used to build
    // matching layout parameters for the root, and the add happens below, so the view returned
    // here is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_apply_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view is reported only after the root
    // has already been added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityApplyDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failing lookup breaks out of this labeled block, while the successful path returns from
    // inside it, so the code after the block runs only when a view is missing. Any added lookup
    // must assign id before its break; Java's definite-assignment rule also requires this, because
    // id has no initial value.
    missingId: {
      // The bound layout must contain a view with exactly this id, or binding stops here.
      id = R.id.mInvoiceDetailsAgree;
      // findViewById searches rootView and all its descendants and returns the first match, so the
      // view need not be a direct child of the root.
      TextView agree = rootView.findViewById(R.id.mInvoiceDetailsAgree);
      if (agree == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id, and the first one missing ends the search, so
      // when several ids are absent only the alphabetically first is reported.
      id = R.id.mInvoiceDetailsBank;
      EditText bank = rootView.findViewById(R.id.mInvoiceDetailsBank);
      if (bank == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsBankNum;
      EditText bankNum = rootView.findViewById(R.id.mInvoiceDetailsBankNum);
      if (bankNum == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsBankNumLine;
      // This local keeps the id name while others use the field name; local names do not matter,
      // only the argument position in the final constructor call.
      View mInvoiceDetailsBankNumLine = rootView.findViewById(R.id.mInvoiceDetailsBankNumLine);
      if (mInvoiceDetailsBankNumLine == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsBankNumStr;
      TextView mInvoiceDetailsBankNumStr = rootView.findViewById(R.id.mInvoiceDetailsBankNumStr);
      if (mInvoiceDetailsBankNumStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsBankStr;
      TextView mInvoiceDetailsBankStr = rootView.findViewById(R.id.mInvoiceDetailsBankStr);
      if (mInvoiceDetailsBankStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsCParent;
      ConstraintLayout mInvoiceDetailsCParent = rootView.findViewById(R.id.mInvoiceDetailsCParent);
      if (mInvoiceDetailsCParent == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsCommit;
      Button commit = rootView.findViewById(R.id.mInvoiceDetailsCommit);
      if (commit == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsCompanyAddress;
      EditText companyAddress = rootView.findViewById(R.id.mInvoiceDetailsCompanyAddress);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsCompanyAddressStr;
      TextView mInvoiceDetailsCompanyAddressStr = rootView.findViewById(R.id.mInvoiceDetailsCompanyAddressStr);
      if (mInvoiceDetailsCompanyAddressStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsCompanyNum;
      EditText companyNum = rootView.findViewById(R.id.mInvoiceDetailsCompanyNum);
      if (companyNum == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsCompanyNumStr;
      TextView mInvoiceDetailsCompanyNumStr = rootView.findViewById(R.id.mInvoiceDetailsCompanyNumStr);
      if (mInvoiceDetailsCompanyNumStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsContent;
      TextView content = rootView.findViewById(R.id.mInvoiceDetailsContent);
      if (content == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsContentRight;
      ImageView mInvoiceDetailsContentRight = rootView.findViewById(R.id.mInvoiceDetailsContentRight);
      if (mInvoiceDetailsContentRight == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsContentStr;
      TextView mInvoiceDetailsContentStr = rootView.findViewById(R.id.mInvoiceDetailsContentStr);
      if (mInvoiceDetailsContentStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsGet;
      TextView get = rootView.findViewById(R.id.mInvoiceDetailsGet);
      if (get == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsGetRight;
      ImageView getRight = rootView.findViewById(R.id.mInvoiceDetailsGetRight);
      if (getRight == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsGetStr;
      TextView getStr = rootView.findViewById(R.id.mInvoiceDetailsGetStr);
      if (getStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHTypeCompany;
      ImageView hTypeCompany = rootView.findViewById(R.id.mInvoiceDetailsHTypeCompany);
      if (hTypeCompany == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHTypeCompanyStr;
      TextView hTypeCompanyStr = rootView.findViewById(R.id.mInvoiceDetailsHTypeCompanyStr);
      if (hTypeCompanyStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHTypePerson;
      ImageView hTypePerson = rootView.findViewById(R.id.mInvoiceDetailsHTypePerson);
      if (hTypePerson == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHTypePersonStr;
      TextView hTypePersonStr = rootView.findViewById(R.id.mInvoiceDetailsHTypePersonStr);
      if (hTypePersonStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHTypeStr;
      TextView mInvoiceDetailsHTypeStr = rootView.findViewById(R.id.mInvoiceDetailsHTypeStr);
      if (mInvoiceDetailsHTypeStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHead;
      EditText head = rootView.findViewById(R.id.mInvoiceDetailsHead);
      if (head == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHeadRight;
      ImageView headRight = rootView.findViewById(R.id.mInvoiceDetailsHeadRight);
      if (headRight == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsHeadStr;
      TextView headStr = rootView.findViewById(R.id.mInvoiceDetailsHeadStr);
      if (headStr == null) {
        break missingId;
      }

      // Worked case: if the layout lacks mInvoiceDetailsMail, id holds R.id.mInvoiceDetailsMail at
      // this break. The lookups from mailStr onward never run, and the message ends with that id's
      // full resource name, such as package:id/mInvoiceDetailsMail.
      id = R.id.mInvoiceDetailsMail;
      EditText mail = rootView.findViewById(R.id.mInvoiceDetailsMail);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsMailStr;
      TextView mailStr = rootView.findViewById(R.id.mInvoiceDetailsMailStr);
      if (mailStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsMore;
      TextView more = rootView.findViewById(R.id.mInvoiceDetailsMore);
      if (more == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsMoreBankParent;
      ConstraintLayout moreBankParent = rootView.findViewById(R.id.mInvoiceDetailsMoreBankParent);
      if (moreBankParent == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsMoreParent;
      ConstraintLayout mInvoiceDetailsMoreParent = rootView.findViewById(R.id.mInvoiceDetailsMoreParent);
      if (mInvoiceDetailsMoreParent == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsMoreRight;
      ImageView moreRight = rootView.findViewById(R.id.mInvoiceDetailsMoreRight);
      if (moreRight == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsMoreStr;
      TextView moreStr = rootView.findViewById(R.id.mInvoiceDetailsMoreStr);
      if (moreStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsNote;
      EditText note = rootView.findViewById(R.id.mInvoiceDetailsNote);
      if (note == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsNoteStr;
      TextView mInvoiceDetailsNoteStr = rootView.findViewById(R.id.mInvoiceDetailsNoteStr);
      if (mInvoiceDetailsNoteStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsNum;
      EditText num = rootView.findViewById(R.id.mInvoiceDetailsNum);
      if (num == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsNumStr;
      TextView mInvoiceDetailsNumStr = rootView.findViewById(R.id.mInvoiceDetailsNumStr);
      if (mInvoiceDetailsNumStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsPhone;
      EditText phone = rootView.findViewById(R.id.mInvoiceDetailsPhone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsPhoneStr;
      TextView mInvoiceDetailsPhoneStr = rootView.findViewById(R.id.mInvoiceDetailsPhoneStr);
      if (mInvoiceDetailsPhoneStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsPrice;
      TextView price = rootView.findViewById(R.id.mInvoiceDetailsPrice);
      if (price == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsPriceStr;
      TextView mInvoiceDetailsPriceStr = rootView.findViewById(R.id.mInvoiceDetailsPriceStr);
      if (mInvoiceDetailsPriceStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsSelect;
      ImageView select = rootView.findViewById(R.id.mInvoiceDetailsSelect);
      if (select == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsSendType;
      TextView sendType = rootView.findViewById(R.id.mInvoiceDetailsSendType);
      if (sendType == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsSendTypeStr;
      TextView sendTypeStr = rootView.findViewById(R.id.mInvoiceDetailsSendTypeStr);
      if (sendTypeStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsTop;
      // Looked up as a plain View because it is only handed on to the nested binding below, not
      // stored itself.
      View mInvoiceDetailsTop = rootView.findViewById(R.id.mInvoiceDetailsTop);
      if (mInvoiceDetailsTop == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown while binding the nested section
      // leaves this method before type and typeStr are checked, and no outer binding is created.
      TopTitleWhiteBinding binding_top = TopTitleWhiteBinding.bind(mInvoiceDetailsTop);

      id = R.id.mInvoiceDetailsType;
      TextView type = rootView.findViewById(R.id.mInvoiceDetailsType);
      if (type == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsTypeStr;
      TextView mInvoiceDetailsTypeStr = rootView.findViewById(R.id.mInvoiceDetailsTypeStr);
      if (mInvoiceDetailsTypeStr == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed to bind is not a FrameLayout.
      // It runs only after every lookup has succeeded, so a wrongly typed root is detected last.
      return new ActivityApplyDetailsBinding((FrameLayout) rootView, agree, bank, bankNum,
          mInvoiceDetailsBankNumLine, mInvoiceDetailsBankNumStr, mInvoiceDetailsBankStr,
          mInvoiceDetailsCParent, commit, companyAddress, mInvoiceDetailsCompanyAddressStr,
          companyNum, mInvoiceDetailsCompanyNumStr, content, mInvoiceDetailsContentRight,
          mInvoiceDetailsContentStr, get, getRight, getStr, hTypeCompany, hTypeCompanyStr,
          hTypePerson, hTypePersonStr, mInvoiceDetailsHTypeStr, head, headRight, headStr, mail,
          mailStr, more, moreBankParent, mInvoiceDetailsMoreParent, moreRight, moreStr, note,
          mInvoiceDetailsNoteStr, num, mInvoiceDetailsNumStr, phone, mInvoiceDetailsPhoneStr,
          price, mInvoiceDetailsPriceStr, select, sendType, sendTypeStr, binding_top, type,
          mInvoiceDetailsTypeStr);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // the message identifies the view by name rather than by number; it uses the Resources reached
    // through rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type;
    // bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
