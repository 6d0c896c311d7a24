/*
 * Takes the default plugin list for the conversation input bar and removes each FilePlugin from
 * it, keeping the others in their order, for every conversation type and target. Removal goes
 * through the ListIterator because removing inside a for-each loop would throw
 * ConcurrentModificationException. It also requires the list returned by the parent class to
 * support remove.
 */
package com.nortetor.ip360.rongyun;

import com.blankj.utilcode.util.LogUtils;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class FileExtensionConfig extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType, targetId);
        ListIterator<IPluginModule> iterator = pluginModuleList.listIterator();
        LogUtils.d("扩展想==="+pluginModuleList.size());
        while (iterator.hasNext()) {
            IPluginModule iPluginModule = iterator.next();
            if (iPluginModule  instanceof FilePlugin){
                iterator.remove();
                LogUtils.d("扩展想==="+pluginModuleList.size());
            }
        }
        return pluginModuleList;
    }

}
