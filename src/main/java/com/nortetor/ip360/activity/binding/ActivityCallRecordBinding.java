/*
 * Binds the activity_call_record layout to typed fields. Either inflate method inflates the layout
 * and passes its root to bind, or a caller hands bind a root that is already inflated. bind looks
 * up 31 child views by id in a fixed order and builds nested bindings for the title and
 * phone-number parts. It returns one holder whose public final fields reach each view directly. A
 * missing child stops the lookups and raises NullPointerException naming that id, and the root,
 * which must be a RelativeLayout, is reached only through getRoot.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

/**
 * activity_call_record布局绑定类
 */
public final class ActivityCallRecordBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and returned only by getRoot, so it is the
     * one field not read directly. It is the same object passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;
    /**
     * Declared as a plain View, so any view class carrying activity_call_line satisfies the
     * lookup; only its presence is checked.
     */
    @NonNull
    public final View activityCallLine;
    /**
     * Nested binding built by TopTitleBinding.bind from the view with id activity_call_title, not
     * from this root.
     */
    @NonNull
    public final TopTitleBinding activityCallTitle;
    /**
     * The bottom LinearLayouts, RadioButtons and TextViews each come as call, linkman and record
     * triples matched by id suffix. For example, bottomRbCall holds the view with id
     * bottom_rb_call.
     */
    @NonNull
    public final LinearLayout bottomLlCall;
    @NonNull
    public final LinearLayout bottomLlLinkman;
    @NonNull
    public final LinearLayout bottomLlRecord;
    @NonNull
    public final RadioButton bottomRbCall;
    @NonNull
    public final RadioButton bottomRbLinkman;
    @NonNull
    public final RadioButton bottomRbRecord;
    @NonNull
    public final TextView bottomTvCall;
    @NonNull
    public final TextView bottomTvLinkman;
    @NonNull
    public final TextView bottomTvRecord;
    /**
     * Typed as the project's RefreshListView, so a view of another class at call_callrecord_lv
     * fails with ClassCastException in bind, not with the missing-view exception.
     */
    @NonNull
    public final RefreshListView callCallrecordLv;
    /**
     * Second nested binding, built by BottomTakePhoneNumberBinding.bind from the view with id
     * call_phone.
     */
    @NonNull
    public final BottomTakePhoneNumberBinding callPhone;
    @NonNull
    public final ImageView callPhoneShow;
    @NonNull
    public final TextView callTitleFinish;
    @NonNull
    public final TextView callTitleRecord;
    @NonNull
    public final LinearLayout callrecordBottomLine;
    @NonNull
    public final ViewPager callrecordViewPager;
    @NonNull
    public final EditText etFindService;
    /**
     * kongView, kongView1 and kongViewContract map to kong_view, kong_view1 and
     * kong_view_contract. All three are LinearLayouts, so the compiler cannot catch them being
     * passed to the constructor in the wrong order.
     */
    @NonNull
    public final LinearLayout kongView;
    @NonNull
    public final LinearLayout kongView1;
    @NonNull
    public final LinearLayout kongViewContract;
    @NonNull
    public final RelativeLayout lineCall;
    @NonNull
    public final RelativeLayout lineLinkman;
    /**
     * The two ListViews, for ids line_linkman_listview and line_linkman_sortlistview, share a type
     * and so carry the same ordering risk.
     */
    @NonNull
    public final ListView lineLinkmanListview;
    @NonNull
    public final RelativeLayout lineLinkmanSearchRl;
    @NonNull
    public final ListView lineLinkmanSortlistview;
    @NonNull
    public final LinearLayout lineRecord;
    @NonNull
    public final LinearLayout nolinkmanView;
    @NonNull
    public final LinearLayout redLine;
    @NonNull
    public final TextView tvOpen;

    /**
     * Only bind calls this private constructor. Every argument is matched by position, and many
     * neighbours share a type. This parameter list, the field list and the call in bind must stay
     * aligned, or views land in the wrong fields with no compile error.
     */
    private ActivityCallRecordBinding(@NonNull RelativeLayout activityCallRecordBinding, @NonNull View activityCallLine, @NonNull TopTitleBinding activityCallTitle, @NonNull LinearLayout bottomLlCall, @NonNull LinearLayout bottomLlLinkman, @NonNull LinearLayout bottomLlRecord, @NonNull RadioButton bottomRbCall, @NonNull RadioButton bottomRbLinkman, @NonNull RadioButton bottomRbRecord, @NonNull TextView bottomTvCall, @NonNull TextView bottomTvLinkman, @NonNull TextView bottomTvRecord, @NonNull RefreshListView callCallrecordLv, @NonNull BottomTakePhoneNumberBinding callPhone, @NonNull ImageView callPhoneShow, @NonNull TextView callTitleFinish, @NonNull TextView callTitleRecord, @NonNull LinearLayout callrecordBottomLine, @NonNull ViewPager callrecordViewPager, @NonNull EditText etFindService, @NonNull LinearLayout kongView, @NonNull LinearLayout kongView1, @NonNull LinearLayout kongViewContract, @NonNull RelativeLayout lineCall, @NonNull RelativeLayout lineLinkman, @NonNull ListView lineLinkmanListview, @NonNull RelativeLayout lineLinkmanSearchRl, @NonNull ListView lineLinkmanSortlistview, @NonNull LinearLayout lineRecord, @NonNull LinearLayout nolinkmanView, @NonNull LinearLayout redLine, @NonNull TextView tvOpen) {
        // The first parameter is the layout root, not a child view, and it fills the private root
        // field.
        root = activityCallRecordBinding;
        this.activityCallLine = activityCallLine;
        this.activityCallTitle = activityCallTitle;
        this.bottomLlCall = bottomLlCall;
        this.bottomLlLinkman = bottomLlLinkman;
        this.bottomLlRecord = bottomLlRecord;
        this.bottomRbCall = bottomRbCall;
        this.bottomRbLinkman = bottomRbLinkman;
        this.bottomRbRecord = bottomRbRecord;
        this.bottomTvCall = bottomTvCall;
        this.bottomTvLinkman = bottomTvLinkman;
        this.bottomTvRecord = bottomTvRecord;
        this.callCallrecordLv = callCallrecordLv;
        this.callPhone = callPhone;
        this.callPhoneShow = callPhoneShow;
        this.callTitleFinish = callTitleFinish;
        this.callTitleRecord = callTitleRecord;
        this.callrecordBottomLine = callrecordBottomLine;
        this.callrecordViewPager = callrecordViewPager;
        this.etFindService = etFindService;
        this.kongView = kongView;
        this.kongView1 = kongView1;
        this.kongViewContract = kongViewContract;
        this.lineCall = lineCall;
        this.lineLinkman = lineLinkman;
        this.lineLinkmanListview = lineLinkmanListview;
        this.lineLinkmanSearchRl = lineLinkmanSearchRl;
        this.lineLinkmanSortlistview = lineLinkmanSortlistview;
        this.lineRecord = lineRecord;
        this.nolinkmanView = nolinkmanView;
        this.redLine = redLine;
        this.tvOpen = tvOpen;
    }

    /**
     * Resolves every child in declaration order with findViewById on rootView, each step nested
     * inside the non-null check of the one before. The binding is built only when all 31 are
     * found. The first null skips the rest of the nesting and falls to the throw at the end, so
     * later ids are never looked up.
     */
    @NonNull
    public static ActivityCallRecordBinding bind(@NonNull View rootView) {
        // viewId is overwritten just before each lookup, so when a lookup fails it still holds
        // that id and the exception can name it.
        int viewId = R.id.activity_call_line;
        // findViewById checks rootView and its descendants. A child that exists under a different
        // id counts as missing.
        View activityCallLine = rootView.findViewById(R.id.activity_call_line);
        if (activityCallLine != null) {
            viewId = R.id.activity_call_title;
            // Raw view for the title part. It is null-checked here and only then handed to
            // TopTitleBinding.bind.
            View activityCallTitle_ = rootView.findViewById(R.id.activity_call_title);
            if (activityCallTitle_ != null) {
                // Runs before the next viewId update, so any exception this nested bind throws
                // leaves bind unchanged, and viewId plays no part in it.
                TopTitleBinding activityCallTitle = TopTitleBinding.bind(activityCallTitle_);
                viewId = R.id.bottom_ll_call;
                LinearLayout bottomLlCall = rootView.findViewById(R.id.bottom_ll_call);
                if (bottomLlCall != null) {
                    viewId = R.id.bottom_ll_linkman;
                    LinearLayout bottomLlLinkman = rootView.findViewById(R.id.bottom_ll_linkman);
                    if (bottomLlLinkman != null) {
                        viewId = R.id.bottom_ll_record;
                        LinearLayout bottomLlRecord = rootView.findViewById(R.id.bottom_ll_record);
                        if (bottomLlRecord != null) {
                            viewId = R.id.bottom_rb_call;
                            RadioButton bottomRbCall = rootView.findViewById(R.id.bottom_rb_call);
                            if (bottomRbCall != null) {
                                viewId = R.id.bottom_rb_linkman;
                                RadioButton bottomRbLinkman = rootView.findViewById(R.id.bottom_rb_linkman);
                                if (bottomRbLinkman != null) {
                                    viewId = R.id.bottom_rb_record;
                                    RadioButton bottomRbRecord = rootView.findViewById(R.id.bottom_rb_record);
                                    if (bottomRbRecord != null) {
                                        viewId = R.id.bottom_tv_call;
                                        TextView bottomTvCall = rootView.findViewById(R.id.bottom_tv_call);
                                        if (bottomTvCall != null) {
                                            viewId = R.id.bottom_tv_linkman;
                                            TextView bottomTvLinkman = rootView.findViewById(R.id.bottom_tv_linkman);
                                            if (bottomTvLinkman != null) {
                                                viewId = R.id.bottom_tv_record;
                                                TextView bottomTvRecord = rootView.findViewById(R.id.bottom_tv_record);
                                                if (bottomTvRecord != null) {
                                                    viewId = R.id.call_callrecord_lv;
                                                    RefreshListView callCallrecordLv = rootView.findViewById(R.id.call_callrecord_lv);
                                                    if (callCallrecordLv != null) {
                                                        viewId = R.id.call_phone;
                                                        // Same two-step pattern as the title: the raw
                                                        // call_phone view is null-checked, then wrapped by
                                                        // its own binding.
                                                        View callPhone_ = rootView.findViewById(R.id.call_phone);
                                                        if (callPhone_ != null) {
                                                            BottomTakePhoneNumberBinding callPhone = BottomTakePhoneNumberBinding.bind(callPhone_);
                                                            viewId = R.id.call_phone_show;
                                                            ImageView callPhoneShow = rootView.findViewById(R.id.call_phone_show);
                                                            if (callPhoneShow != null) {
                                                                viewId = R.id.call_title_finish;
                                                                TextView callTitleFinish = rootView.findViewById(R.id.call_title_finish);
                                                                if (callTitleFinish != null) {
                                                                    viewId = R.id.call_title_record;
                                                                    TextView callTitleRecord = rootView.findViewById(R.id.call_title_record);
                                                                    if (callTitleRecord != null) {
                                                                        viewId = R.id.callrecord_bottom_line;
                                                                        LinearLayout callrecordBottomLine = rootView.findViewById(R.id.callrecord_bottom_line);
                                                                        if (callrecordBottomLine != null) {
                                                                            viewId = R.id.callrecord_viewPager;
                                                                            ViewPager callrecordViewPager = rootView.findViewById(R.id.callrecord_viewPager);
                                                                            if (callrecordViewPager != null) {
                                                                                viewId = R.id.et_find_service;
                                                                                EditText etFindService = rootView.findViewById(R.id.et_find_service);
                                                                                if (etFindService != null) {
                                                                                    viewId = R.id.kong_view;
                                                                                    LinearLayout kongView = rootView.findViewById(R.id.kong_view);
                                                                                    if (kongView != null) {
                                                                                        viewId = R.id.kong_view1;
                                                                                        LinearLayout kongView1 = rootView.findViewById(R.id.kong_view1);
                                                                                        if (kongView1 != null) {
                                                                                            viewId = R.id.kong_view_contract;
                                                                                            LinearLayout kongViewContract = rootView.findViewById(R.id.kong_view_contract);
                                                                                            if (kongViewContract != null) {
                                                                                                viewId = R.id.line_call;
                                                                                                RelativeLayout lineCall = rootView.findViewById(R.id.line_call);
                                                                                                if (lineCall != null) {
                                                                                                    viewId = R.id.line_linkman;
                                                                                                    RelativeLayout lineLinkman = rootView.findViewById(R.id.line_linkman);
                                                                                                    if (lineLinkman != null) {
                                                                                                        viewId = R.id.line_linkman_listview;
                                                                                                        ListView lineLinkmanListview = rootView.findViewById(R.id.line_linkman_listview);
                                                                                                        if (lineLinkmanListview != null) {
                                                                                                            viewId = R.id.line_linkman_search_rl;
                                                                                                            RelativeLayout lineLinkmanSearchRl = rootView.findViewById(R.id.line_linkman_search_rl);
                                                                                                            if (lineLinkmanSearchRl != null) {
                                                                                                                viewId = R.id.line_linkman_sortlistview;
                                                                                                                ListView lineLinkmanSortlistview = rootView.findViewById(R.id.line_linkman_sortlistview);
                                                                                                                if (lineLinkmanSortlistview != null) {
                                                                                                                    viewId = R.id.line_record;
                                                                                                                    LinearLayout lineRecord = rootView.findViewById(R.id.line_record);
                                                                                                                    if (lineRecord != null) {
                                                                                                                        viewId = R.id.nolinkman_view;
                                                                                                                        LinearLayout nolinkmanView = rootView.findViewById(R.id.nolinkman_view);
                                                                                                                        if (nolinkmanView != null) {
                                                                                                                            viewId = R.id.red_line;
                                                                                                                            LinearLayout redLine = rootView.findViewById(R.id.red_line);
                                                                                                                            if (redLine != null) {
                                                                                                                                viewId = R.id.tv_open;
                                                                                                                                // Last lookup; finding tvOpen is the only path that
                                                                                                                                // reaches the constructor.
                                                                                                                                TextView tvOpen = rootView.findViewById(R.id.tv_open);
                                                                                                                                if (tvOpen != null) {
                                                                                                                                    // Casts rootView to RelativeLayout, so a root of any
                                                                                                                                    // other class throws ClassCastException here even
                                                                                                                                    // when every child exists. The arguments follow the
                                                                                                                                    // constructor's parameter order exactly.
                                                                                                                                    return new ActivityCallRecordBinding((RelativeLayout) rootView, activityCallLine, activityCallTitle, bottomLlCall, bottomLlLinkman, bottomLlRecord, bottomRbCall, bottomRbLinkman, bottomRbRecord, bottomTvCall, bottomTvLinkman, bottomTvRecord, callCallrecordLv, callPhone, callPhoneShow, callTitleFinish, callTitleRecord, callrecordBottomLine, callrecordViewPager, etFindService, kongView, kongView1, kongViewContract, lineCall, lineLinkman, lineLinkmanListview, lineLinkmanSearchRl, lineLinkmanSortlistview, lineRecord, nolinkmanView, redLine, tvOpen);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returns null. getResourceName turns viewId into the full
        // name of the form package:id/entry. For example, a missing bottom_ll_record gives a
        // message ending in id/bottom_ll_record. The method throws rather than returning null,
        // which keeps its @NonNull result.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Shortcut with no parent and no attachment. With a null parent, the root's layout_ attributes
     * are not turned into LayoutParams, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static ActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_call_record and binds it in one call. parent, when given, supplies the
     * LayoutParams for the root, and attachToParent decides whether the root is then added to it.
     */
    @NonNull
    public static ActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment so that inflate returns the layout root itself rather than
        // parent. Attaching, if requested, is done separately below.
        View root = inflater.inflate(R.layout.activity_call_record, parent, false);
        // With attachToParent true, addView appends the root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a failed lookup still leaves the root added to
        // parent.
        return bind(root);
    }

    /**
     * Implements ViewBinding.getRoot with the narrower RelativeLayout type; it returns the same
     * object that was cast in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
