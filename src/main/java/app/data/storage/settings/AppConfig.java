/*
 * Builds one preference delegate per setting over the given SharedPreferences, each with its
 * stored key and default. Typed getters and setters hand each delegate this object and the
 * matching KProperty. The KProperty table is static and filled while the class initialises, so
 * every instance shares the same property objects. Screen width from the context decides the phone
 * and tablet defaults, and the path of the Downloads directory is the default for baseUrl. Several
 * settings have only a getter in this class, and two accessor names are aliases that read the same
 * stored value.
 */
package app.data.storage.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import app.browser.browser.session.SessionState;
import app.core.core.AppTheme;
import app.core.core.preference.ListMode;
import app.core.core.preference.ToggleState;
import app.data.storage.settings.preference.EnumPreference;
import app.data.storage.settings.preference.StringSetting;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import session.NightMode;
import y2ujnHC8L1Atrj07X4.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.AdPlacement;

import static prefs.android.core.delegates.PreferenceStore.booleanPreference;
import static prefs.android.core.delegates.PreferenceStore.intPreference;

/**
 * The user's settings, each stored in SharedPreferences through its own delegate. A property's
 * delegate is read and written with the property in its slot of {@link #delegatedProperties}.
 */
public final class AppConfig {
    /**
     * Must stay declared before the KProperty fields. Java runs static initializers in source
     * order, so property() would otherwise store into a null array. This class fills only slots 0
     * to 20, 68 and 81 to 84.
     */
    public static final KProperty[] delegatedProperties = new KProperty[85];

    /**
     * Creates a property reference named after the setting, keeps it in the given slot and returns
     * that same object, so the field and the table entry are one object. Calling it twice with the
     * same index replaces the earlier entry.
     */
    private static KProperty property(int index, String name) {
        delegatedProperties[index] = new MutablePropertyReference1Impl(AppConfig.class, name, "get" + name + "()", 0);
        return delegatedProperties[index];
    }

    /**
     * For example, property(0, "nightMode") fills slot 0 and becomes NIGHT_MODE, which
     * getNightMode and setNightMode pass to their delegate.
     */
    private static final KProperty NIGHT_MODE = property(0, "nightMode");
    private static final KProperty APP_THEME = property(1, "appTheme");
    private static final KProperty PRIVACY = property(2, "privacyEnabled");
    private static final KProperty CLIENT_CACHE = property(3, "clientCache");
    private static final KProperty COOKIES = property(4, "cookiesEnabled");
    private static final KProperty LIST_MODE = property(5, "listMode");
    private static final KProperty WHITELIST_STATE = property(6, "whitelistState");
    private static final KProperty PASSWORD = property(7, "password");
    private static final KProperty COOKIE_HOSTS = property(8, "cookieHosts");
    private static final KProperty SESSION_STATE = property(9, "sessionState");
    private static final KProperty SUGGESTION_CHOICE = property(10, "suggestionChoice");
    private static final KProperty MODE = property(11, "mode");
    private static final KProperty STRATEGY_MODE = property(12, "strategyMode");
    private static final KProperty FLAG = property(13, "flagEnabled");
    private static final KProperty CACHE_TTL = property(14, "cacheTtl");
    private static final KProperty BASE_URL = property(15, "baseUrl");
    private static final KProperty PHONE = property(16, "phone");
    private static final KProperty TABLET = property(17, "tablet");
    private static final KProperty SHARE = property(18, "share");
    private static final KProperty DEFAULT_TAB = property(19, "defaultTab");
    private static final KProperty AD_PLACEMENT = property(20, "adPlacement");
    /**
     * Placed at slot 68, not 21; a slot index does not follow field order.
     */
    private static final KProperty AD_BLOCK_SOURCE = property(68, "adBlockSource");

    static {
        // The four script properties are only registered in the table: no field keeps them, and no
        // accessor in this class passes them.
        property(81, "firstScript");
        property(82, "secondScript");
        property(83, "thirdScript");
        property(84, "fourthScript");
    }

    /**
     * Public final fields: each is assigned exactly once in the constructor and can be read or
     * written directly, bypassing the typed accessors.
     */
    public final ReadWriteProperty<Object, NightMode> nightModeDelegate;
    public final ReadWriteProperty<Object, AppTheme> themeDelegate;
    public final ReadWriteProperty<Object, Boolean> privacyDelegate;
    public final ReadWriteProperty<Object, Integer> clientCacheDelegate;
    public final ReadWriteProperty<Object, Boolean> cookiesDelegate;
    public final ReadWriteProperty<Object, ListMode> listModeDelegate;
    public final ReadWriteProperty<Object, ToggleState> whitelistStateDelegate;
    public final ReadWriteProperty<Object, String> passwordDelegate;
    public final ReadWriteProperty<Object, String> cookieHostsDelegate;
    public final ReadWriteProperty<Object, SessionState> sessionStateDelegate;
    public final ReadWriteProperty<Object, SuggestionChoice> suggestionChoiceDelegate;
    public final ReadWriteProperty<Object, Integer> modeDelegate;
    public final ReadWriteProperty<Object, Integer> strategyModeDelegate;
    public final ReadWriteProperty<Object, Boolean> flagDelegate;
    public final ReadWriteProperty<Object, Integer> cacheTtlDelegate;
    public final ReadWriteProperty<Object, String> baseUrlDelegate;
    public final ReadWriteProperty<Object, Boolean> phoneDelegate;
    public final ReadWriteProperty<Object, Boolean> tabletDelegate;
    public final ReadWriteProperty<Object, Boolean> shareDelegate;
    public final ReadWriteProperty<Object, Boolean> defaultTabDelegate;
    public final ReadWriteProperty<Object, AdPlacement> adPlacementDelegate;
    public final ReadWriteProperty<Object, String> adBlockSourceDelegate;
    /**
     * This class has no accessor methods for the four script values; they are reached only through
     * these fields.
     */
    public final ReadWriteProperty<Object, String> firstScriptValue;
    public final ReadWriteProperty<Object, String> secondScriptValue;
    public final ReadWriteProperty<Object, String> thirdScriptValue;
    public final ReadWriteProperty<Object, String> fourthScriptValue;

    /**
     * Every delegate of one AppConfig shares the given SharedPreferences, so two AppConfig
     * instances over the same preferences read and write the same keys.
     */
    public AppConfig(SharedPreferences preferences, Context context) {
        // Screens of 600dp and wider count as tablets unless the user says otherwise.
        boolean wide = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        // Enum settings take key, default, enum class and then preferences. The int and boolean
        // helpers take preferences first, then key and default.
        nightModeDelegate = new EnumPreference<>("nightMode", NightMode.NONE, NightMode.class, preferences);
        themeDelegate = new EnumPreference<>("appTheme", AppTheme.LIGHT, AppTheme.class, preferences);
        // Stored under doNotTrack although the accessor says privacy. SharedPreferences keeps
        // values by key, so changing a key leaves values already stored under the old one unread.
        privacyDelegate = booleanPreference(preferences, "doNotTrack", false);
        clientCacheDelegate = intPreference(preferences, "clientCache", 1);
        cookiesDelegate = booleanPreference(preferences, "cookies", true);
        listModeDelegate = new EnumPreference<>("listMode", ListMode.NONE, ListMode.class, preferences);
        whitelistStateDelegate = new EnumPreference<>("whitelistState", ToggleState.OFF, ToggleState.class, preferences);
        passwordDelegate = new StringSetting<>("password", "", preferences);
        cookieHostsDelegate = new StringSetting<>("cookieHosts", "", preferences);
        sessionStateDelegate = new EnumPreference<>("sessionState", SessionState.DEFAULT, SessionState.class, preferences);
        suggestionChoiceDelegate = new EnumPreference<>("suggestionChoice", SuggestionChoice.FIVE, SuggestionChoice.class, preferences);
        // The mode setting is stored under suggestionMode, another key that differs from its
        // accessor's name.
        modeDelegate = intPreference(preferences, "suggestionMode", 0);
        strategyModeDelegate = intPreference(preferences, "strategyMode", 1);
        flagDelegate = booleanPreference(preferences, "flag", false);
        cacheTtlDelegate = intPreference(preferences, "cacheTtl", 86400);
        // The default is resolved each time a config is built: the path of the shared Downloads
        // directory.
        baseUrlDelegate = new StringSetting<>("baseUrl",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), preferences);
        // For example, a smallestScreenWidthDp of 411 makes wide false, so phone defaults to true
        // and tablet to false; 600 or more flips both.
        phoneDelegate = booleanPreference(preferences, "phone", !wide);
        tabletDelegate = booleanPreference(preferences, "tablet", wide);
        shareDelegate = booleanPreference(preferences, "share", true);
        defaultTabDelegate = booleanPreference(preferences, "defaultTab", false);
        adPlacementDelegate = new EnumPreference<>("adPlacement", AdPlacement.DEFAULT, AdPlacement.class, preferences);
        adBlockSourceDelegate = new StringSetting<>("adBlockSource", "", preferences);
        firstScriptValue = new StringSetting<>("firstScript", "", preferences);
        secondScriptValue = new StringSetting<>("secondScript", "", preferences);
        thirdScriptValue = new StringSetting<>("thirdScript", "", preferences);
        fourthScriptValue = new StringSetting<>("fourthScript", "", preferences);
    }

    /**
     * Each accessor passes this object and its own setting's KProperty; pairing a delegate with
     * another setting's constant would hand it the wrong property.
     */
    public NightMode getNightMode() { return nightModeDelegate.getValue(this, NIGHT_MODE); }
    public void setNightMode(NightMode value) { nightModeDelegate.setValue(this, NIGHT_MODE, value); }

    public AppTheme getAppTheme() { return themeDelegate.getValue(this, APP_THEME); }
    /**
     * Alias of getAppTheme: both read the same appTheme value.
     */
    public AppTheme getTheme() { return getAppTheme(); }
    public void setAppTheme(AppTheme value) { themeDelegate.setValue(this, APP_THEME, value); }

    public boolean isPrivacyEnabled() { return privacyDelegate.getValue(this, PRIVACY); }
    public void setPrivacyEnabled(boolean value) { privacyDelegate.setValue(this, PRIVACY, value); }

    public int getClientCache() { return clientCacheDelegate.getValue(this, CLIENT_CACHE); }
    public void setClientCache(int value) { clientCacheDelegate.setValue(this, CLIENT_CACHE, value); }

    public boolean isCookiesEnabled() { return cookiesDelegate.getValue(this, COOKIES); }
    public void setCookiesEnabled(boolean value) { cookiesDelegate.setValue(this, COOKIES, value); }

    public ListMode getListMode() { return listModeDelegate.getValue(this, LIST_MODE); }
    public void setListMode(ListMode value) { listModeDelegate.setValue(this, LIST_MODE, value); }

    public ToggleState getWhitelistState() { return whitelistStateDelegate.getValue(this, WHITELIST_STATE); }
    public void setWhitelistState(ToggleState value) { whitelistStateDelegate.setValue(this, WHITELIST_STATE, value); }

    public String getPassword() { return passwordDelegate.getValue(this, PASSWORD); }
    public void setPassword(String value) { passwordDelegate.setValue(this, PASSWORD, value); }

    public String getCookieHosts() { return cookieHostsDelegate.getValue(this, COOKIE_HOSTS); }
    public void setCookieHosts(String value) { cookieHostsDelegate.setValue(this, COOKIE_HOSTS, value); }

    public SessionState getSessionState() { return sessionStateDelegate.getValue(this, SESSION_STATE); }
    public void setSessionState(SessionState value) { sessionStateDelegate.setValue(this, SESSION_STATE, value); }

    public SuggestionChoice suggestionChoice() { return suggestionChoiceDelegate.getValue(this, SUGGESTION_CHOICE); }
    /**
     * Alias of suggestionChoice, reading the same stored setting.
     */
    public SuggestionChoice pageInfo() { return suggestionChoice(); }
    public void setSuggestionChoice(SuggestionChoice value) { suggestionChoiceDelegate.setValue(this, SUGGESTION_CHOICE, value); }

    /**
     * mode, getStrategyMode, cacheTtl and baseUrl have getters but no setters in this class.
     */
    public int mode() { return modeDelegate.getValue(this, MODE); }
    public int getStrategyMode() { return strategyModeDelegate.getValue(this, STRATEGY_MODE); }
    public int cacheTtl() { return cacheTtlDelegate.getValue(this, CACHE_TTL); }
    public String baseUrl() { return baseUrlDelegate.getValue(this, BASE_URL); }

    /**
     * Reads the value stored under the flag key, with a default of false; this class has no setter
     * for it.
     */
    public boolean isFlagEnabled() { return flagDelegate.getValue(this, FLAG); }

    /**
     * Phone and tablet are separate keys, so each reads its own stored value; only their defaults
     * are tied to screen width.
     */
    public boolean isPhone() { return phoneDelegate.getValue(this, PHONE); }
    public boolean isTablet() { return tabletDelegate.getValue(this, TABLET); }
    public boolean canShare() { return shareDelegate.getValue(this, SHARE); }
    public boolean isDefaultTab() { return defaultTabDelegate.getValue(this, DEFAULT_TAB); }
    public AdPlacement getAdPlacement() { return adPlacementDelegate.getValue(this, AD_PLACEMENT); }

    /**
     * Uses AD_BLOCK_SOURCE, the property held in slot 68.
     */
    public String getAdBlockSource() { return adBlockSourceDelegate.getValue(this, AD_BLOCK_SOURCE); }
    public void setAdBlockSource(String value) { adBlockSourceDelegate.setValue(this, AD_BLOCK_SOURCE, value); }
}
