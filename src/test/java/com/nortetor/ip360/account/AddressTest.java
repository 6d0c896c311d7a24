/*
 * Adds two postal addresses from the account screen and then moves the default to the second one,
 * checking the server's stored list each time. add plays both sides of the add screen. It builds
 * AddressAddActivity from the intent the list started, fills in and saves the form, confirms the
 * dialog, and hands the add screen's result back to the list. The user's address entries are read
 * straight from the server to see which one is the default.
 */
package com.nortetor.ip360.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.SignedIn.waitFor;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.AccountMagActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.address.AddressAddActivity;
import com.nortetor.ip360.address.MyAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.evidence.AccountRoutes;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;
import support.SignedIn;

/** Postal addresses from the account screen: added, and the default moved to another one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** Confirms the dialog shown, past its double-tap guard. */
    static void confirm() throws InterruptedException {
        Thread.sleep(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_c_c_confirm).performClick();
    }

    /** Adds an address through the add screen the list opened, and hands its result back. */
    private static void add(MyAddressActivity list, int addButton, String name, String address) throws Exception {
        list.findViewById(addButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The add screen is built from the intent the list started for a result, so any extras the
        // list put there reach it.
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, started.intent).setup().get();
        ((TextView) add.findViewById(R.id.mAddressAddName)).setText(name);
        ((TextView) add.findViewById(R.id.mAddressAddPhone)).setText("13900000301");
        ((TextView) add.findViewById(R.id.mAddressAddAddress)).setText(address);
        add.findViewById(R.id.mAddressAddSave).performClick();
        confirm();
        // Save finishes the add screen only after the confirm step, and only then is its result
        // intent complete.
        waitFor(add::isFinishing);
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    @Test
    public void addressesAreAddedAndTheDefaultMovesWhenSet() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000301", "丁");
        AccountMagActivity account = AccountTest.openAccount();
        account.findViewById(R.id.rl_bind_address).performClick();
        MyAddressActivity list = SignedIn.next(MyAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.mAddressList);

        // The first address is added with mAddressAddTo and the second with mAddressAddGo. The
        // first one saved becomes the default ("1") and the second does not ("0").
        add(list, R.id.mAddressAddTo, "丁一", "北京市海淀区一号");
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        add(list, R.id.mAddressAddGo, "丁二", "上海市浦东新区二号");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        List<AccountRoutes.Address> saved = EvidenceBackend.get().account.addresses.get(user);
        assertEquals("1", saved.get(0).isDefault);
        assertEquals("0", saved.get(1).isDefault);

        list.findViewById(R.id.btn_title_right).performClick();
        // Lays out the rows by hand so that a holder exists for position 1, whose select control
        // is then tapped and confirmed.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mAddressItemSelectStr).performClick();
        confirm();
        // saved holds the server's own entries, so polling them sees the update; the old default
        // must then read "0".
        waitFor(() -> "1".equals(saved.get(1).isDefault));
        assertEquals("0", saved.get(0).isDefault);
    }
}
