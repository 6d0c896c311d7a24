/*
 * Shows the signed-in account's name and balance, and opens the account's screens from one click
 * handler. onResume and a pull-down both call refresh. With no token, refresh clears the header;
 * otherwise it requests the personal info and, on a code-200 reply, keeps it in personalMsg,
 * copies it to PersonalMsgHolder and fills the header. onClick reads that kept reply for the
 * extras it passes on, so extras fall back to empty text or 0 until a reply has arrived. binding
 * lives from onCreateView to onDestroyView, and refresh and its reply check it before touching
 * views.
 */
package app.callrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nortetor.ip360.activity.AccountMagActivity;
import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.BuyPackageActivity;
import com.nortetor.ip360.activity.ChargeRulerActivity;
import com.nortetor.ip360.activity.ConsumptionCenterActivity;
import com.nortetor.ip360.activity.DownLoadListActivity;
import com.nortetor.ip360.activity.IPXCenterActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.MsgCenterActivity;
import com.nortetor.ip360.activity.MyNotarFile;
import com.nortetor.ip360.activity.MyProductServiceActivity;
import com.nortetor.ip360.activity.SettingActivity;
import com.nortetor.ip360.activity.UserAdviceActivity;
import com.nortetor.ip360.activity.binding.FragmentPersonalcenterBinding;
import com.nortetor.ip360.activity.dynamic.PersonnelDynamicPage;
import com.nortetor.ip360.address.MyAddressActivity;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.entrust.EntrustMainActivity;
import com.nortetor.ip360.invoices.InvoiceApplyActivity;
import com.nortetor.ip360.listener.RefreshListener;
import com.nortetor.ip360.utils.StringUtils;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.userinfo.PersonalMsgHolder;

/**
 * 个人中心: the account (nickname, balance) and the entries to the account's screens.
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {
    /**
     * Null outside the span from onCreateView to onDestroyView; refresh and its reply use that to
     * tell that no view is there.
     */
    private FragmentPersonalcenterBinding binding;
    /**
     * The last successful personal-info reply, or null when signed out or before any reply;
     * onClick builds its extras from it.
     */
    private PersonalMsgBean personalMsg;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonalcenterBinding.inflate(inflater, container, false);
        // All seventeen views share this fragment as listener; onClick tells them apart by
        // comparing identity with the binding's fields.
        for (View v : new View[]{binding.accountClickview, binding.tvSignin, binding.btnCountPay, binding.btnMsg,
                binding.btnShezhi, binding.fragmentPercenterConsumptioncenterRela, binding.fragmentPercenterDynamicRela,
                binding.fragmentPercenterMyserviceRela, binding.mEntrustListParent, binding.mPersonalAddressParent,
                binding.rlBuypackage, binding.rlChargeRules, binding.rlDownloadList,
                binding.rlMyNotar, binding.rlSuggestion, binding.mPersonalApplyParent, binding.fragmentPercenterMyserviceRela1}) {
            v.setOnClickListener(this);
        }
        // The message count starts hidden, and nothing in this class shows it again.
        binding.tvMsgcount.setVisibility(View.GONE);
        // pulled down: the account read again; the page has nothing more to load at its end
        binding.fragmentPersonalcenterRefreshscrollview.setHeadView(binding.headRefreshview);
        // Only onRefresh does work; the text, move and load-more callbacks are left empty.
        binding.fragmentPersonalcenterRefreshscrollview.setListsner(new RefreshListener() {
            @Override
            public void setRefreshText(String text) {
            }

            @Override
            public void onPullMove(int x) {
            }

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the fragment, so a name or balance changed on another screen
        // shows without a pull.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the view hierarchy can be collected; a reply arriving later sees null and
        // stops.
        binding = null;
    }

    /**
     * Shows the signed-in account, or the sign-in prompt.
     */
    public void refresh() {
        // refresh is public, so it may be called when no view exists; it then does nothing.
        if (binding == null) {
            return;
        }
        // With no token the header falls back to the sign-in prompt, and personalMsg is cleared so
        // onClick stops passing the previous account's data.
        if (StringUtils.isEmpty(MyApplication.getInstance().getToken())) {
            personalMsg = null;
            binding.tvAccount.setText("登录/注册");
            binding.tvAccountBalance.setText("");
            return;
        }
        ApiClient.getInstance().getPersonalInfo(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                // The response arrives typed as ApiResponse and is cast to the bean this call
                // yields; a null response returns at the check below.
                PersonalMsgBean bean = (PersonalMsgBean) response;
                // The view may be gone by the time the reply arrives. Any code other than 200
                // leaves the previous header and personalMsg as they were.
                if (binding == null || bean == null || bean.getCode() != 200) {
                    return;
                }
                personalMsg = bean;
                // Also kept in PersonalMsgHolder's static field, where it outlives this fragment.
                PersonalMsgHolder.personalMsg = bean;
                String nickname = bean.getDatas().getNickname();
                // An empty nickname shows the bound mobile number instead.
                binding.tvAccount.setText(StringUtils.isEmpty(nickname) ? bean.getDatas().getBindedMobile() : nickname);
                binding.tvAccountBalance.setText(yuan(bean));
            }

            // A failed request changes nothing, so the header keeps whatever the last successful
            // reply set.
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /** The balance (kept in fen) in yuan, as the account's screens show it: 1000 is "10.00". */
    private static String yuan(PersonalMsgBean bean) {
        // Locale.ROOT keeps a dot as the decimal separator on every device locale. %.2f rounds to
        // two places, so 1005 gives "10.05" and 5 gives "0.05".
        return String.format(java.util.Locale.ROOT, "%.2f", bean.getDatas().getAccountBalance() / 100.0);
    }

    @Override
    public void onClick(View v) {
        // When signed out, every one of the views opens the login screen instead of its own
        // target.
        if (StringUtils.isEmpty(MyApplication.getInstance().getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Before a reply has arrived, the balance extras are empty text.
        String balance = personalMsg == null ? "" : yuan(personalMsg);
        Intent intent = null;
        if (v == binding.accountClickview || v == binding.tvSignin) {
            // The account screen needs the full reply, so a click before one has arrived does
            // nothing.
            if (personalMsg == null) {
                return;
            }
            intent = new Intent(getActivity(), AccountMagActivity.class);
            intent.putExtra("iconUrl", personalMsg.getDatas().getHeadPortraitPath());
            intent.putExtra("balanceCount", balance);
            intent.putExtra("nickname", personalMsg.getDatas().getNickname());
            // The bean is put in a Bundle under "bean", and that bundle is itself put under
            // "bean". The reader takes the bundle first and then the serializable inside it.
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", personalMsg);
            intent.putExtra("bean", bundle);
        } else if (v == binding.btnCountPay) {
            intent = new Intent(getActivity(), AccountPayActivity.class).putExtra("accountBalance", balance);
        } else if (v == binding.btnMsg) {
            intent = new Intent(getActivity(), MsgCenterActivity.class);
        } else if (v == binding.btnShezhi) {
            intent = new Intent(getActivity(), SettingActivity.class);
        } else if (v == binding.fragmentPercenterConsumptioncenterRela) {
            intent = new Intent(getActivity(), ConsumptionCenterActivity.class).putExtra("accountBalance", balance);
        } else if (v == binding.fragmentPercenterDynamicRela) {
            // The user id comes from MyApplication, not from personalMsg, so this works before a
            // reply; only the nickname falls back to empty.
            intent = new Intent(getActivity(), PersonnelDynamicPage.class)
                    .putExtra("dynamicUserId", MyApplication.getInstance().userId)
                    .putExtra("nickname", personalMsg == null ? "" : personalMsg.getDatas().getNickname());
        } else if (v == binding.fragmentPercenterMyserviceRela) {
            // accountType is 0 until a reply has arrived.
            intent = new Intent(getActivity(), MyProductServiceActivity.class)
                    .putExtra("accountType", personalMsg == null ? 0 : personalMsg.getDatas().getAccountType());
        } else if (v == binding.mEntrustListParent) {
            intent = new Intent(getActivity(), EntrustMainActivity.class);
        } else if (v == binding.mPersonalAddressParent) {
            intent = new Intent(getActivity(), MyAddressActivity.class);
        } else if (v == binding.mPersonalApplyParent) {
            intent = new Intent(getActivity(), InvoiceApplyActivity.class);
        } else if (v == binding.fragmentPercenterMyserviceRela1) {
            intent = new Intent(getActivity(), IPXCenterActivity.class);
        } else if (v == binding.rlBuypackage) {
            // start2 opens its screen itself, so intent stays null and nothing more is started
            // below.
            BuyPackageActivity.start2(getActivity(), 1);
        } else if (v == binding.rlChargeRules) {
            intent = new Intent(getActivity(), ChargeRulerActivity.class);
        } else if (v == binding.rlDownloadList) {
            intent = new Intent(getActivity(), DownLoadListActivity.class);
        } else if (v == binding.rlMyNotar) {
            intent = new Intent(getActivity(), MyNotarFile.class);
        } else if (v == binding.rlSuggestion) {
            intent = new Intent(getActivity(), UserAdviceActivity.class);
        }
        // Null when the click was handled without an intent.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
