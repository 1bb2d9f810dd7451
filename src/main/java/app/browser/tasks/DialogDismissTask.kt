/*
 * Runnable that CookieAllowTask posts to dismiss the host's options dialog again, if present.
 */
package app.browser.tasks

class DialogDismissTask(val task: CookieAllowTask) : Runnable {

    override fun run() {
        val optionsDialog = TaskHost.dialogState(task.helper).optionsDialog

        optionsDialog?.dismiss()
    }
}
