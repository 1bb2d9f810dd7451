package app.browser.tasks

import util.core.core.StringDecoder

/**
 * Task that toggles desktop mode on the current menu state.
 */
class UserAgentTask(private val owner: TaskHost) : () -> Unit {
    override fun invoke() {
        // Does nothing when the menu has no current state, so the toggle is silently skipped.
        val state = TaskHost.menu(owner).state ?: return
        
        if (!state.desktopMode) {
            // Switch to desktop mode
            state.webView?.settings?.userAgentString = StringDecoder.decode(-286998161324259L)
            
            // Set the flag before update() so that update() sees the new mode.
            state.desktopMode = true
            state.update()
        } else {
            // Switch back to mobile mode
            state.applyConfig(state.config)
                
            state.desktopMode = false
            state.update()
        }
    }
}
