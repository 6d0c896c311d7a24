// Stand-in for RongCloud IMKit's conversation view model (io.rong.imkit.conversation, not served).
// There is no remote side here, so the typing status never changes.
package io.rong.imkit.conversation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.rong.imkit.model.TypingInfo;

public class ConversationViewModel extends ViewModel {
    private final MutableLiveData<TypingInfo> typingStatusInfo = new MutableLiveData<>();

    public LiveData<TypingInfo> getTypingStatusInfo() {
        return typingStatusInfo;
    }
}
