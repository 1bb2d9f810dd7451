/*
 * Handles the results of WebView script evaluations. The kind chosen at construction decides which
 * of four AppConfig settings receives the result and which callback handles the follow-up script.
 * Each kind reads the config from the task's tab and strips the first and last characters of the
 * result. It then stores the value through the config's property delegate and starts the next
 * evaluation on the same WebView.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.Objects;

import app.browser.core.view.ThirdScriptCallback;
import app.browser.core.view.SecondScriptCallback;
import app.browser.core.view.FirstScriptCallback;
import app.browser.core.view.ScriptTask;
import app.browser.core.view.FourthScriptCallback;

import app.data.storage.settings.AppConfig;

import util.core.core.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Target must be a ScriptTask; each kind writes one AppConfig value and then
 * runs the next script, so the kinds form a chain of four evaluations.
 */
public final class JsEvaluateCallback<T>
  implements ValueCallback
{
  /**
   * Values 0 to 3 select a setting; any other value reaches the default branch, which throws a
   * NullPointerException.
   */
  public final int kind;
  public final Object target;
  
  public JsEvaluateCallback(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onReceiveValue(Object result)
  {
    // Each kind stores the script result without its surrounding quotes in its own setting, then runs the next script.
    switch (this.kind)
    {
    case 0: {
      // evaluateJavascript delivers its result as a JSON-encoded String, so a string result
      // arrives wrapped in double quotes.
      String value = (String)result;
      AppConfig config = ((ScriptTask)this.target).tab.getConfig();
      // Fails with an exception if the WebView passed null, before any setting is written.
      Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(-292877971552483L));
      // Drops the surrounding quotes: a five-character result "abc" including its quotes becomes
      // abc via substring(1, 4); a result shorter than two characters makes substring throw.
      String trimmed = value.substring(1, value.length() - 1);
      Intrinsics.checkNotNullExpressionValue(trimmed, StringDecoder.decode(-293122784688355L));
      // A tab without a config fails here with a NullPointerException instead of inside the
      // setter.
      Objects.requireNonNull(config);
      Intrinsics.checkNotNullParameter(trimmed, StringDecoder.decode(-189150216386787L));
      // The delegate setter takes the owning config and the matching KProperty; indices 81 to 84
      // line up with the first through fourth settings used by kinds 0 to 3.
      config.firstScriptValue.setValue(config, AppConfig.delegatedProperties[81], trimmed);
      ((ScriptTask)this.target).webView.evaluateJavascript(StringDecoder.decode(-293341828020451L), FirstScriptCallback.INSTANCE);
      return;
    }
    case 1: {
      String value = (String)result;
      AppConfig config = ((ScriptTask)this.target).tab.getConfig();
      Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(-294059087558883L));
      String trimmed = value.substring(1, value.length() - 1);
      Intrinsics.checkNotNullExpressionValue(trimmed, StringDecoder.decode(-294303900694755L));
      Objects.requireNonNull(config);
      Intrinsics.checkNotNullParameter(trimmed, StringDecoder.decode(-189184576125155L));
      config.secondScriptValue.setValue(config, AppConfig.delegatedProperties[82], trimmed);
      ((ScriptTask)this.target).webView.evaluateJavascript(StringDecoder.decode(-294522944026851L), SecondScriptCallback.INSTANCE);
      return;
    }
    case 2: {
      String value = (String)result;
      AppConfig config = ((ScriptTask)this.target).tab.getConfig();
      Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(-295171484088547L));
      String trimmed = value.substring(1, value.length() - 1);
      Intrinsics.checkNotNullExpressionValue(trimmed, StringDecoder.decode(-295416297224419L));
      Objects.requireNonNull(config);
      Intrinsics.checkNotNullParameter(trimmed, StringDecoder.decode(-189218935863523L));
      config.thirdScriptValue.setValue(config, AppConfig.delegatedProperties[83], trimmed);
      ((ScriptTask)this.target).webView.evaluateJavascript(StringDecoder.decode(-295635340556515L), ThirdScriptCallback.INSTANCE);
      return;
    }
    case 3: {
      String value = (String)result;
      AppConfig config = ((ScriptTask)this.target).tab.getConfig();
      Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(-296283880618211L));
      String trimmed = value.substring(1, value.length() - 1);
      Intrinsics.checkNotNullExpressionValue(trimmed, StringDecoder.decode(-296528693754083L));
      Objects.requireNonNull(config);
      Intrinsics.checkNotNullParameter(trimmed, StringDecoder.decode(-189253295601891L));
      config.fourthScriptValue.setValue(config, AppConfig.delegatedProperties[84], trimmed);
      ((ScriptTask)this.target).webView.evaluateJavascript(StringDecoder.decode(-296747737086179L), FourthScriptCallback.INSTANCE);
      return;
    }
    default:
      throw null;
    }
  }
}
