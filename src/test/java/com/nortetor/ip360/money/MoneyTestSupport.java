package com.nortetor.ip360.money;


import org.apache.http.Header;

import java.util.function.BooleanSupplier;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;

/** A signed-in user of the evidence stand-in, and waiting for answers while the main looper runs. */
public final class MoneyTestSupport {
    private static int next = 5000000;

    private MoneyTestSupport() {
    }

    /** A new account with the given balance (cents), signed in through the app's own sign-in. */
    public static EvidenceServer.Account signIn(int balance) {
        EvidenceServer server = EvidenceBackend.get();
        EvidenceServer.Account user = new EvidenceServer.Account();
        user.userId = ++next;
        user.account = "1390000" + user.userId;
        user.mobile = user.account;
        user.nickname = user.account;
        user.password = "secret";
        EvidenceBackend.give(user, balance, 0);
        server.accounts.put(user.account, user);
        support.Ui.signIn(server, user);
        return user;
    }

    /** Buys a package from the balance through the app's own client (what PayOnlineActivity sends). */
    public static void buyFromBalance(String packageNumber, int count) {
        boolean[] done = new boolean[1];
        ApiClient.getInstance().buyPackage(packageNumber, count + "", "", "2", "1", "1", packageNumber, new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                done[0] = true;
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> done[0]);
    }

    /** The row view a ListView's adapter makes for position (header rows not counted). */
    public static android.view.View row(android.widget.ListView list, int position) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getView(position, null, list);
    }

    /** The number of rows of a ListView's own adapter (header rows not counted). */
    public static int rows(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Types text one key at a time, as a person does (input filters see one character each). */
    public static void typeKeys(android.widget.EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /** The dialog on screen that holds a view with this id (waits for it). */
    public static android.app.Dialog dialogWith(int id) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits as the other evidence tests do (SignedIn: 30 s, so a loaded machine doesn't time out). */
    public static void waitFor(BooleanSupplier condition) {
        support.SignedIn.waitFor(condition);
    }
}
