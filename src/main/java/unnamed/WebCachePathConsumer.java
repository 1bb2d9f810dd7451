/*
 * An RxJava Consumer that writes a received directory's path into the WebSettings captured at
 * construction: kind 0 sets the app cache path, kind 1 the geolocation database path.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import util.core.core.StringDecoder;

import android.webkit.WebSettings;

import java.io.File;

public final class WebCachePathConsumer<T>
  implements Consumer
{
  public final int kind;
  public final Object webSettings;
  
  public WebCachePathConsumer(int kind, Object webSettings)
  {
    this.kind = kind;
    this.webSettings = webSettings;
  }
  
  @Override
  public final void accept(Object directory)
  {
    switch (this.kind)
    {
    case 0: {
      File file = (File)directory;
      WebSettings settings = (WebSettings)this.webSettings;
      // A null File fails here before the settings are touched.
      Intrinsics.checkNotNullExpressionValue(file, StringDecoder.decode(-283386093828323L));
      settings.setAppCachePath(file.getPath());
      return;
    }
    case 1: {
      File file = (File)directory;
      WebSettings settings = (WebSettings)this.webSettings;
      Intrinsics.checkNotNullExpressionValue(file, StringDecoder.decode(-283407568664803L));
      settings.setGeolocationDatabasePath(file.getPath());
      return;
    }
    default:
      // Kinds other than 0 and 1 end in a NullPointerException.
      throw null;
    }
  }
}
