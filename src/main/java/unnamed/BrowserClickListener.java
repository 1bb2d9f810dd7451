/*
 * Routes a click to one of three actions chosen by kind: confirm or cancel on a tab held in a
 * Kotlin ObjectRef, or a toolbar action on the activity.
 */
package unnamed;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.view.View;

import web.browser.network.browser.activity.BrowserActivity;

import app.browser.core.view.WebViewController;

/**
 * Kinds 0 and 1 expect an ObjectHolder whose value is a WebViewController; kind 2 expects a
 * BrowserActivity.
 */
public final class BrowserClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  
  public BrowserClickListener(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (this.kind)
    {
    case 0: {
      // The tab is read from the ObjectRef on each click, so it may be set after construction; a
      // null tab makes the click a no-op.
      WebViewController tab = (WebViewController)((ObjectRef)this.target).element;
      if (tab != null) {
        tab.onPositiveClick();
      }
      return;
    }
    case 1: {
      WebViewController tab = (WebViewController)((ObjectRef)this.target).element;
      if (tab != null) {
        tab.onNegativeClick();
      }
      return;
    }
    case 2:
      ((BrowserActivity)this.target).onToolbarButtonClicked();
      return;
    default:
      // Any other kind ends in a NullPointerException.
      throw null;
    }
  }
}
