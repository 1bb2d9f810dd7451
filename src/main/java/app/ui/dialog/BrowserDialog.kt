package app.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's dialogs. */
object BrowserDialog {
    /** The one dialog builder of the app. */
    class Builder(context: Context) : AlertDialog.Builder(context)
}
