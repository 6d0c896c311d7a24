package com.nortetor.ip360.start;

import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;

/**
 * The evidence server stand-in on a loopback port (the app's base URL points at it), and waiting
 * for HTTP answers while the main looper runs.
 */
final class EvidenceTestSupport {
    private EvidenceTestSupport() {
    }

    /** The one stand-in of the test run (support.EvidenceBackend), started before the app reads its addresses. */
    static EvidenceServer server() {
        return EvidenceBackend.get();
    }

    static void waitFor(BooleanSupplier condition) {
        support.SignedIn.waitFor(condition);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
