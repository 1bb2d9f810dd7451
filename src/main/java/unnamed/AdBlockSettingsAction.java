/*
 * Runs one of three ad-block settings actions when invoked, picked by switchId and acting on the
 * receiver cast to AdBlockSettingsFragment and the callback cast to SummaryUpdater. Id 0 resets
 * the source to the bundled asset origin and refreshes the summary; id 1 stores the updater on the
 * fragment and starts an activity for result with request code 100; id 2 opens an input dialog
 * prefilled with the current source. Any other id throws a NullPointerException through throw
 * null.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.xxnxx.browser.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import web.browser.network.settings.fragment.AdBlockSettingsFragment;
import web.browser.network.settings.fragment.SummaryUpdater;

import app.core.core.adblock.core.SourceInputCallback;
import app.data.storage.settings.AppConfig;
import app.checksum.PageOrigin;
import app.core.core.core.DialogHelper;
import util.core.core.StringDecoder;
import prefs.core.core.core.PreferenceStore;

public final class AdBlockSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final int switchId;
    public final Object receiver;
    public final Object callback;


    @Override
    public final Unit invoke() {
        int switchId = this.switchId;
        // Ids 1 and 2 are handled in the nested branches; only id 0 falls through to the reset at
        // the end of the method.
        if (switchId != 0) {
            if (switchId != 1) {
                if (switchId != 2) {
                    throw null;
                }
                AdBlockSettingsFragment fragment = (AdBlockSettingsFragment) this.receiver;
                final SummaryUpdater summaryUpdater = (SummaryUpdater) this.callback;
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    // A fragment that is not attached has no activity, and the dialog below needs
                    // one as its context.
                    throw new NullPointerException(StringDecoder.decode(-218257209751779L));
                }
                AppConfig appConfig = fragment.appConfig;
                if (appConfig == null) {
                    // appConfig is a late-initialised field, so reading it before injection fails
                    // here with Kotlin's uninitialised-property error rather than a plain null
                    // dereference.
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-218506317854947L));
                    throw null;
                }
                // The dialog's initial text is the current ad-block source read through the
                // delegated property at index 68; the entered value goes to a SourceInputCallback
                // holding both the fragment and the updater.
                DialogHelper.showInputDialog(activity, R.string.by, R.string.ez, (String) appConfig.adBlockSourceDelegate.getValue(appConfig, AppConfig.delegatedProperties[68]), R.string.ap, new SourceInputCallback(fragment, summaryUpdater));
                return Unit.INSTANCE;
            }
            AdBlockSettingsFragment fragment = (AdBlockSettingsFragment) this.receiver;
            // The updater is stored on the fragment instead of being passed on, because the
            // launched activity can only answer through the fragment.
            fragment.summaryUpdater = (SummaryUpdater) this.callback;
            // Action, category and MIME type all come from StringDecoder.
            final Intent intent = new Intent(StringDecoder.decode(-217930792237283L));
            intent.addCategory(StringDecoder.decode(-218085411059939L));
            intent.setType(StringDecoder.decode(-218227144980707L));
            startFragmentActivityForResult(fragment, intent, 100);
            return Unit.INSTANCE;
        }
        final AdBlockSettingsFragment fragment = (AdBlockSettingsFragment) this.receiver;
        final SummaryUpdater summaryUpdater = (SummaryUpdater) this.callback;
        // The asset origin is converted to its stored preference form before it is saved as the
        // ad-block source.
        fragment.getPreferences().setAdBlockSource(PreferenceStore.toPreferenceValue(PageOrigin.AssetOrigin.INSTANCE));
        // The summary is built from the origin read back from preferences, so it shows what was
        // actually stored.
        summaryUpdater.updateSummary(fragment.summaryFor(PreferenceStore.selectedOrigin(fragment.getPreferences())));
        AdBlockSettingsFragment.onSourceChanged(fragment);
        return Unit.INSTANCE;
    }

    public AdBlockSettingsAction(int switchId, Object receiver, Object callback) {
        super(0);
        this.switchId = switchId;
        this.receiver = receiver;
        this.callback = callback;
    }

    /**
     * Logs a fixed marker line, then forwards to Fragment.startActivityForResult; a null intent
     * returns after the log without starting anything.
     */
    public static void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
