package app.ui.effects

import OPvg2GezZus3n.GmN224YBbW3jWu6.emm2aZGSgzq1fAQp7T.kx25q87JP9mGrljPfv
import OPvg2GezZus3n.KMRg0jHDTBKD72

import android.content.DialogInterface

class OptionClickListener(
    private val action: kx25q87JP9mGrljPfv,
    private val options: List<KMRg0jHDTBKD72>
) : DialogInterface.OnClickListener {
    /**
     * The dialog's `which` indexes options directly, so the list order must match the shown items;
     * an index outside the list throws.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action(options[which].e7Iq95nhNAgdGwcM7B)
    }
}
